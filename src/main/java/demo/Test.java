/*
 * Test bridge call: logs data, answers JS with "test" at once, then shows an ad on the main
 * thread.
 */
package demo;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yanxi.admob_solitaire.MainActivity;

import layaair.game.browser.ExportJavaFunction;

public class Test {
    public static void openlight(String data) {
        Log.d("Test.java", data);
        ExportJavaFunction.CallBackToJS(Test.class, "openlight", "test");

        // Queued, so the ad opens after the JS callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MainActivity.showAd();
            }
        });
    }
}
