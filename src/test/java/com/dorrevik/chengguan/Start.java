/*
 * Starts the app the way the launcher would and prints what it shows: the Application class, the
 * address the WebView loaded, and any activity opened on the first start. It asserts nothing; it
 * only reports.
 */
package com.dorrevik.chengguan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app on Robolectric as Android would, from its launcher entry, and prints what it
 * shows. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent is read from the package's manifest, not named in code.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass fails here if the launcher entry is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("application: " + app.getClass().getName());
        System.out.println("loaded URL: " + shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        // Returns null when no activity was started, e.g. on a start after the first one.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("first start opened: " + (next == null ? "nothing" : next.getComponent().getClassName()));
    }
}
