package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.data.JPushLocalNotification;

/**
 * Stand-in for JPush's Android SDK (not served): a local notification is posted to Android's
 * notification area at its broadcast time, by a timer on the main thread while the app runs.
 * Its extras (a JSON string) go into the notification's extras under "extras".
 */
public class JPushInterface {

    private static final String CHANNEL = "local";

    public static void addLocalNotification(Context context, final JPushLocalNotification ln) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationManager manager =
                        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= 26) {
                    manager.createNotificationChannel(new NotificationChannel(
                            CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
                    builder = new Notification.Builder(app, CHANNEL);
                } else {
                    builder = new Notification.Builder(app);
                }
                Bundle extras = new Bundle();
                extras.putString("extras", ln.getExtras());
                manager.notify((int) ln.getNotificationId(), builder
                        .setSmallIcon(android.R.drawable.ic_dialog_info)
                        .setContentTitle(ln.getTitle())
                        .setContentText(ln.getContent())
                        .addExtras(extras)
                        .build());
            }
        }, ln.getBroadcastTime() - System.currentTimeMillis());
    }
}
