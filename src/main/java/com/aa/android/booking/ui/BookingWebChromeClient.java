/*
 * Turns windows opened by booking pages into new AAWebViews pushed on the listener's stack, and
 * pops them again when the page closes its window. Each new window gets its own
 * BookingWebViewClient and BookingWebChromeClient with the same listener and token handler, so
 * nested windows are handled the same way. File choosing is delegated to the listener.
 */
package com.aa.android.booking.ui;

import android.net.Uri;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.authentication.BridgeAuthenticationHandler;
import com.aa.android.webview.AAWebView;
import com.aa.android.webview.WebViewListener;

class BookingWebChromeClient extends WebChromeClient {
    private static final String TAG = "BookingWebChromeClient";

    private WebViewListener mWebViewListener;
    private BridgeAuthenticationHandler tokensHandler;

    BookingWebChromeClient(WebViewListener webViewListener, BridgeAuthenticationHandler tokensHandler) {
        this.mWebViewListener = webViewListener;
        this.tokensHandler = tokensHandler;
    }

    @Override
    public void onCloseWindow(WebView window) {
        // Pops the closed window's web view and resets the back indicator for the view now on top
        // before the base call.
        mWebViewListener.popWebViewFromStack();
        mWebViewListener.setBackIndicator();
        super.onCloseWindow(window);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

        // Built with the context from AALibUtils rather than the opener's context.
        AAWebView newWebView = new AAWebView(AALibUtils.get().getContext());
        newWebView.setWebViewClient(new BookingWebViewClient(mWebViewListener, tokensHandler, true));
        newWebView.setWebChromeClient(new BookingWebChromeClient(mWebViewListener, tokensHandler));

        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        newWebView.setLayoutParams(params);

        mWebViewListener.pushWebViewOnStack(newWebView);

        // Handing the new view back through the WebViewTransport and sending the message completes
        // the window creation; returning true tells WebView a window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();

        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return mWebViewListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
