package com.tl.uic.webkit;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tl.uic.Tealeaf;

/**
 * Keeps the session cookie on every page a recorded web view navigates to.
 */
public class UICWebViewClient extends WebViewClient {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Tealeaf.setTLCookie(url);
        super.onPageStarted(view, url, favicon);
    }
}
