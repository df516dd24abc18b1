package com.aa.android.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web pages of the start page's host and of the app's own sites ({@link DefaultLinkInspector})
 * inside the web view; any other link (other sites, tel:, mailto: ...) is handed to the system.
 */
public class AAWebViewClient extends WebViewClient {

    private final Uri startUri;
    private final LinkInspector linkInspector = new DefaultLinkInspector();

    public AAWebViewClient(Uri startUri) {
        this.startUri = startUri;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverride(view, request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverride(view, Uri.parse(url));
    }

    private boolean shouldOverride(WebView view, Uri uri) {
        String scheme = uri.getScheme();
        boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        boolean sameHost = startUri != null && startUri.getHost() != null
                && startUri.getHost().equalsIgnoreCase(uri.getHost());
        if (web && (sameHost || !linkInspector.isLinkExternal(uri))) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // nothing can open it: stay on the page
        }
        return true;
    }
}
