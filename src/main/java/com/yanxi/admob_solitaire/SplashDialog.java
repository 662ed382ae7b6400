/*
 * Builds a full-screen dialog that the player cannot cancel. It holds a vertical, centered layout
 * with a tips line above a percent line, and its setters restyle or refill those views. Tips
 * rotate through a runnable that reposts itself on the tips view. setTips cancels any pending
 * rotation, resets the index and shows the first tip at once. After that, each run shows a tip and
 * reschedules itself three seconds later. dismissSplash removes the pending runnable before
 * dismissing, so no rotation stays queued after the splash is gone.
 */
package com.yanxi.admob_solitaire;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Full screen splash shown while the game loads: a background, a line of tips (one at a time)
 * and the loading percent.
 */
public class SplashDialog extends Dialog {

    private static final long TIP_MILLIS = 3000;

    private final LinearLayout mRoot;
    private final TextView mTipsView;
    private final TextView mPercentView;
    private String[] mTips;
    private int mTipIndex;

    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            // The index only grows and is wrapped by modulo, so with two tips the runs show index
            // 0, 1, 0, 1 and so on.
            mTipsView.setText(mTips[mTipIndex++ % mTips.length]);
            mTipsView.postDelayed(this, TIP_MILLIS);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setCancelable(false);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setGravity(Gravity.CENTER);
        mTipsView = new TextView(context);
        mPercentView = new TextView(context);
        mRoot.addView(mTipsView);
        mRoot.addView(mPercentView);
        setContentView(mRoot);
    }

    public void dismissSplash() {
        mTipsView.removeCallbacks(mNextTip);
        dismiss();
    }

    public void setFontColor(int color) {
        mTipsView.setTextColor(color);
        mPercentView.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void setTips(String[] tips) {
        // A rotation from an earlier array is cancelled first; otherwise two runnables would
        // alternate on the same view.
        mTipsView.removeCallbacks(mNextTip);
        mTips = tips;
        mTipIndex = 0;
        // An empty array starts no rotation and leaves the old text showing, which also keeps the
        // modulo above from dividing by zero.
        if (tips.length > 0) {
            mNextTip.run();
        }
    }

    public void setPercent(int percent) {
        mPercentView.setText(percent + "%");
    }

    public void showTextInfo(boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
        mTipsView.setVisibility(visibility);
        mPercentView.setVisibility(visibility);
    }
}
