/*
 * Robolectric tests that open WebViewActivity through JSBridge.openWebView and build the activity
 * from the intent it started. They then check the page load, WebView settings, JavaScript
 * interface, lifecycle cleanup and how the back button uses the page history.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.glorygame.solitaire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Fails at once if openWebView started any other activity; setup() brings the activity to
     * resumed, so loadUrl has already been called.
     */
    private static ActivityController<WebViewActivity> open(String url) {
        JSBridge.openWebView(url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    @Test
    public void showsThePageWithItsTitleAndVoice() {
        ActivityController<WebViewActivity> controller = open("https://example.com/");
        WebViewActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView page = shadowOf(webView);
        assertEquals("https://example.com/", page.getLastLoadedUrl());
        // The chrome client's title callback is invoked by hand, since no real page loads here,
        // and it must fill tv_title.
        page.getWebChromeClient().onReceivedTitle(webView, "Example");
        assertEquals("Example", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Mixed content is never allowed. The interface registered as "android" is the activity
        // itself, and playVoice shows a toast of a fixed prefix followed by the text.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        ((WebViewActivity) page.getJavascriptInterface("android")).playVoice("hi");
        assertEquals("语音播放内容：hi", ShadowToast.getTextOfLatestToast());

        // Pausing turns JavaScript off, and destroying detaches the WebView from its parent and
        // calls its destroy.
        controller.pause();
        assertFalse(webView.getSettings().getJavaScriptEnabled());
        controller.stop().destroy();
        assertNull(webView.getParent());
        assertTrue(page.wasDestroyCalled());
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        WebViewActivity activity = open("https://example.com/").get();
        WebView webView = activity.findViewById(R.id.webView);
        // With two history entries, the first click goes back one page; no earlier page is then
        // left, so the second click finishes the activity.
        shadowOf(webView).pushEntryToHistory("https://example.com/");
        shadowOf(webView).pushEntryToHistory("https://example.com/next");
        View back = activity.findViewById(R.id.iv_back);
        back.performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
