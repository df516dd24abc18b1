package com.aa.android.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's WebView: JavaScript and DOM storage on, and (when given) the bridge object through
 * which the app's web pages talk to the screen. The bridge is added only for pages of the app's
 * own sites, never for an external start URL.
 */
public class AAWebView extends WebView {

    public AAWebView(Context context) {
        super(context);
        init();
    }

    public AAWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AAWebView(Context context, WebViewJavascriptInterface javascriptInterface) {
        this(context, javascriptInterface, null);
    }

    public AAWebView(Context context, WebViewJavascriptInterface javascriptInterface, String url) {
        super(context);
        init();
        if (javascriptInterface != null && (url == null || !new DefaultLinkInspector().isLinkExternal(url))) {
            addJavascriptInterface(javascriptInterface, WebViewJavascriptInterface.INTERFACE_NAME);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }
}
