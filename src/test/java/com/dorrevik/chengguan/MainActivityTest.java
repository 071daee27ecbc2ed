/*
 * Robolectric checks of MainActivity's startup: the loaded address and bridge, the one-time policy
 * page, the token-based start address, bridge toasts and callbacks, and downloads served by a
 * local HTTP server. Each test builds a new activity with start(). Before each test,
 * freshPreferences clears the static preferences in PolicyUtils so the first-start check reads
 * this test's app.
 */
package com.dorrevik.chengguan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.dorrevik.chengguan.core.DataStore;
import com.dorrevik.chengguan.core.JSBridge;
import com.dorrevik.chengguan.core.PolicyUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void freshPreferences() throws Exception {
        // PolicyUtils keeps the preferences of the first test's app in a static field.
        Field sp = PolicyUtils.class.getDeclaredField("sp");
        // The field is read reflectively, so access checks are switched off before the write.
        sp.setAccessible(true);
        // The receiver is null because the field is static.
        sp.set(null, null);
    }

    private static MainActivity start() {
        // setup() drives the activity through create, start and resume, so onCreate has already
        // loaded the page.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.webView);
    }

    @Test
    public void showsTheWebAppWithTheBridge() {
        WebView webView = webView(start());
        assertEquals("https://app.example", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getJavascriptInterface(MainActivity.JS_NAME) instanceof JSBridge);
    }

    @Test
    public void onlyTheFirstStartOpensThePolicy() {
        MainActivity first = start();
        // Both starts share the preferences, as the reset runs only before the test, so the second
        // start finds the first one recorded.
        assertEquals(PolicyActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(start()).getNextStartedActivity());
    }

    @Test
    public void storedTokenChoosesTheStartUrl() {
        DataStore.writeToken("TOKEN");
        assertEquals("https://app.example/login/sso?TOKEN", shadowOf(webView(start())).getLastLoadedUrl());
        // Clearing the token brings the start address back to the plain site.
        DataStore.clearToken();
        assertEquals("https://app.example", shadowOf(webView(start())).getLastLoadedUrl());
    }

    @Test
    public void bridgeShowsToastAndRunsCallback() throws Exception {
        WebView webView = webView(start());
        JSBridge bridge = (JSBridge) shadowOf(webView).getJavascriptInterface(MainActivity.JS_NAME);
        bridge.clickAction("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // The page's calls arrive on the JavaScript bridge thread; the WebView takes them on its own.
        Thread javaBridge = new Thread(() -> bridge.invode("/a", "0", "ok"));
        javaBridge.start();
        javaBridge.join();
        // Nothing is evaluated yet: the bridge posts the script to the main looper instead of
        // running it on the calling thread.
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
        // Idling runs the posted task, which evaluates the callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("callback()", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void downloadsIntoDcimOnceAndReportsFailure() throws Exception {
        // Counts the hits on /a.jpg, to show that a repeated download is not fetched again.
        AtomicInteger fetches = new AtomicInteger();
        byte[] photo = {1, 2, 3, 4};
        // Port 0 lets the system pick a free port, read back below through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/a.jpg");
            if (found) fetches.incrementAndGet();
            // A length of -1 sends a 404 with no body; a hit sends the four photo bytes.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? photo.length : -1);
            if (found) exchange.getResponseBody().write(photo);
            exchange.close();
        });
        // This more specific context wins over "/". Length 0 makes the body chunked, and the throw
        // after the first bytes breaks the transfer off partway.
        server.createContext("/cut.jpg", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(photo);
            exchange.getResponseBody().flush();
            throw new IOException("connection lost midway");
        });
        server.start();
        // AsyncTask work then runs inline on the calling thread, so each download finishes inside
        // onDownloadStart and idling only delivers the result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            DownloadListener listener = shadowOf(webView(start())).getDownloadListener();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "a.jpg");

            listener.onDownloadStart(base + "/a.jpg", "", "", "image/jpeg", photo.length);
            shadowOf(Looper.getMainLooper()).idle();
            assertArrayEquals(photo, Files.readAllBytes(saved.toPath()));
            assertEquals("已保存到 " + saved.getPath(), ShadowToast.getTextOfLatestToast());

            // The file already exists, so the count stays at 1 and the same saved path is
            // reported.
            listener.onDownloadStart(base + "/a.jpg", "", "", "image/jpeg", photo.length);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, fetches.get());
            assertEquals("已保存到 " + saved.getPath(), ShadowToast.getTextOfLatestToast());

            // A 404 is reported as a failure and leaves no b.jpg behind.
            listener.onDownloadStart(base + "/b.jpg", "", "", "image/jpeg", 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
            assertFalse(new File(saved.getParent(), "b.jpg").exists());

            // A body broken off partway is a failure too, and no partial cut.jpg is left.
            listener.onDownloadStart(base + "/cut.jpg", "", "", "image/jpeg", 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
            assertFalse(new File(saved.getParent(), "cut.jpg").exists());
        } finally {
            // A delay of 0 stops the server at once, even when an assertion has failed.
            server.stop(0);
        }
    }
}
