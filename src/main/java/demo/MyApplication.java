/*
 * Keeps the running Application in a static field, set in onCreate before AdjustFacade is
 * initialised with it, so getInstance returns null until then.
 */
package demo;

import android.app.Application;

import plateform.AdjustFacade;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdjustFacade.init(this);
    }
}
