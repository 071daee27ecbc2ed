/*
 * Sets the app up when its process starts. It stores itself in the static Instance, then starts
 * crash reporting and push. On Android P and later, it gives WebView a separate data directory in
 * any process other than the main one. getPushClientId reads the push registration ID through
 * Instance, so it depends on onCreate having run first.
 */
package com.dorrevik.chengguan;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;

public class MyApp extends Application {
    public static final String URL = "https://app.example";
    public static MyApp Instance;
    private static final String TAG = "MyApp";

    @Override
    public void onCreate() {
        Log.d(TAG, "[MyApp] onCreate");
        super.onCreate();
        // Assigned before the init steps so that static helpers using Instance already have a
        // context.
        Instance = this;
        // 初始化
        initApp(this);
        //初始化Webview
        initWebView(this);
    }

    public static String getPushClientId() {
        try {
            return JPushInterface.getRegistrationID(Instance);
        } catch (Exception e) {
            Log.d(TAG, "[MyApp] getPushClientId:" + e.getMessage());
        }
        // Fallback when the push lookup throws, so callers get fixed text instead of an exception.
        return "NULL_CLIENT_ID";
    }

    private static void initApp(Context context) {
        try {
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true);
            JPushInterface.setDebugMode(false);
            JPushInterface.init(context);
        } catch (Exception e) {
            Log.d(TAG, "[MyApp] initApp:" + e.getMessage());
        }
    }

    private void initWebView(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            // From Android P, processes of one app may not share a WebView data directory, so each
            // secondary process uses its own process name as the suffix.
            if (!MainProcessName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private static final String MainProcessName = "com.dorrevik.chengguan";

    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process by matching its pid and returns null when no running entry matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }
}
