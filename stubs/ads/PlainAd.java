package ads;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Stand-in for the ad network, which is not rebuilt: an ad is a plain dialog naming its kind,
 * which the player closes.
 */
public class PlainAd {

    public static void show(Activity activity, String kind) {
        new AlertDialog.Builder(activity)
                .setTitle(kind)
                .setMessage("An ad would play here.")
                .setPositiveButton("Close", null)
                .show();
    }
}
