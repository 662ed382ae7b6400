package com.yanxi.admob_solitaire;

import android.app.Activity;
import android.os.Bundle;

import ads.PlainAd;
import demo.JSBridge;

/**
 * The app's start: shows the splash while the game loads. The game itself runs in the LayaAir
 * engine, which is not part of this project.
 */
public class MainActivity extends Activity {

    public static SplashDialog mSplashDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }

    public static void showAd() {
        PlainAd.show(JSBridge.mMainActivity, "Interstitial ad");
    }

    public static void showVideoAd() {
        PlainAd.show(JSBridge.mMainActivity, "Rewarded video ad");
    }
}
