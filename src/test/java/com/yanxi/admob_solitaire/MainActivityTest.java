/*
 * Robolectric tests that drive MainActivity through JSBridge's static entry points, as the game
 * would, and check the splash and ad dialogs that result. Each test first builds and sets up the
 * activity, which sets JSBridge.mMainActivity and the static splash dialog. Tests idle the main
 * looper after bridge calls and before asserting, so any work posted to the main thread has run.
 */
package com.yanxi.admob_solitaire;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import demo.JSBridge;
import demo.MyApplication;
import demo.Test;

import java.time.Duration;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume, so onCreate has already shown the splash before
        // each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestAd() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @org.junit.Test
    public void startsWithTheSplashShowing() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertSame(activity, JSBridge.mMainActivity);
        assertTrue(MainActivity.mSplashDialog.isShowing());
    }

    @org.junit.Test
    public void gameDrivesTheSplash() {
        JSBridge.setFontColor("#ff0000");
        JSBridge.bgColor("#00ff00");
        JSBridge.setTips(new JSONArray().put("first").put("second"));
        JSBridge.loading(42);
        idle();
        // The dialog's content frame holds SplashDialog's LinearLayout as its first child, with
        // tips at index 0 and percent at index 1, the order in which they were added.
        ViewGroup root = (ViewGroup) MainActivity.mSplashDialog.findViewById(android.R.id.content);
        root = (ViewGroup) root.getChildAt(0);
        TextView tips = (TextView) root.getChildAt(0);
        TextView percent = (TextView) root.getChildAt(1);
        assertEquals(Color.GREEN, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(Color.RED, tips.getCurrentTextColor());
        assertEquals(Color.RED, percent.getCurrentTextColor());
        assertEquals("first", tips.getText().toString());
        assertEquals("42%", percent.getText().toString());
        // Three seconds is one tip interval, so the shown tip moves from "first" to "second".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("second", tips.getText().toString());

        JSBridge.showTextInfo(false);
        idle();
        assertEquals(View.INVISIBLE, tips.getVisibility());
        assertEquals(View.INVISIBLE, percent.getVisibility());

        JSBridge.hideSplash();
        idle();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @org.junit.Test
    public void adsShowAndClose() {
        JSBridge.showAd();
        idle();
        assertEquals("Interstitial ad", shadowOf(latestAd()).getTitle().toString());
        // The Close button has no listener, yet pressing it still dismisses the dialog.
        latestAd().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(latestAd().isShowing());

        JSBridge.showVideoAd();
        idle();
        assertEquals("Rewarded video ad", shadowOf(latestAd()).getTitle().toString());

        // The value handed back by openlight is recorded at once, before any idling, while the
        // interstitial it opens appears only after the looper idles.
        Test.openlight("{}");
        assertArrayEquals(new Object[] {Test.class, "openlight", "test"},
                ExportJavaFunction.calls.get(ExportJavaFunction.calls.size() - 1));
        idle();
        assertEquals("Interstitial ad", shadowOf(latestAd()).getTitle().toString());
        assertTrue(latestAd().isShowing());
    }
}
