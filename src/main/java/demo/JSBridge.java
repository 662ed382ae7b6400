/*
 * Static entry points that LayaAir game JavaScript calls by method name. Methods with a result
 * send it back through ExportJavaFunction.CallBackToJS, keyed by the same name. Work that touches
 * views or MainActivity is posted to m_Handler so it runs on the main thread, and most of it
 * drives the splash dialog held in MainActivity.mSplashDialog. Other methods start activities
 * through the application context, schedule JPush local notifications via JPushFacade or forward
 * analytics to AdjustFacade.
 */
package demo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yanxi.admob_solitaire.MainActivity;

import java.util.List;
import java.util.Locale;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import plateform.AdjustFacade;

/**
 * java 与 JavaScript交互
 * <p/>
 * 1）该类中供JavaScript调用的方法须为public static，即静态公有方法
 * 2）需要返回值的方法使用ExportJavaFunction.CallBackToJS回传
 */
public class JSBridge {

    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whatever thread the
     * bridge is called on.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static Activity mMainActivity = null;
    /**
     * 在JavaScript中的使用方法：
     * window.JSBridge.call('getVersionCode', [], function(versionCode) {
     * console.log(versionCode);
     * });
     */
    public static void getVersionCode() {
        try {
            String packageName = MyApplication.getInstance().getPackageName();
            PackageInfo packageInfo = MyApplication.getInstance().getPackageManager().getPackageInfo(packageName,
                    0);
            // Answers JS with the installed versionCode, or with 0 if the package lookup fails.
            ExportJavaFunction.CallBackToJS(JSBridge.class, "getVersionCode",
                    packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            ExportJavaFunction.CallBackToJS(JSBridge.class, "getVersionCode", 0);
        }
    }

    /**
     * 获取设备id
     */
    public static void getDeviceId() {
        String serial = Build.SERIAL;

        ExportJavaFunction.CallBackToJS(JSBridge.class, "getDeviceId", serial);
    }

    /**
     * 获取设备语言
     */
    public static void getDeviceLanguage() {
        // Posted to the main thread, so the JS callback arrives after this method has already
        // returned.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                String language = Locale.getDefault().toString(); //语言+国家，例如：en_US
                ExportJavaFunction.CallBackToJS(JSBridge.class, "getDeviceLanguage", language);
            }
        });
    }

    public static void setLNEverDay(String param) {
        // param is JSON with "msg" and "time" as hour:minute; the notification is set for today at
        // that time and dropped if that time has already passed.
        JPushFacade.setLocalNofity(param, true);
    }

    private static final String urlHead = "market://details?id=";

    /**
     * 前往应用市场
     */
    public static void operateAppOnMarket(String name) {
        String url = urlHead + name;
        Intent intent = new Intent();
        // NEW_TASK is required because both branches start the activity from the application
        // context rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        PackageManager pm = MyApplication.getInstance().getPackageManager();
        // Among the activities able to open the market URL, the first one from the Play Store
        // package is pinned as the target so no chooser appears.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        boolean find = false;
        for (ResolveInfo resolveInfo : list) {
            String pck = resolveInfo.activityInfo.applicationInfo.packageName;
            if (pck.equals("com.android.vending")) {
                ActivityInfo activeInfo = resolveInfo.activityInfo;
                ComponentName comp = new ComponentName(activeInfo.applicationInfo.packageName,
                        activeInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(comp);
                find = true;
                break;
            }
        }
        if (find) {
            MyApplication.getInstance().startActivity(intent);
        } else {
            // Without the Play Store app, the same id is opened as a web URL in whatever app
            // handles https.
            String otherUrl = "https://play.google.com/store/apps/details?id=" + name;
            Intent intent2 = new Intent();
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.setAction(Intent.ACTION_VIEW);
            intent2.setData(Uri.parse(otherUrl));
            MyApplication.getInstance().startActivity(intent2);
        }
    }


    public static void setLNFestival(String param) {
        // param is JSON with "msg" and "date" as month-day hour:minute, taken in the current year.
        JPushFacade.setLocalNofity(param, false);
    }

    /**
     * 打开浏览页面
     */
    public static void openWebView(String url) {
        Intent intent = new Intent(MyApplication.getInstance(), WebViewActivity.class);
        // WebViewActivity reads this "url" extra in onCreate.
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(intent);
    }

    /**
     * 显示广告
     */
    public static void showAd(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.showAd();
            }
        });
    }

    public static void showVideoAd(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.showVideoAd();
            }
        });
    }

    public static void analyticsEvt(String evt) {
        // Called directly on the bridge's thread; evt is passed to AdjustFacade unchanged.
        AdjustFacade.trackEvt(evt);
    }

    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(final String param) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor takes forms such as "#RRGGBB" or a color name; an unknown
                // string throws IllegalArgumentException inside this Runnable, and nothing here
                // catches it.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(param));
            }
        });

    }

    public static void showLoginView() {
        Log.d("JSBridge", "Android .show login view");
        Context mContext = MyApplication.getInstance().getApplicationContext();
        Intent intent = new Intent(mContext, FbLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from the application context, hence FLAG_ACTIVITY_NEW_TASK.
        mContext.startActivity(intent);
    }

    public static void testString(String data) {
        Log.d("JSBridge", "java: " + data);
        Context mContext = MyApplication.getInstance().getApplicationContext();
        Intent intent = new Intent(mContext, FbLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static double testNumber(double number) {
        Log.d("JSBridge", "java: " + number);
        // Returns 512 whatever number is passed.
        return 512;
    }

    public static boolean testBool(boolean bool) {
        Log.d("JSBridge", "java: " + bool);
        // Returns the negation of its argument.
        return !bool;
    }

    public static void setTips(final JSONArray param) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The JSONArray is copied in order into a String[] of the same length; if any
                    // element fails getString, setTips is not called at all.
                    String[] tips = new String[param.length()];
                    for (int i = 0; i < param.length(); i++) {
                        tips[i] = param.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tips);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String value) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(value));
            }
        });
    }


    public static void loading(final int percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // percent is forwarded as given, with no clamping here.
                MainActivity.mSplashDialog.setPercent(percent);
            }
        });
    }

    public static void showTextInfo(final boolean isShow) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(isShow);
            }
        });

    }

    public static void operator(int a, int b){
        // The sum is int arithmetic and wraps on overflow: Integer.MAX_VALUE plus 1 comes back as
        // Integer.MIN_VALUE.
        ExportJavaFunction.CallBackToJS(JSBridge.class, "operator", a+b);
    }

    public static void testAsyncCallback(String data){
        try {
            // data是js传递过来的参数，是json格式的
            JSONObject p= new JSONObject(data);
            // data must be a JSON object with a "value" member; a missing member or bad JSON is
            // only printed.
            String str = p.getString("value");
            Log.d("JSBridge", "java: " + str);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
