/*
 * Robolectric tests that call JSBridge's static methods and read what it handed back to the engine
 * from ExportJavaFunction.calls. Others check log lines under the "JSBridge" tag and which
 * activity a Play Store link starts, with and without an installed app that handles market URIs.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

import layaair.game.browser.ExportJavaFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Object[] lastCall() {
        // Entries are appended, so the last one is the most recent value handed back; with no
        // entries this throws an index error.
        return ExportJavaFunction.calls.get(ExportJavaFunction.calls.size() - 1);
    }

    @Test
    public void handsBackDeviceFacts() {
        JSBridge.getVersionCode();
        // The version code and the device id, Build.SERIAL, are checked without idling, so both
        // are handed back synchronously.
        assertArrayEquals(new Object[] {JSBridge.class, "getVersionCode", 1}, lastCall());
        JSBridge.getDeviceId();
        assertArrayEquals(new Object[] {JSBridge.class, "getDeviceId", Build.SERIAL}, lastCall());
        // The language is handed back as language_country from the default locale, so FRANCE gives
        // "fr_FR". Unlike the two values above, it is checked only after the main looper idles.
        Locale.setDefault(Locale.FRANCE);
        JSBridge.getDeviceLanguage();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new Object[] {JSBridge.class, "getDeviceLanguage", "fr_FR"}, lastCall());
    }

    @Test
    public void answersTheEnginesTestCalls() {
        JSBridge.operator(2, 3);
        assertArrayEquals(new Object[] {JSBridge.class, "operator", 5}, lastCall());
        // testNumber(1) must give exactly 512, since the delta is 0, and testBool(true) must give
        // false.
        assertEquals(512, JSBridge.testNumber(1), 0);
        assertFalse(JSBridge.testBool(true));
        JSBridge.testString("hello");
        JSBridge.testAsyncCallback("{\"value\":\"async\"}");
        // Text that is not JSON must not throw; only the valid call adds "java: async" to the log.
        JSBridge.testAsyncCallback("not json");
        List<String> logged = ShadowLog.getLogsForTag("JSBridge").stream().map(i -> i.msg).toList();
        assertTrue(logged.containsAll(List.of("java: hello", "java: async")));
    }

    @Test
    public void opensTheGameInThePlayStoreOnce() {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.game"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Resolving the market URI to the Play Store package makes the store look installed, so
        // the started intent names that package and keeps the market URI.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        JSBridge.operateAppOnMarket("com.example.game");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", started.getComponent().getPackageName());
        assertEquals(market.getData(), started.getData());
        // A second started activity would mean the web page was opened as well.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void opensTheGamesWebPageWithoutThePlayStore() {
        // With nothing resolving market links, the https Play Store page for the package is opened
        // with ACTION_VIEW instead.
        JSBridge.operateAppOnMarket("com.example.game");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game", started.getDataString());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
    }
}
