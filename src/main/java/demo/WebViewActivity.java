/*
 * Shows the URL passed in the "url" intent extra in a WebView, under a title bar that takes each
 * page's title. Links load in the same view only when they look like web URLs, and the back button
 * walks the WebView's history before it closes the activity. JavaScript is on only between
 * onResume and onPause, and during that time pages see the activity as the "android" object.
 * onCreate must run its init calls in order, since later ones use the views and settings found by
 * earlier ones.
 */
package demo;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.glorygame.solitaire.R;

public class WebViewActivity extends AppCompatActivity {

    private WebSettings mWebSettings;
    private int bookId;
    private String questionUrl;
    private WebView mWebView;
    private RelativeLayout mRootView;
    private ImageView iv_back;
    private TextView tv_title;
    private RelativeLayout view_top;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // getExtras() is null if the intent carries no extras, and then this line throws;
        // JSBridge.openWebView always sets the extra.
        String url = getIntent().getExtras().getString("url");

        initView();
        initWebView();
        initData(url);
        initListener();

    }

    private void initView() {
        mRootView = findViewById(R.id.root);
        iv_back = findViewById(R.id.iv_back);
        mWebView = findViewById(R.id.webView);
        tv_title = findViewById(R.id.tv_title);
        view_top = findViewById(R.id.view_top);

    }

    private void initWebView() {
        mWebSettings = mWebView.getSettings();
        mWebSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        mWebSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebSettings.setSupportZoom(true);//设置支持缩放
        mWebSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        mWebSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        mWebSettings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Pages loaded over https may not pull in http resources; this setting exists only
            // from API 21.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    private void initData(String url) {
        mWebView.loadUrl(url);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isRight = Patterns.WEB_URL.matcher(url).matches();
                if (isRight) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // WebResourceError.getErrorCode exists only from API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    error.getErrorCode();
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Keeps the title bar in step with each page's title.
                tv_title.setText(title);
            }
        });

    }

    private void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // mWebSettings is set in initWebView during onCreate; JavaScript and the bridge object are
        // switched on again each time the activity resumes.
        if (mWebSettings != null) {
            mWebSettings.setJavaScriptEnabled(true);
            mWebView.addJavascriptInterface(this,"android");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turns JavaScript off while the activity is not in the foreground.
        if (mWebSettings != null)
            mWebSettings.setJavaScriptEnabled(false);
    }



    @Override
    protected void onDestroy() {
        // 如果先调用destroy()方法，则会命中if (isDestroyed()) return;这一行代码，需要先onDetachedFromWindow()，再destory()
        if (mWebView != null && mRootView != null) {
            mWebView.clearHistory();
            mRootView.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Back, from the key or from iv_back, goes one page back while there is history, and
        // otherwise closes the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }




    /**
     * Reachable from page JavaScript as android.playVoice(text) once onResume has added the
     * interface; it only shows the text in a long Toast.
     */
    @JavascriptInterface
    public void playVoice(String content){
        Toast.makeText(this, "语音播放内容：" + content, Toast.LENGTH_LONG).show();

    }

}
