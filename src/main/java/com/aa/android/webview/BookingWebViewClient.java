/*
 * Forwards page-load, request and error events from the booking WebViews to a WebViewListener,
 * which drives the spinner and the action bar. Request interception shows the spinner early for
 * the review-and-pay page when the listener asks for it. The navigation hooks request the
 * new-search button while only one window exists. On the newer navigation hook, main-frame GET
 * loads are reissued with stored cookies as a header. The older hook lets a new-window client take
 * over only its first URL.
 */
package com.aa.android.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.aa.android.util.AAExecutors;
import com.aa.android.webview.model.BridgeActionBarState;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class BookingWebViewClient extends WebViewClient {

    private WebViewListener mWebViewListener;
    /**
     * Set once the first URL has been taken over, so each client instance does this at most one
     * time.
     */
    private boolean hasLoadedInitialUrl = false;
    private final boolean isNewWindowClient;

    BookingWebViewClient(WebViewListener webViewListener, boolean isNewWindowClient) {
        mWebViewListener = webViewListener;
        this.isNewWindowClient = isNewWindowClient;
    }

    BookingWebViewClient(WebViewListener webViewListener) {
        this(webViewListener, false);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Both shouldInterceptRequest overloads go through attemptToShowSpinner, so the check runs
        // whichever one the platform calls.
        attemptToShowSpinner(url);
        return super.shouldInterceptRequest(view, url);
    }

    private void attemptToShowSpinner(String url) {
        if (mWebViewListener.shouldShowSpinnerForNextPage() && StringUtils.containsIgnoreCase(url, "booking/reviewAndPay")) {
            // Interception callbacks run off the main thread, so the view change is posted to it.
            AAExecutors.postMainThread(new Runnable() {
                @Override
                public void run() {
                    mWebViewListener.showLoading();
                }
            });
        }
    }

    @RequiresApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest req) {
        attemptToShowSpinner(req.getUrl().toString());
        return super.shouldInterceptRequest(view, req);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        showNewSearchButton();
        return overrideUrlIfNewWindowLink(view, url);
    }

    private void showNewSearchButton() {
        // In a popup window the header is left as the popup set it, so the button is only
        // requested while one window is open.
        if (!mWebViewListener.hasMultipleWindows()) {
            mWebViewListener.updateActionBarState(BridgeActionBarState.SHOW_NEW_SEARCH_BUTTON);
        }
    }

    // A new-window client loads its first URL itself, in this WebView
    private boolean overrideUrlIfNewWindowLink(WebView view, String url) {
        // Later calls return false, leaving the WebView to follow links normally; clients built
        // with false always return false here.
        if (isNewWindowClient && !hasLoadedInitialUrl) {
            hasLoadedInitialUrl = true;
            view.loadUrl(url);
            return true;
        }
        return false;
    }

    @RequiresApi(24)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        showNewSearchButton();
        String url = request.getUrl().toString();
        if (!request.isForMainFrame() || !"GET".equalsIgnoreCase(request.getMethod())) {
            return false;
        }
        // On API 24 and up, every main-frame GET navigation is cancelled and reloaded with this URL's stored
        // cookies sent as an explicit Cookie header, in the "a=1; b=2" form the header takes. A URL
        // with no cookies sends an empty header. This path never calls overrideUrlIfNewWindowLink.
        String cookie = CookieManager.getInstance().getCookie(url);
        cookie = (cookie == null) ? "" : cookie;
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", cookie);

        view.loadUrl(url, headers);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Every page start shows the spinner; onPageFinished hides it, though the listener may
        // refuse to hide it after an unauthorized response.
        mWebViewListener.showLoading();
        mWebViewListener.onPageStarted(view, url);
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        mWebViewListener.hideLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        mWebViewListener.onReceivedError(errorCode, description, failingUrl);
    }

    @RequiresApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Unpacked into the same three values the older overload receives, so the listener handles
        // both the same way.
        mWebViewListener.onReceivedError(error.getErrorCode(), error.getDescription().toString(),
                request.getUrl().toString());
    }

    @RequiresApi(23)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // The default handling runs first, then the listener sees the status; this is where the
        // activity picks up 401 responses.
        mWebViewListener.onReceivedHttpError(request, errorResponse);
    }
}
