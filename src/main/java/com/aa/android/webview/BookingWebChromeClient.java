/*
 * Handles page-script requests to open or close browser windows by stacking WebViews through the
 * shared WebViewListener. Opening a window builds a fresh full-size WebView with its own clients,
 * hands it to the listener's stack, and returns it to the WebView framework. Closing a window pops
 * the top view and restores the back indicator.
 */
package com.aa.android.webview;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.aa.android.aabase.AALibUtils;

class BookingWebChromeClient extends WebChromeClient {
    private WebViewListener mWebViewListener;

    BookingWebChromeClient(WebViewListener webViewListener) {
        mWebViewListener = webViewListener;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Create a new WebView and push it onto the back stack
        AAWebView webViewToPushOnStack = new AAWebView(AALibUtils.get().getContext());
        // The true flag marks this as a new-window client, which loads its first requested URL
        // itself.
        webViewToPushOnStack.setWebViewClient(new BookingWebViewClient(mWebViewListener, true));
        webViewToPushOnStack.setWebChromeClient(new BookingWebChromeClient(mWebViewListener));
        webViewToPushOnStack.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mWebViewListener.pushWebViewOnStack(webViewToPushOnStack);
        // The framework waits for this transport to be filled and the message sent; returning true
        // tells it a window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(webViewToPushOnStack);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        // Pop the WebView off the stack and set the ActionBar back to BACK
        mWebViewListener.popWebViewFromStack();
        mWebViewListener.setBackIndicator();
        super.onCloseWindow(window);
    }
}
