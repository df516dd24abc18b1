/*
 * A WebViewClient for the booking web view that decides whether links open inside the view or in
 * an external browser, passes page lifecycle and error callbacks on to a WebViewListener, and
 * writes an authToken cookie before requests. Both shouldOverrideUrlLoading overloads go through
 * shouldWeOverrideUrlLoading. In shouldInterceptRequest, addAuthTokenIfNecessary runs only when
 * the request URL equals rootRequestURL (ignoring case) or isNativeBooking is set. A feature flag
 * then chooses whether the cookie goes on a matched auth URL or on the request URL itself.
 * isNewWindowClient keeps every link inside the view until the first page finishes.
 */
package com.aa.android.booking.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.authentication.BridgeAuthenticationHandler;
import com.aa.android.feature.buy.AAFeatureIncludeAuthTokenToBookingUrl;
import com.aa.android.model.MobileLinkHolder;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.util.MobileLinksManager;
import com.aa.android.util.WebUtilsKt;
import com.aa.android.webview.AAWebViewUtils;
import com.aa.android.webview.DefaultLinkInspector;
import com.aa.android.webview.LinkInspector;
import com.aa.android.webview.WebViewListener;
import com.aa.android.webview.model.BridgeActionBarState;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@code WebViewClient} that is to be used to internalize/externalize links.
 */
class BookingWebViewClient extends WebViewClient {

	/**
	 * Compared with each intercepted URL and passed to setSyncAdobeMidCookie on every request.
	 * While it is null, equalsIgnoreCase returns false, so only isNativeBooking can trigger the
	 * cookie.
	 */
	public String rootRequestURL = null;

	private WebViewListener mWebViewListener;
	private static final String TAG = "BookingWebViewClient";

	private BridgeAuthenticationHandler tokensHandler;
	private LinkInspector linkInspector = new DefaultLinkInspector();
	/**
	 * While true, shouldWeOverrideUrlLoading returns false and every link loads in this view.
	 * onPageFinished clears it.
	 */
	private boolean isNewWindowClient;
	public boolean isNativeBooking = false;
	/**
	 * Filled by addAuthUrl and checked after the three mobile links. Duplicates are kept.
	 */
	private ArrayList<String> authUrls = new ArrayList<>();

	BookingWebViewClient(WebViewListener webViewListener, BridgeAuthenticationHandler tokensHandler) {
		this(webViewListener, tokensHandler, false);
	}

	BookingWebViewClient(WebViewListener webViewListener, BridgeAuthenticationHandler tokensHandler, boolean isNewWindow) {
		this.mWebViewListener = webViewListener;
		this.isNewWindowClient = isNewWindow;
		this.tokensHandler = tokensHandler;
	}

	public void addAuthUrl(String url) {
		authUrls.add(url);
	}

	private void addAuthTokenIfNecessary(String s) {
		DebugLog.d(TAG, "handleAuthTokenPost");

		List<String> urlsRequiringAuth = urlsRequiringAuth();

		if (s != null) {
			if (!AAFeatureIncludeAuthTokenToBookingUrl.enabled()) {
				// Only the first matching auth URL gets the cookie
				for (final String url : urlsRequiringAuth) {
					if (s.contains(url)) {
						// A null handler or a null token falls through and writes an empty
						// authToken, clearing any earlier value for that URL.
						if (tokensHandler != null) {
							final String token = tokensHandler.getAccessTokenHeader();

							if (token != null) {
								CookieManager.getInstance().setCookie(url, "authToken=" + token);
								break;
							}
						}

						CookieManager.getInstance().setCookie(url, "authToken=");

						break;
					}
				}
			} else {
				// Only URLs that isAAUrl accepts receive a real token. Any other URL, or a missing
				// token, gets an empty authToken.
				if (tokensHandler != null && WebUtilsKt.isAAUrl(s)) {
					String token = tokensHandler.getAccessTokenHeader();

					if (token != null) {
						CookieManager.getInstance().setCookie(s, "authToken=" + token);

						return;
					}
				}

				CookieManager.getInstance().setCookie(s, "authToken=");
			}
		}
	}

	/**
	 * Returning true stops the WebView from loading the URL. External links go to the listener,
	 * or, with no listener, to an ACTION_VIEW intent started from the view's context. The
	 * new-search button update runs first, even for new-window clients.
	 */
	private boolean shouldWeOverrideUrlLoading(WebView view, String url) {

		showNewSearchButton();

		if (isNewWindowClient) {
			return false;
		}

		if (linkInspector.isLinkExternal(url)) {
			if (mWebViewListener == null) {
				view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} else {
				mWebViewListener.openInExternalBrowser(url);
			}

			DebugLog.d(TAG, "shouldWeOverrideUrlLoading " + url);
			return true;
		}

		return false;
	}

	private void showNewSearchButton() {
		// Skipped when there is no listener or when the listener reports multiple windows.
		if (mWebViewListener != null && !mWebViewListener.hasMultipleWindows()) {
			mWebViewListener.updateActionBarState(BridgeActionBarState.SHOW_NEW_SEARCH_BUTTON);
		}
	}

	/**
	 * Rebuilt on each call in a fixed order, and mobile links with no holder are skipped. The
	 * order matters because addAuthTokenIfNecessary stops at the first match.
	 */
	private List<String> urlsRequiringAuth() {
		ArrayList<String> list = new ArrayList<>();
		MobileLinkHolder mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.BOOK_FLIGHT_WRAPPED_DIRECT);
		if (mobileLinkHolder != null) {
			list.add(mobileLinkHolder.getStringValue());
		}

		mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.AWARD_PASSENGER_DIRECT);
		if (mobileLinkHolder != null) {
			list.add(mobileLinkHolder.getStringValue());
		}

		mobileLinkHolder = MobileLinksManager.getMobileLinkHolder(MobileLink.AWARD_BOOKING_PASSENGER);
		if (mobileLinkHolder != null) {
			list.add(mobileLinkHolder.getStringValue());
		}

		list.addAll(authUrls);
		DebugLog.d(TAG, "urlsRequiringAuth.." + list.toString());
		return list;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		mWebViewListener.onPageFinished(view, url);
		// Cleared here so that later navigations go through link inspection.
		isNewWindowClient = false;
		DebugLog.d(TAG, "onPageFinished");

	}


	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		mWebViewListener.onPageStarted(view, url);
		DebugLog.d(TAG, "onPageStarted");
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		DebugLog.d(TAG, "onReceivedError " + errorCode + " " + description + " " + failingUrl);
		mWebViewListener.onReceivedError(errorCode, description, failingUrl);
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		DebugLog.d(TAG, "onReceivedError " + error.toString());
		// Turns the request-based error into the same code, description and URL form as the older
		// overload.
		mWebViewListener.onReceivedError(error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
		DebugLog.d(TAG, "onReceivedError");

	}

	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		super.onReceivedHttpError(view, request, errorResponse);
		DebugLog.d(TAG, "onReceivedHttpError " + errorResponse.toString());
		mWebViewListener.onReceivedHttpError(request, errorResponse);
		DebugLog.d(TAG, "onReceivedHttpError");

	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		DebugLog.d(TAG, "onReceivedSslError " + error.toString());
		// The base implementation cancels the load.
		super.onReceivedSslError(view, handler, error);
		DebugLog.d(TAG, "onReceivedSslError");

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		DebugLog.d(TAG, "shouldOverrideUrlLoading");
		return shouldWeOverrideUrlLoading(view, request.getUrl().toString());
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		DebugLog.d(TAG, "shouldOverrideUrlLoading");
		return shouldWeOverrideUrlLoading(view, url);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		String url = request.getUrl().toString();
		DebugLog.d(TAG, "shouldInterceptRequest " + request.getMethod() + " to " + url);
		if (url.equalsIgnoreCase(rootRequestURL) || isNativeBooking) {
			addAuthTokenIfNecessary(url);
		}
		// Runs for every intercepted request, whether or not an auth cookie was written.
		AAWebViewUtils.INSTANCE.setSyncAdobeMidCookie(rootRequestURL);
		// The base class returns null, so the WebView loads the request itself.
		return super.shouldInterceptRequest(view, request);
	}

}
