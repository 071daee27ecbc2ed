// Stand-in for JPush's message receiver (JPush's Android SDK is not served): no push server can be
// reached, so a broadcast that arrives is only logged.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("JPush", "received " + intent.getAction());
    }
}
