// Stand-in for Bugly's crash reporter (an AAR with native libraries, reporting to a server that
// can't be reached): it only logs that it was set up.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.d("CrashReport", "stand-in set up for " + appId);
    }
}
