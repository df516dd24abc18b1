package com.aa.android.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.aa.android.webview.model.AppUpdateHeader;
import com.aa.android.webview.model.BridgeActionBarState;

/**
 * Callbacks from the web view clients (page loading, errors, new windows) to the screen that
 * holds the stack of web views.
 */
public interface WebViewListener {

    void showLoading();

    void hideLoading();

    boolean shouldShowSpinnerForNextPage();

    boolean hasMultipleWindows();

    void updateActionBarState(BridgeActionBarState bridgeActionBarState);

    void updateActionBarState(AppUpdateHeader appUpdateHeader);

    void pushWebViewOnStack(String url);

    void pushWebViewOnStack(WebView webView);

    boolean popWebViewFromStack();

    void setBackIndicator();

    void setCloseIndicator();

    void onPageStarted(WebView view, String url);

    void onReceivedError(int errorCode, String description, String failingUrl);

    void onReceivedHttpError(WebResourceRequest request, WebResourceResponse errorResponse);

    default void onPageFinished(WebView view, String url) {
    }

    /**
     * A link that leaves the app's pages; screens that can open it outside override this.
     */
    default void openInExternalBrowser(String url) {
    }

    /**
     * A page asks for a file; false = no chooser shown.
     */
    default boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                      WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    /**
     * The page's header shows the home action, with the URL home goes back to.
     */
    default void onHomeActionDisplayed(String homeUrl) {
    }
}
