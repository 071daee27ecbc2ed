// Stand-in for JPush's client API (JPush's Android SDK is not served and its push servers can't be
// reached): init stands in for registration, giving this install an id of its own, kept in the
// app's preferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String KEY = "registration_id";
    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains(KEY)) {
            sp.edit().putString(KEY, UUID.randomUUID().toString().replace("-", "")).commit();
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
