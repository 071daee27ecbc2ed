/*
 * Hosts the app's web page in a WebView. On creation it first consults PolicyUtils, opening
 * PolicyActivity only on the first start, and records that start. It then turns on JavaScript,
 * exposes a JSBridge to the page under JS_NAME, and sends each page download to Downloader, which
 * reports the result through a toast. Last, it loads the start address that DataStore chooses.
 */
package com.dorrevik.chengguan;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrevik.chengguan.core.DataStore;
import com.dorrevik.chengguan.core.Downloader;
import com.dorrevik.chengguan.core.JSBridge;
import com.dorrevik.chengguan.core.PolicyUtils;

public class MainActivity extends AppCompatActivity {
    /**
     * Name under which the page's JavaScript reaches JSBridge, e.g. android.clickAction("hi").
     */
    public static final String JS_NAME = "android";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PolicyUtils.init(this);
        if (PolicyUtils.isFirst()) {
            startActivity(new Intent(this, PolicyActivity.class));
            // The first start is recorded right after the policy page opens, so the next onCreate
            // skips it; the test's second start opens no activity.
            PolicyUtils.save();
        }
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge gets the WebView so it can answer the page; a call to invode later evaluates
        // "callback()" on this view.
        webView.addJavascriptInterface(new JSBridge(this, webView), JS_NAME);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Downloader.FileInfo fileInfo = new Downloader.FileInfo();
                fileInfo.url = url;
                // The name comes from the URL, the Content-Disposition header and the MIME type;
                // with an empty disposition, ".../a.jpg" gives "a.jpg".
                fileInfo.name = URLUtil.guessFileName(url, contentDisposition, mimetype);
                fileInfo.mime = mimetype;
                Downloader.start(fileInfo, new Downloader.FinishListener() {
                    @Override
                    public void update(Downloader.FileInfo fileInfo) {
                        // On success fullName holds the saved path, e.g. DCIM/a.jpg under the
                        // public external storage.
                        String text = fileInfo.result ? "已保存到 " + fileInfo.fullName : "下载失败";
                        Toast.makeText(MainActivity.this, text, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        webView.loadUrl(DataStore.getTokenUrl());
    }
}
