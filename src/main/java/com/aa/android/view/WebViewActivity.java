/*
 * Shows web content inside the activity, chosen from launch extras: a URI string, a MobileLink
 * resolved to a URI, or raw HTML, optionally sent as a form POST. onCreate checks the extras and
 * finishes early when neither a URI nor HTML is available. It then builds a WebView, adds it to
 * the content frame, configures JavaScript, zoom and caching, and installs a client. The client
 * keeps navigation on allowed hosts, shows the spinner while pages load, asks before resubmitting
 * forms and retries a failed main page. The uri field is shared between onCreate and the client's
 * host check, and the back key walks the WebView history before leaving.
 */
package com.aa.android.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.enums.MobileLink;
import com.aa.android.util.DebugLog;
import com.aa.android.util.JavascriptBinder;
import com.aa.android.view.util.KeyValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class WebViewActivity extends BaseActivity {
    private static final String TAG = WebViewActivity.class.getSimpleName();
    private WebView webview;
    /**
     * Set from the displayaadvantageheader extra; when true the title becomes the aadvantage
     * string.
     */
    private boolean displayHeader = false;
    /**
     * Parsed target page, also read by shouldOverrideUrlLoading to keep links to the same host
     * inside the WebView; it stays null for HTML-only content.
     */
    private Uri uri;
    @Bind(R.id.spinner)
    View activityIndicator;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView history while there is any; only with no history left
        // does the key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void clearCache(boolean includeDiskFiles) {
        webview.clearCache(includeDiskFiles);
    }

    protected void doZoomInTransition() {
        doTransition(R.anim.zoom_enter, 0);
    }

    protected void doZoomOutTransition() {
        doTransition(0, R.anim.zoom_exit);
    }

    /**
     * The zoom helpers pass 0 for the side they leave out, which tells overridePendingTransition
     * to use no animation there.
     */
    protected void doTransition(int enterAnimRes, int exitAnimRes) {
        overridePendingTransition(enterAnimRes, exitAnimRes);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //check the intent
        Bundle extras = getIntent().getExtras();
        String uriString = null;
        String htmlString = null;
        List<KeyValuePair> postData = null;
        boolean isPost = false;

        // Reset before reading extras so that a missing entry leaves no URI for the checks below.
        uri = null;
        if (extras != null) {
            uriString = extras.getString("com.aa.android.uri");
            htmlString = extras.getString("com.aa.android.html");
            postData = extras.getParcelableArrayList("com.aa.android.postdata");
            isPost = extras.getBoolean("com.aa.android.post", false);
            DebugLog.d(TAG, "uriString: " + uriString);
            DebugLog.d(TAG, "htmlString: " + htmlString);
            this.displayHeader = extras.getBoolean("com.aa.android.displayaadvantageheader");

            MobileLink mobileLink = (MobileLink) extras.getSerializable("com.aa.android.mobilelink");
            if (uriString != null) {
                uri = Uri.parse(uriString);
                if (uri == null) {
                    DebugLog.e(TAG, "Invalid Uri: " + uriString);
                    finish();
                    return;
                }
            }

            // A MobileLink is consulted only when no URI string was given; a null result from
            // getMobileLink ends the activity.
            if ((uri == null) && (mobileLink != null)) {
                uriString = getMobileLink(getMobileLinkHolder(mobileLink).getStringValue());
                DebugLog.d(TAG, "uriString from mobile link: ");

                if (uriString == null) {
                    DebugLog.e(TAG, "MobileLink Uri not found: " + mobileLink);
                    finish();
                    return;
                }

                uri = Uri.parse(uriString);
                if (uri == null) {
                    DebugLog.e(TAG, "Invalid MobileLink Uri: " + uriString);
                    finish();
                    return;
                }
            } else if ((uri == null) && (htmlString == null)) {
                DebugLog.e(TAG, "HTML was null.");
                finish();
                return;
            }
        }

        // Repeats the check for launches with no extras at all, so every later step has either uri
        // or htmlString.
        if ((uri == null) && (htmlString == null)) {
            DebugLog.e(TAG, "Uri is: " + uri + " htmlString is: " + htmlString);
            finish();
            return;
        }

        setContentView(R.layout.webview);
        ButterKnife.bind(this);

        if (displayHeader) {
            setTitle(R.string.aadvantage);
        }

        // The WebView is created in code and inserted at index 0, so it draws beneath any children
        // the layout already placed in the content frame.
        webview = new WebView(this);

        ViewGroup frame = (ViewGroup) findViewById(R.id.content);
        frame.addView(webview, 0);

        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        webview.getSettings().setAppCachePath(cacheDirPath);

        webview.getSettings().setJavaScriptEnabled(true);
        // Pages reach the JavascriptBinder object under this name, which only works because
        // JavaScript was enabled on the line above.
        webview.addJavascriptInterface(new JavascriptBinder(this), "JavascriptBinder");
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.getSettings().setBuiltInZoomControls(false);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        // 8 MB
        webview.getSettings().setAppCacheMaxSize(8388608L);

        //allow file urls.
        webview.getSettings().setAllowFileAccess(true);
        // The app cache uses the cache directory path and the size limit set above.
        webview.getSettings().setAppCacheEnabled(true);

        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // Final copy for the anonymous client and callbacks; it holds the MobileLink result when
        // that was used, and is null for HTML-only content.
        final String pageString = uriString;

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onFormResubmission(WebView view, final Message dontResend, final Message resend) {
                // Blocks until the user chooses: Resubmit sends the resend message and Cancel
                // sends dontResend, and the dialog cannot be dismissed any other way.
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                builder.setTitle(getString(R.string.resubmit_dialog_title));
                builder.setPositiveButton(getString(R.string.resubmit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resend.sendToTarget();
                    }
                });
                builder.setNeutralButton(getString(R.string.start_over), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Steps back by the current index to reach the first history entry; for
                        // example, at index 3 it moves by -3 to index 0.
                        WebBackForwardList clearHistoryList = webview.copyBackForwardList();
                        webview.goBackOrForward(-clearHistoryList.getCurrentIndex());
                    }
                });
                builder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dontResend.sendToTarget();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean runOverride = false;
                Uri uriForWebView = null;
                try {
                    uriForWebView = Uri.parse(url);
                } catch (Exception e) {
                    DebugLog.e(TAG, "Couldn't parse uri", e);
                }

                if (uriForWebView != null) {
                    // Opens the URL in another app and returns true unless its host is the Twitter
                    // API host, the host of uri, or the hard-coded domain or one of its
                    // subdomains; those return false and load inline. A hostless URL such as a
                    // mailto: link fails every host test, so it goes external, while a URL that
                    // fails to parse stays in the WebView.
                    if (!(((uriForWebView.getHost() != null) && uriForWebView.getHost().equals("api.twitter.com"))
                            || ((uri != null) && (uriForWebView.getHost() != null) && uriForWebView.getHost().equals(uri.getHost())))
                            && !((uriForWebView.getHost() != null) && (uriForWebView.getHost().equals("aa.com") || uriForWebView.getHost().endsWith(".aa.com")))) {
                        //Don't let the user leave the original uri
                        runOverride = true;
                        //goto the browser app.
                        startActivity(new Intent(Intent.ACTION_VIEW, uriForWebView));
                    }
                }

                return runOverride;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The spinner is shown here and hidden again in onPageFinished.
                setProgressBarIndeterminate(true);
                setProgressBarIndeterminateVisibility(true);
                activityIndicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                setProgressBarIndeterminate(true);
                setProgressBarIndeterminateVisibility(false);
                activityIndicator.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // When the main page fails, it retries with main.html appended directly, so a
                // pageString ending in "/" yields ".../main.html". The retry URL no longer equals
                // pageString, so a second failure does not retry again. Failures of any other URL
                // are ignored.
                if (pageString != null && pageString.equals(failingUrl)) {
                    webview.loadUrl(pageString + "main.html");
                } else if ("http://HTML5app.com/app/main.html".equals(failingUrl)) {
                    // The page failed, but it was only the offline version we were checking for. Do nothing.
                    DebugLog.i(TAG, "No offline version cached.");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        if (isPost && postData != null) {
            // On Lollipop and later, cookie removal is asynchronous, so the POST is issued from
            // the callback and runs only after the cookies are gone. Older versions remove cookies
            // synchronously before posting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                final List<KeyValuePair> pageData = postData;
                CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean aBoolean) {
                        DebugLog.i(TAG, "removed cookies returned value: " + aBoolean.booleanValue());
                        webview.postUrl(pageString, buildFormData(pageData));
                    }
                });
            } else {
                CookieManager.getInstance().removeAllCookie();
                webview.postUrl(uriString, buildFormData(postData));
            }
        } else if (htmlString == null) {
            webview.loadUrl(uriString);
        } else {
            webview.loadData(htmlString, "text/html", "UTF-8");
        }
    }

    /**
     * Builds a form-encoded body in which each key and value is UTF-8 URL-encoded and followed by
     * "&". For example, pairs (a,1) and (b c,2) give "a=1&b+c=2&", trailing "&" included. A pair
     * whose encoding throws is logged and skipped, null keys or values become the text "null", and
     * an empty list gives an empty array.
     */
    private byte[] buildFormData(List<KeyValuePair> postData) {
        String form = "";
        for (KeyValuePair pair : postData) {
            try {
                form = form.concat(URLEncoder.encode(String.valueOf(pair.getKey()), "UTF-8") + "="
                        + URLEncoder.encode(String.valueOf(pair.getValue()), "UTF-8") + "&");
            } catch (UnsupportedEncodingException e) {
                DebugLog.e(TAG, "Couldn't encode form data", e);
            }
        }
        return form.getBytes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the options menu each time the activity returns to the foreground.
        invalidateOptionsMenu();
    }

    @Override
    protected void onUpPressed() {
        // Up behaves the same as the Back action.
        onBackPressed();
    }
}
