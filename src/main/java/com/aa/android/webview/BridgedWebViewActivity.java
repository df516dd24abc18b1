/*
 * Hosts a stack of WebViews in the content layout, the last child being the visible one, and
 * serves as the listener that the booking clients and page script call back into. onCreate reads
 * the intent extras into a view model and loads the start URL, either posted as form data or
 * fetched with optional headers. Popups and new searches add views on top, while back navigation
 * closes dialogs, walks history or pops views. A current/previous header pair drives the action
 * bar, in the booking flow only. A 401 in the default flow pins the spinner and leads to a
 * re-login and a fresh search.
 */
package com.aa.android.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.Objects;
import com.aa.android.model.AAError;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.listeners.LoginRequestListener;
import com.aa.android.themes.AmericanActivity;
import com.aa.android.util.EventsUtils;
import com.aa.android.webview.databinding.ActivityBridgedWebViewBinding;
import com.aa.android.webview.model.AppUpdateHeader;
import com.aa.android.webview.model.BridgeActionBarState;
import com.aa.android.webview.model.BridgeWebStatus;
import com.aa.android.webview.model.FinishPageReservationInfo;

public class BridgedWebViewActivity extends AmericanActivity implements JavascriptInterfaceListener, WebViewListener {

    private static final String TAG = BridgedWebViewActivity.class.getSimpleName();

    private BridgedWebViewModel mViewModel;
    private ActivityBridgedWebViewBinding binding;

    // These are the current and previous action bar headers
    private AppUpdateHeader mCurrentAppHeader = AppUpdateHeader.fromBridgeActionBarState(null,
            BridgeActionBarState.HIDE_NEW_SEARCH_BUTTON);
    /**
     * Both slots start as the same header object, so a swap before any update leaves the bar
     * unchanged.
     */
    private AppUpdateHeader mPreviousAppHeader = mCurrentAppHeader;

    // This is for multiple WebView windows. It helps keep track of when to show the loading spinner
    private boolean mShowSpinnerForNextPage = false;

    // Set when a 401 is received; keeps the loading spinner from being hidden
    private boolean mHasUnauthorizedHttpError = false;

    private BookingWebViewClient mWebViewClient;
    private BookingWebChromeClient mWebChromeClient;
    private WebViewJavascriptInterface mJavascriptInterface;
    private WebView mCurrentVisibleWebView;

    /**
     * These clients are built once per activity and shared by every WebView this activity creates
     * itself; popup windows get their own clients from BookingWebChromeClient.
     */
    public BridgedWebViewActivity() {
        mWebViewClient = new BookingWebViewClient(this);
        mWebChromeClient = new BookingWebChromeClient(this);
        mJavascriptInterface = new WebViewJavascriptInterface(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(21)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(BridgedWebViewModel.class);
        mViewModel.parseExtras(getIntent().getExtras());

        binding = DataBindingUtil
                .inflate(getLayoutInflater(), R.layout.activity_bridged_web_view, null, false);

        setContentView(binding.getRoot());
        setActionBarTitle(mViewModel.getActionBarTitle());

        mCurrentVisibleWebView = createNewWebView();

        // The spinner is shown before the first load; the client's onPageFinished hides it.
        showLoading();

        if (mCurrentVisibleWebView != null) {
            // Index 0 puts the first view at the bottom of content's children, and later pushes
            // append above it.
            binding.content.addView(mCurrentVisibleWebView, 0);
            loadWebViewContent(mViewModel.getUrl());
        }

    }

    private void loadWebViewContent(String url) {
        // A POST load turns on cookies, third-party ones included, for this view; a GET sends the
        // view model's extra headers only when its tokens are not blank.
        if (mViewModel.shouldPostUrl()) {
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mCurrentVisibleWebView, true);
            mCurrentVisibleWebView.postUrl(url, mViewModel.buildFormData());
        } else {
            if (mViewModel.tokensAreBlank()) {
                mCurrentVisibleWebView.loadUrl(url);
            } else {
                mCurrentVisibleWebView.loadUrl(url, mViewModel.getAdditionalHeaders());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.default_bridge_options_menu, menu);

        menu.findItem(R.id.newSearch).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNewSearch();
            }
        });

        MenuItem item = menu.findItem(R.id.home);
        // Home starts hidden; onPrepareOptionsMenu sets its visibility from the current header on
        // every menu refresh.
        item.setVisible(false);
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The done button is shown only when the view model asks for one; otherwise it is left as
        // the menu resource defines it.
        if (mViewModel.hasDoneButton()) {
            item = menu.findItem(R.id.doneButton);
            item.setVisible(true);
            item.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem closeDialogItem = menu.findItem(R.id.closeDialog);
        MenuItem newSearchItem = menu.findItem(R.id.newSearch);
        MenuItem homeItem = menu.findItem(R.id.home);

        // Each invalidateOptionsMenu call from the header updates re-runs this method, so the
        // buttons mirror mCurrentAppHeader.
        boolean hasBackButton = mCurrentAppHeader.hasBack();
        boolean hasCloseDialogButton = mCurrentAppHeader.hasCancel();
        boolean hasNewSearchButton = mCurrentAppHeader.hasNewSearch();
        boolean hasHomeButton = mCurrentAppHeader.hasHome();

        closeDialogItem.setVisible(hasCloseDialogButton);
        newSearchItem.setVisible(hasNewSearchButton);
        homeItem.setVisible(hasHomeButton);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(hasBackButton);
            // The title is hidden whenever the cancel button is shown.
            actionBar.setDisplayShowTitleEnabled(!hasCloseDialogButton);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.closeDialog) {
            closeWebDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, even when goBack ignores it while the spinner is visible.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void doNewSearch() {
        // The fresh view is appended first, so it is the last child and survives the cleanup
        // below.
        pushWebViewOnStack(mViewModel.getUrl());
        if (hasMultipleChildren()) {
            int positionOfLastChild = binding.content.getChildCount() - 1;
            // Views are collected before removal so they can be destroyed once detached; for
            // example, with three children, indexes 0 and 1 are removed and destroyed, and the new
            // view moves to index 0.
            View[] removedViews = new View[positionOfLastChild];
            for (int i = 0; i < positionOfLastChild; i++) {
                removedViews[i] = binding.content.getChildAt(i);
            }
            binding.content.removeViews(0, positionOfLastChild);
            for (View removedView : removedViews) {
                if (removedView instanceof WebView) {
                    ((WebView) removedView).destroy();
                }
            }
        }
    }

    private boolean hasMultipleChildren() {
        return binding.content.getChildCount() > 1;
    }

    private void goBack() {
        // Back does nothing while the spinner is not gone. Otherwise the order is: close an open
        // web dialog, leave when the header has home, step back in the visible view's history, pop
        // a popup view, and finish when nothing was popped.
        if (binding.spinnerLayout.getRoot().getVisibility() == View.GONE) {
            setShowSpinnerForNextPage(false);
            if (mCurrentAppHeader.isDialogOpen()) {
                closeWebDialog();
            } else if (mCurrentAppHeader.hasHome()) {
                finish();
            } else if (mCurrentVisibleWebView != null && mCurrentVisibleWebView.canGoBack()) {
                mCurrentVisibleWebView.goBack();
            } else if (!(popWebViewFromStack())) {
                finish();
            }
        }
    }

    private WebView createNewWebView() {
        AAWebView webView = new AAWebView(this, mJavascriptInterface);
        webView.setTag("BridgedWebView");
        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(mWebChromeClient);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        return webView;
    }

    @SuppressLint("NewApi")
    private void closeWebDialog() {
        // The script is run on the UI thread, which WebView methods require; if there is no
        // visible view, the call is skipped.
        final String javascript = mViewModel.buildCloseDialogMessage();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCurrentVisibleWebView != null) {
                    mCurrentVisibleWebView.evaluateJavascript(javascript, null);
                }
            }
        });
    }

    private void reloginSilently(AAUser user) {
        mViewModel.reLoginSilently(user, new LoginRequestListener() {
            @Override
            protected void onLoginSuccess(final AAUser user) {
                // A success that still leaves the user logged out does nothing; only a logged-in
                // result reloads the start URL as a new search.
                if (user.isLoggedIn()) {
                    doNewSearch();
                }
            }

            @Override
            public void onSuccess(final AAUser object) {
                onLoginSuccess(object);
            }

            @Override
            public void onAARequestFailure(AAError error) {
                // Any failed silent login ends the activity.
                finish();
            }
        });

    }

    @Override
    protected void onUpPressed() {
        goBack();
    }

    @Override
    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(Objects.nullToEmpty(title).trim());
        }
    }

    @Override
    public void showFinishPage(FinishPageReservationInfo finishPageReservationInfo) {
        Intent intent = new Intent();
        // The caller receives the reservation info in the result intent with RESULT_OK before the
        // activity closes.
        intent.putExtra("finishPageReservationInfo", finishPageReservationInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setCloseIndicator() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_default);
        }
    }

    @Override
    public void setBackIndicator() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_default);
        }
    }

    @Override
    @Deprecated
    public void updateActionBarState(BridgeActionBarState bridgeActionBarState) {
        // Header changes apply only in the booking flow. The previous slot keeps the old header so
        // goToPreviousActionBarState can swap back. With more than one view stacked, the new
        // header is marked as a popup.
        if (mViewModel.getFlowType() == BridgedWebViewFlowType.BOOKING) {
            mPreviousAppHeader = mCurrentAppHeader;
            mCurrentAppHeader = AppUpdateHeader.fromBridgeActionBarState(mCurrentAppHeader, bridgeActionBarState);
            if (hasMultipleChildren()) {
                mCurrentAppHeader.setIsPopupWindow(true);
            }
            invalidateOptionsMenu();
        }
    }

    @Override
    public void updateActionBarState(AppUpdateHeader appHeader) {
        // Same as the state-based overload, but it takes a ready header from the caller instead of
        // deriving one.
        if (mViewModel.getFlowType() == BridgedWebViewFlowType.BOOKING) {
            mPreviousAppHeader = mCurrentAppHeader;
            mCurrentAppHeader = appHeader;
            if (hasMultipleChildren()) {
                mCurrentAppHeader.setIsPopupWindow(true);
            }
            invalidateOptionsMenu();
        }
    }

    @Override
    public void pushWebViewOnStack(String url) {
        if (binding.content != null) {
            WebView webViewToPushOnStack = createNewWebView();
            // Cookies, third-party ones included, are enabled before this view's first load, which
            // uses the same token rule as loadWebViewContent.
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webViewToPushOnStack, true);
            if (mViewModel.tokensAreBlank()) {
                webViewToPushOnStack.loadUrl(url);
            } else {
                webViewToPushOnStack.loadUrl(url, mViewModel.getAdditionalHeaders());
            }
            binding.content.addView(webViewToPushOnStack);
            mCurrentVisibleWebView = webViewToPushOnStack;
            // The bar switches to the popup state only when this push made more than one view.
            if (hasMultipleChildren()) {
                updateActionBarState(BridgeActionBarState.POPUP_WINDOW);
            }
        }
    }

    @Override
    public boolean popWebViewFromStack() {
        // Refuses to pop the last remaining view, returning false so goBack can finish the
        // activity instead.
        if (binding.content != null && hasMultipleChildren()) {
            int positionOfLastWebView = binding.content.getChildCount() - 1;
            binding.content.removeViewAt(positionOfLastWebView);
            // The view under the removed one becomes current; the cast requires every child of
            // content to be a WebView.
            mCurrentVisibleWebView = (WebView) binding.content.getChildAt
                    (binding.content.getChildCount() - 1);

            if (positionOfLastWebView == 1) { // We only have one WebView so we remove the X and display the BACK arrow and NEW SEARCH button
                // If the header before the popup state had a dialog open, swapping restores it;
                // otherwise the single window shows the new-search header.
                if (mPreviousAppHeader.isDialogOpen()) {
                    goToPreviousActionBarState();
                } else {
                    updateActionBarState(BridgeActionBarState.SHOW_NEW_SEARCH_BUTTON);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void pushWebViewOnStack(WebView webView) {
        // Called by BookingWebChromeClient with a view that already has its own clients; unlike
        // the URL overload, it loads nothing here.
        binding.content.addView(webView);
        if (hasMultipleChildren()) {
            updateActionBarState(BridgeActionBarState.POPUP_WINDOW);
        }
        mCurrentVisibleWebView = webView;
    }

    @Override
    public void onWebDialogOpened() {
        updateActionBarState(BridgeActionBarState.DIALOG_OPEN);
    }

    @Override
    public void onWebDialogClosed() {
        // Back on the start URL, the header from before the dialog is restored by swapping; on any
        // other page the new-search header is set.
        if (mViewModel.getUrl().equals(mCurrentVisibleWebView.getUrl())) {
            goToPreviousActionBarState();
        } else {
            updateActionBarState(BridgeActionBarState.SHOW_NEW_SEARCH_BUTTON);
        }
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // Load errors hide the spinner, subject to the 401 flag in hideLoading.
        hideLoading();
    }

    @RequiresApi(api = 23)
    @Override
    public void onReceivedHttpError(WebResourceRequest request, WebResourceResponse errorResponse) {
        // Only a 401 in the default flow is handled. The flag keeps the spinner up until a page
        // start on the start URL clears it. A logged-in user with stay-logged-in is re-logged
        // silently. Otherwise a login dialog runs, after which a logged-in user gets a new search
        // and a logged-out one triggers the logout event. A user who is not logged in gets only
        // the flag.
        if (mViewModel.getFlowType() == BridgedWebViewFlowType.DEFAULT && errorResponse.getStatusCode() == 401) {
            mHasUnauthorizedHttpError = true;
            final AAUser user = AAUser.getCurrentUser();
            if (user.isLoggedIn()) {
                if (AAUser.stayLoggedIn()) {
                    reloginSilently(user);
                } else {
                    getDialogs().showLoginDialog(new Runnable() {
                        @Override
                        public void run() {
                            if (AAUser.getCurrentUser().isLoggedIn()) {
                                doNewSearch();
                            } else {
                                EventsUtils.get().sendAsyncEvent("com.aa.android.event.logout", null);
                            }
                        }
                    });
                }
            }
        }
    }

    public void goToPreviousActionBarState() {
        if (mViewModel.getFlowType() == BridgedWebViewFlowType.BOOKING) {
            AppUpdateHeader previousAppHeader = mPreviousAppHeader;
            AppUpdateHeader currentAppHeader = mCurrentAppHeader;

            // Swapping rather than copying means two calls in a row return to the header shown
            // before the first.
            mCurrentAppHeader = previousAppHeader;
            mPreviousAppHeader = currentAppHeader;
            invalidateOptionsMenu();
        }
    }

    @Override
    public void onSessionExpired() {
        final AAUser user = AAUser.getCurrentUser();
        // The check reads the current user again, but the re-login gets the one captured above;
        // without stay-logged-in, or when logged out, the start URL is simply reloaded.
        if (AAUser.getCurrentUser().isLoggedIn() && AAUser.stayLoggedIn()) {
            reloginSilently(user);
        } else {
            doNewSearch();
        }
    }

    @Override
    public void showLoading() {
        if (binding.spinnerLayout != null) {
            binding.spinnerLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        // While a 401 is pending the spinner stays visible, which also makes goBack ignore back
        // presses.
        if (binding.spinnerLayout != null && !mHasUnauthorizedHttpError) {
            binding.spinnerLayout.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        // Only a load of the exact start URL clears the 401 flag; this runs after the client has
        // already shown the spinner.
        if (url.equals(mViewModel.getUrl())) {
            mHasUnauthorizedHttpError = false;
        }
    }

    @Override
    public void setShowSpinnerForNextPage(boolean show) {
        // BookingWebViewClient reads this through shouldShowSpinnerForNextPage before showing the
        // spinner for the review-and-pay page; goBack resets it to false.
        mShowSpinnerForNextPage = show;
    }

    @Override
    public void handleWebStatus(BridgeWebStatus status) {
        getDialogs().show(status.getErrorMessageHeading(), status.getErrorMessageText());
    }

    @Override
    public boolean shouldShowSpinnerForNextPage() {
        return mShowSpinnerForNextPage;
    }

    @Override
    public boolean hasMultipleWindows() {
        return hasMultipleChildren();
    }

    /**
     * Builds the explicit intent that starts this activity; setURI stores the link under a fixed
     * extra key and returns the builder for chaining.
     */
    public static class IntentBuilder {

        Context context;
        Intent intent;

        public IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, BridgedWebViewActivity.class);
        }

        public IntentBuilder setURI(String weblinkURL) {
            intent.putExtra("com.aa.android.uri", weblinkURL);
            return this;
        }

        public Intent build() {
            return intent;
        }

    }
}
