package com.dorrevik.chengguan.core;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

public class JSBridge {
    private Context context;
    private WebView webView;

    public JSBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * Only methods with this annotation can be called from the page's JavaScript.
     */
    @JavascriptInterface//这个注解要加上
    public void clickAction(String message){
        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
    }

    /*
    js路由调用方法
     */
    @JavascriptInterface
    public void invode(String url, String code,String msg){
        // Runs the page's global callback() with no arguments, on the WebView's own thread since
        // this call arrives on the JavaScript bridge thread. Its return value arrives in
        // onReceiveValue.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("callback()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {//value 是js函数的返回值
                    }
                });
            }
        });
    }
}
