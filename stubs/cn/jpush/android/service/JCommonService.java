// Stand-in for JPush's common service (JPush's Android SDK is not served): a service with nothing
// to bind, as no push server can be reached.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
