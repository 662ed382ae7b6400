/*
 * Activity that shows the hostdemo_main layout and ignores the back key unless its isLogin flag is
 * true.
 */
package demo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.glorygame.solitaire.R;

public class FbLoginActivity extends AppCompatActivity  {
    private boolean isLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hostdemo_main);
        isLogin=false;

    }
    @Override
    public void onBackPressed() {
        // 未登录时屏蔽返回键
        if(!isLogin){

        }else{
            // Only this branch lets the default back handling finish the activity.
            super.onBackPressed();
        }

    }



}
