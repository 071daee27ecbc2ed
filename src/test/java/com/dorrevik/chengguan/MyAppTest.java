/*
 * Robolectric checks of MyApp and the manifest. It checks that the push client id is stable and
 * has a fallback, that the push process gets its own WebView data directory suffix, and that the
 * push receiver and service resolve by their intents.
 */
package com.dorrevik.chengguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import com.dorrevik.chengguan.jpush.JReceiver;
import com.dorrevik.chengguan.jpush.JService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
    @Test
    public void pushClientIdIsStableAndFallsBack() {
        String id = MyApp.getPushClientId();
        assertFalse(id.isEmpty());
        // A second call returns the same id, so the id is fixed for this install.
        assertEquals(id, MyApp.getPushClientId());
        // With no instance left, the fallback text "NULL_CLIENT_ID" is returned.
        MyApp.Instance = null;
        assertEquals("NULL_CLIENT_ID", MyApp.getPushClientId());
    }

    @Test
    public void otherProcessGetsItsOwnWebViewDirectory() throws Exception {
        Class<?> factory = Class.forName("android.webkit.WebViewFactory");
        // After the normal start in the main process, no data directory suffix has been set.
        assertNull(ReflectionHelpers.callStaticMethod(factory, "getDataDirectorySuffix"));

        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // This entry gives the current pid the push process's name, so MyApp sees itself running
        // as that process.
        ActivityManager.RunningAppProcessInfo push = new ActivityManager.RunningAppProcessInfo(
                "com.dorrevik.chengguan:pushcore", Process.myPid(), null);
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(push));
        // onCreate is run again by hand, now under the push process's name.
        app.onCreate();
        assertEquals("com.dorrevik.chengguan:pushcore", ReflectionHelpers.callStaticMethod(factory, "getDataDirectorySuffix"));
    }

    @Test
    public void pushReceiverAndServiceAreRegistered() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent message = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .addCategory("com.dorrevik.chengguan").setPackage("com.dorrevik.chengguan");
        // The message action with the package category must reach JReceiver.
        assertEquals(JReceiver.class.getName(), pm.queryBroadcastReceivers(message, 0).get(0).activityInfo.name);
        Intent service = new Intent("cn.jiguang.user.service.action").setPackage("com.dorrevik.chengguan");
        assertEquals(JService.class.getName(), pm.resolveService(service, 0).serviceInfo.name);
    }
}
