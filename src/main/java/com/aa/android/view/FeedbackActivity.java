/*
 * Shows a feedback web page built from the bundled feedback.html asset, with app version, device
 * info, OS release and any push token filled into its %0 to %5 placeholders. It checks
 * connectivity first; when offline it shows an error dialog and does not create the WebView. The
 * page is loaded from a string through loadHtmlContent, and the chrome and web view clients are
 * each given this activity. The title is mirrored into the action bar's custom title view when
 * there is one.
 */
package com.aa.android.view;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.aa.android.R;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.Reachability;
import com.aa.android.util.Reachability.NetworkStatus;
import com.aa.android.webservices.LoginSettings;

public class FeedbackActivity extends Activity {

    WebView webView;
    View spinner;
    boolean pageLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        // load the action bar
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // look up the title view in the custom view
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            View customView = actionBar.getCustomView();
            if (customView != null) {
                // titleView is only set when the action bar has a custom view; onTitleChanged then
                // copies each new title into it.
                titleView = (TextView) customView.findViewById(R.id.ab_title);
            }
        }
        // Do not fire this unless there is a connection available
        if (Reachability.getNetworkStatus(this) == NetworkStatus.NOT_REACHABLE) {
            if (Reachability.isAirplaneModeOn(FeedbackActivity.this)) {
                showErrorDialog(getResources().getString(R.string.error_airplane_mode_title),
                        getResources().getString(R.string.error_airplane_mode_desc));
            }
            else {
                showErrorDialog(getResources().getString(R.string.error_connection_title),
                        getResources().getString(R.string.error_connection_desc));
            }
            // Returning here leaves webView and spinner null.
            return;
        }
        spinner = (View) findViewById(R.id.spinner);
        webView = new WebView(this);
        ((ViewGroup) findViewById(R.id.content)).addView(webView, 0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new FeedbackChromeClient(this));
        webView.setWebViewClient(new FeedbackWebViewClient(this));
        // load the local html content to pass special parameters
        String feedbackHtml = CommonUtils.loadAssetText(this, "feedback.html");
        // String.replace substitutes every occurrence of each placeholder.
        feedbackHtml = feedbackHtml.replace("%0", CommonUtils.getAppVersionInfo());
        feedbackHtml = feedbackHtml.replace("%1", CommonUtils.getDeviceInfo());
        feedbackHtml = feedbackHtml.replace("%2", Build.VERSION.RELEASE);
        // if we have a pushToken make sure to pass it in to the webview
        String pushToken = LoginSettings.getPushToken();
        if (pushToken != null && pushToken.length() != 0) {
            // The token is sent once and then cleared, so the next feedback page gets an empty %3
            // unless a new token has been stored.
            feedbackHtml = feedbackHtml.replace("%3", pushToken);
            // clear the push token
            LoginSettings.setPushToken("");
        }
        else {
            feedbackHtml = feedbackHtml.replace("%3", "");
        }
        // Unused placeholders are blanked so the raw markers do not appear on the page.
        feedbackHtml = feedbackHtml.replace("%4", "");
        feedbackHtml = feedbackHtml.replace("%5", "");
        pageLoaded = false;
        loadHtmlContent(webView, feedbackHtml);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the options menu on each resume.
        invalidateOptionsMenu();
    }

    private TextView titleView;

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private void loadHtmlContent(WebView webView, String htmlContent) {
        //inject the html
        //create an encoded string equivalent for percent signs(%), single quote('), question mark(?)
        //and pound sign(#), and nothing else, then store it in a StringBuilder.
        int contentLength = htmlContent.length();
        // The capacity is only a starting size; each encoded character adds two more, so "50%
        // off?" becomes "50%25 off%3f".
        StringBuilder encodedHTMLContent = new StringBuilder(contentLength);
        for (int i = 0; i < contentLength; i++) {
            switch (htmlContent.charAt(i)) {
                case 39:
                    encodedHTMLContent.append("%27");
                    break;
                case 63:
                    encodedHTMLContent.append("%3f");
                    break;
                case 35:
                    encodedHTMLContent.append("%23");
                    break;
                case 37:
                    encodedHTMLContent.append("%25");
                    break;
                default:
                    encodedHTMLContent.append(htmlContent.charAt(i));
            }
        }
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // loadData treats non-base64 data as URL-encoded, so an unescaped % would be read as an
        // escape and # or ? as URL delimiters, garbling or cutting off the page.
        webView.loadData(encodedHTMLContent.toString(), "text/html", "UTF-8");
    }

    protected void showJsAlertDialog(JsResult result, String title, String message) {
        // Skipped when the activity is finishing, since a dialog cannot attach to a closing
        // window.
        if (!isFinishing()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            // Not cancelable, so the JsResult is resolved only through the OK listener, and the
            // page's JavaScript waits until then.
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButton(android.R.string.ok, new JsResultOkListener(this, result));
            alertDialog.show();
        }
    }

    protected void showErrorDialog(String title, String message) {
        if (!isFinishing()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton(android.R.string.ok, new ErrorDialogOkListener(this));
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

}
