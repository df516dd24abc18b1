package com.tl.uic.webkit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.tl.uic.Tealeaf;
import com.tl.uic.javascript.JavaScriptInterface;
import com.tl.uic.model.PropertyName;

import java.util.Map;

/**
 * Extension of the Android WebView implementing the Tealeaf JavaScript bridge.
 */

public class UICWebView extends WebView {

    private String url;

    //This view's Tealeaf Identification
    private PropertyName webViewId;

    /**
     * Gets the current UICWebView ID
     *
     * @return The {@link PropertyName webViewId}
     */
    public final PropertyName getWebViewId() {
        return webViewId;
    }

    /**
     * Used to set the UICWebView ID on this WebView
     *
     * @param mWebViewId The {@link PropertyName webViewId} to update to
     */
    public final void setWebViewId(final PropertyName mWebViewId) {
        this.webViewId = mWebViewId;
    }

    /**
     * Runs only outside edit mode, so a layout-editor preview never casts its context or registers
     * the bridge. The ID must be set before the bridge is added, because the bridge is built from
     * getWebViewId().getId().
     */
    private void init(){

        if(!isInEditMode()){

            // Setup the WebViewClient to gain control of WebView behavior
            setWebViewClient(new UICWebViewClient());
            // The chrome client needs the hosting Activity; if the context chain holds none, the
            // default chrome client is kept.
            final Activity activity = findActivity(getContext());
            if (activity != null) {
                setWebChromeClient(new UICWebChromeClient(activity));
            }

            // Create the Tealeaf identification object
            this.setWebViewId(Tealeaf.getPropertyName(this));



            // Add the JavaScript bridge
            this.addJavascriptInterface(new JavaScriptInterface(getContext(), this.getWebViewId().getId()), "tlBridge");
        }
    }

    private static Activity findActivity(final Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    /**
     * Constructs a new UICWebView instance
     *
     * @param mContext The application context
     */
    public UICWebView(final Context mContext) {
        super(mContext);
        init();
    }

    /**
     * Constructs a UICWebView instance with the provided parameters
     *
     * @param mContext The application context
     * @param mAttributes {@link AttributeSet} sent to instance of this View
     */
    public UICWebView(final Context mContext, final AttributeSet mAttributes) {
        super(mContext, mAttributes);
        init();
    }

    /**
     * Constructs a UICWebView instance with the provided parameters
     *
     * @param mContext The application context
     * @param mAttributes {@link AttributeSet} sent to instance of this View
     * @param mDefStyle The style defined for this {@link WebView}
     */
    public UICWebView(final Context mContext, final AttributeSet mAttributes, final int mDefStyle) {
        super(mContext, mAttributes, mDefStyle);
        init();
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Clears the stored URL and loads through loadDataWithBaseURL with a null base URL and an
        // empty history URL, so no Tealeaf cookie is set for inline data.
        url = null;
        super.loadDataWithBaseURL(url, data, mimeType, encoding, "");
    }

    @SuppressLint("NewApi")
    @Override
    public void loadUrl(String url) {
        // Delegates so that every URL load sets the cookie in one place.
        loadUrl(url, null);
    }

    @Override
    public final void loadUrl(String url, Map<String, String> headers) {
        // The URL is stored and the Tealeaf cookie set before super.loadUrl, so the first request
        // for the page already carries the cookie.
        this.url = url;
        // Set the Tealeaf cookie before the page is requested
        Tealeaf.setTLCookie(this.url);

        super.loadUrl(url, headers);
    }
}//End UICWebView
