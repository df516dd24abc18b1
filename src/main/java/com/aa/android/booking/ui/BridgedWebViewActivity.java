/*
 * Hosts a stack of web views for a web flow and keeps the action bar in step with header state
 * that the pages report back. onCreate parses the intent through the view model and builds the
 * shared clients. An external entry URL is handed to another app; otherwise the layout is
 * inflated, the first view is added at the bottom of binding.content, and the entry URL is loaded
 * by GET, form POST or an OkHttp POST whose body is fed into the view. Extra windows are pushed as
 * further children, and the last child is tracked as the visible view. Header changes keep a
 * current/previous pair, apply only to the BOOKING flow, and reach the menu through
 * invalidateOptionsMenu and onPrepareOptionsMenu.
 */
package com.aa.android.booking.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.R;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.authentication.BridgeAuthenticationHandler;
import com.aa.android.booking.ui.toggle.AAFeaturePostWithAuth;
import com.aa.android.booking.ui.viewmodel.BridgedWebViewModel;
import com.aa.android.network.exceptions.ExceptionUtils;
import com.aa.android.ui.american.view.AmericanActivity;
import com.aa.android.util.WebUtilsKt;
import com.aa.android.webview.AAWebView;
import com.aa.android.webview.BridgedWebViewFlowType;
import com.aa.android.webview.DefaultLinkInspector;
import com.aa.android.webview.JavascriptInterfaceListener;
import com.aa.android.webview.LinkInspector;
import com.aa.android.webview.WebViewJavascriptInterface;
import com.aa.android.webview.WebViewListener;
import com.aa.android.webview.databinding.ActivityBridgedWebViewBinding;
import com.aa.android.webview.model.AppUpdateHeader;
import com.aa.android.webview.model.BridgeActionBarState;
import com.aa.android.webview.model.BridgeWebStatus;
import com.aa.android.webview.model.FinishPageReservationInfo;
import com.aa.android.webview.util.WebEventsUtil;
import com.aa.network2.HttpClientBuilderFactory;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BridgedWebViewActivity extends AmericanActivity implements
        WebViewListener, JavascriptInterfaceListener, Injectable {

    private static final String TAG = BridgedWebViewActivity.class.getSimpleName();

    /**
     * Holds a copy of the current action bar state.
     */
    private AppUpdateHeader mCurrentAppHeader = AppUpdateHeader.fromBridgeActionBarState(null, BridgeActionBarState.HIDE_NEW_SEARCH_BUTTON);

    /**
     * Holds the action bar state before {@link #mCurrentAppHeader}.
     */
    private AppUpdateHeader mPreviousAppHeader = mCurrentAppHeader;

    /**
     * Whether the spinner should be shown for the next page.
     */
    private boolean mShowSpinnerForNextPage = false;
    /**
     * Set by a 401 from a matching host in the DEFAULT flow. While it is true, hideLoading leaves
     * the spinner covering the page behind the login dialog. It is cleared only when the entry URL
     * starts loading again.
     */
    private boolean mHasUnauthorizedHttpError = false;
    /**
     * The same bridge object is passed to every AAWebView this activity creates, and it reports
     * back to this activity. onCreate sets its header lock from the view model.
     */
    private WebViewJavascriptInterface mJavascriptInterface = new WebViewJavascriptInterface(this);

    /**
     * Passed to both clients and read by postUrlWithAuth for the Authorization header; that method
     * null-checks it before use.
     */
    @Inject
    public BridgeAuthenticationHandler tokensHandler;
    /**
     * Consulted only in onCreate: an entry URL it reports as external is opened with ACTION_VIEW
     * and the activity finishes.
     */
    private LinkInspector linkInspector = new DefaultLinkInspector();

    /**
     * Created once in onCreate and reused for every authenticated POST; a cookie jar is set on it
     * each time before build.
     */
    private OkHttpClient.Builder okHttpClientBuilder;

    /**
     * Always the topmost child of binding.content, and the target of loads, script calls and back
     * navigation. Push and pop keep it in step with the container.
     */
    private WebView mCurrentVisibleWebView;
    private ActivityBridgedWebViewBinding binding;

    /**
     * Shared by every web view created here; createNewWebView also falls back to its
     * rootRequestURL when the view model has no URL.
     */
    private BookingWebViewClient mWebViewClient;
    private BookingWebChromeClient mWebChromeClient;
    /**
     * Holds the pending file chooser callback between onShowFileChooser and the chooser result; it
     * is nulled after each result so a value is delivered at most once.
     */
    private ValueCallback<Uri[]> fileUploadCallback = null;
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches the started state.
     */
    private ActivityResultLauncher<Intent> openFileChooserActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> handleFileChooserResult(result));
    /**
     * Created in onCreate before anything else reads it; it supplies the entry URL, flow type,
     * tokens, headers, form data and the retry flag.
     */
    private BridgedWebViewModel mViewModel;


    /**
     * Checks the client for internet connection before creating the web view.
     */
    private void checkInternetConnection() {
        // Only warns with a dialog; creation continues whether or not a connection exists.
        if (!WebEventsUtil.Companion.connectedToInternet(this)) {
            getDialogs().show(
                    MwsIconType.ALERT,
                    getString(R.string.connection_error_title),
                    getString(R.string.connection_error_message),
                    true, null);
        }
    }

    private void closeWebDialog() {
        // The script comes from the view model. evaluateJavascript must run on the UI thread, and
        // runOnUiThread runs the block at once if already there. The null check covers a missing
        // visible view.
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

    /**
     * Reverses the user to the entry url regardless of where they were in the flow.
     */
    private void doNewSearch() {
        // The fresh entry view is pushed first, so a view is always visible; then every older
        // child beneath it is removed. For example, with 3 children the push makes 4,
        // numChildToRemove is 3, and indices 0 to 2 go, leaving the new view alone at index 0.
        pushWebViewOnStack(mViewModel.getUrl());
        if (hasMultipleChildren()) {
            int numChildToRemove = binding.content.getChildCount() - 1;
            // Views are collected before removeViews so they can still be destroyed afterwards,
            // releasing each removed WebView's resources.
            View[] removedViews = new View[numChildToRemove];
            for (int i = 0; i < numChildToRemove; i++) {
                removedViews[i] = binding.content.getChildAt(i);
            }
            binding.content.removeViews(0, numChildToRemove);
            for (View removedView : removedViews) {
                if (removedView instanceof WebView) {
                    ((WebView) removedView).destroy();
                }
            }
        }
    }

    private void goBack() {
        // Back is ignored while the spinner is showing. Otherwise the order is: close an open web
        // dialog, finish when the header has home, step back in the visible view's history, pop
        // the stack, and finish when only the base view is left.
        if (binding.spinnerLayout.webviewSpinnerLayout.getVisibility() == View.GONE) {
            setShowSpinnerForNextPage(false);
            if (mCurrentAppHeader.isDialogOpen()) {
                closeWebDialog();
            } else if (mCurrentAppHeader.hasHome()) {
                finish();
            } else {
                if (mCurrentVisibleWebView != null && mCurrentVisibleWebView.canGoBack()) {
                    mCurrentVisibleWebView.goBack();
                } else {
                    if (!popWebViewFromStack()) {
                        finish();
                    }
                }
            }
        }
    }

    private void handleFileChooserResult(ActivityResult result) {
        // Returns early when no chooser request is pending, e.g. a result arriving after the
        // callback was already used.
        if (fileUploadCallback == null) {
            return;
        }
        // The callback gets null on cancel or when no data URI came back, which ends the WebView's
        // pending request; only a single chosen URI is passed on.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();

            if (data != null && data.getData() != null) {
                fileUploadCallback.onReceiveValue(new Uri[]{data.getData()});
            } else {
                fileUploadCallback.onReceiveValue(null);
            }
        } else {
            fileUploadCallback.onReceiveValue(null);
        }
        fileUploadCallback = null;
    }

    /**
     * Creates a new web view set up with this activity's clients and the entry url.
     *
     */
    public WebView createNewWebView() {

        // Prefers the view model's entry URL, then the client's rootRequestURL, else null. The URL
        // goes only to the AAWebView constructor; callers do the actual loading.
        String url = null;
        if (mViewModel.getUrl() != null) {
            url = mViewModel.getUrl();
        } else if (mWebViewClient.rootRequestURL != null) {
            url = mWebViewClient.rootRequestURL;
        }
        AAWebView webView = new AAWebView(this, mJavascriptInterface, url);
        webView.setTag("BridgedWebView");
        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(mWebChromeClient);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Third-party cookies are enabled per view, so each new window needs this call.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        return webView;
    }


// --------------------------------------------> Public Functions

    public void goToPreviousActionBarState() {
        // Swaps instead of copying, so two calls in a row restore the original header. Only the
        // BOOKING flow changes headers.
        if (mViewModel.getFlowType() == BridgedWebViewFlowType.BOOKING) {
            AppUpdateHeader tempHeader = mCurrentAppHeader;
            this.mCurrentAppHeader = mPreviousAppHeader;
            this.mPreviousAppHeader = tempHeader;
            invalidateOptionsMenu();
        }
    }

    /**
     * This hides the Progress Spinner Modal
     */
    @Override
    public void hideLoading() {
        // The spinner stays visible while an unauthorized error is pending, even when a page
        // finishes or fails.
        if (binding.spinnerLayout != null && !mHasUnauthorizedHttpError) {
            binding.spinnerLayout.webviewSpinnerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(21)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are parsed before any code reads the URL, flow type or tokens.
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(BridgedWebViewModel.class);
        mViewModel.parseExtras(getIntent().getExtras());

        // The clients must exist before createNewWebView, which reads mWebViewClient.
        mWebViewClient = new BookingWebViewClient(this, tokensHandler);
        mWebChromeClient = new BookingWebChromeClient(this, tokensHandler);

        okHttpClientBuilder = new HttpClientBuilderFactory().create();

        checkInternetConnection();

        // An external entry URL leaves the activity before inflation, so binding is never set on
        // this path.
        if (mViewModel.getUrl() != null && linkInspector.isLinkExternal(mViewModel.getUrl())) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mViewModel.getUrl())));
            finish();
            return;
        }
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_bridged_web_view, null, false);
        setContentView(binding.getRoot());

        setActionBarTitle(mViewModel.getActionBarTitle());

        // Must be set before the first page loads, so header text reported by the page is locked
        // from the start.
        mJavascriptInterface.lockActionBarText = mViewModel.shouldLockHeaderText();

        // The first view goes in at index 0 and becomes the base of the stack, which
        // popWebViewFromStack never removes.
        mCurrentVisibleWebView = createNewWebView();
        showLoading();
        if (mCurrentVisibleWebView != null) {
            binding.content.addView(mCurrentVisibleWebView, 0);
            if (mViewModel.getUrl() == null) {
                showSystemErrorAlert();
            }
            loadWebViewContent(mViewModel.getUrl());
        }
    }

    /**
     * This creates and sets the default options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.default_bridge_options_menu, menu);

        // Items use action views, so their clicks go through view listeners and not
        // onOptionsItemSelected.
        MenuItem searchHeaderItem = menu.findItem(R.id.newSearch);
        searchHeaderItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNewSearch();
            }
        });

        final MenuItem homeItem = menu.findItem(R.id.home);
        // Home starts hidden; onPrepareOptionsMenu sets its real visibility from the current
        // header.
        homeItem.setVisible(false);
        homeItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The done button is shown only when the view model asks for it; onPrepareOptionsMenu
        // never changes its visibility afterwards.
        if (mViewModel.hasDoneButton()) {
            final MenuItem doneButton = menu.findItem(R.id.doneButton);
            doneButton.setVisible(true);
            doneButton.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, even when goBack ignores it because the spinner is up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the close-dialog item is handled here; the other items handle clicks through their
        // action views.
        if (item.getItemId() == R.id.closeDialog) {
            closeWebDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the content if a retry was requested, otherwise hides the spinner.
     *
     * @param view
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // The retry flag is set by postUrlWithAuth on a 401, which also turns off post-with-auth.
        // On the next finish the flag is cleared and loadWebViewContent falls through to form POST
        // or GET, so the retry happens once. The spinner stays up meanwhile.
        if (mViewModel.getRetryLoadingContent()) {
            mViewModel.setRetryLoadingContent(false);
            loadWebViewContent(mViewModel.getUrl());
        } else {
            hideLoading();
        }
    }

    /**
     * Called whenever a new WebView page is loaded. Resets the unauthorized flag for the entry url and shows the spinner.
     *
     * @param view
     * @param url
     */
    @Override
    public void onPageStarted(WebView view, String url) {
        // Only a load of the exact entry URL clears the unauthorized flag; any other page keeps
        // it.
        if (url.equals(mViewModel.getUrl())) {
            mHasUnauthorizedHttpError = false;
        }
        showLoading();
    }

    /**
     * Prepares all the items in the action bar based on what features are
     * visible and which are not.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem closeDialogIcon = menu.findItem(R.id.closeDialog);
        MenuItem newSearchItem = menu.findItem(R.id.newSearch);
        MenuItem homeItem = menu.findItem(R.id.home);

        // Visibility comes entirely from the current header. The title is hidden while the cancel
        // item is shown.
        boolean hasBack = mCurrentAppHeader.hasBack();
        boolean hasCancel = mCurrentAppHeader.hasCancel();
        boolean hasNewSearch = mCurrentAppHeader.hasNewSearch();
        boolean hasHome = mCurrentAppHeader.hasHome();

        closeDialogIcon.setVisible(hasCancel);
        newSearchItem.setVisible(hasNewSearch);
        homeItem.setVisible(hasHome);


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(hasBack);
            actionBar.setDisplayShowTitleEnabled(!hasCancel);
        }
        return true;
    }

    @Override
    public void onReceivedHttpError(WebResourceRequest request, WebResourceResponse errorResponse) {
        // Reacts only in the DEFAULT flow, for hosts accepted by isAAUrl and status 401. Other
        // HTTP errors are ignored here.
        if ((mViewModel.getFlowType() == BridgedWebViewFlowType.DEFAULT)
                && WebUtilsKt.isAAUrl(request.getUrl().getHost())
                && (errorResponse.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED)) {

            mHasUnauthorizedHttpError = true;

            // After login the flow restarts from the entry URL through doNewSearch, which discards
            // any pushed windows.
            getDialogs().showLoginDialog(new Runnable() {
                @Override
                public void run() {
                    doNewSearch();
                }
            });
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Any earlier pending callback is replaced. Returning true tells WebView the result will
        // arrive through the callback; fileChooserParams is not consulted, and any openable type
        // is offered.
        fileUploadCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooserIntent = Intent.createChooser(intent, "Choose file");
        openFileChooserActivity.launch(chooserIntent);
        return true;
    }

    @Override
    public void onWebDialogClosed() {
        // If the visible view is back on the entry URL, the header from before the dialog is
        // restored; otherwise the new-search state is applied.
        if (mViewModel.getUrl().equals(mCurrentVisibleWebView.getUrl())) {
            goToPreviousActionBarState();
        } else {
            updateActionBarState(BridgeActionBarState.SHOW_NEW_SEARCH_BUTTON);
        }
    }

    /**
     * @param url this should be in valid URL format
     */
    @Override
    public void openInExternalBrowser(String url) {
        // Removes the window that asked for the external link before leaving. With only the base
        // view, the pop does nothing and the base stays.
        popWebViewFromStack();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Backs up one view but does not clear the back stack at all
     *
     * @return whether or not there was something to pop off the back stack
     */
    @Override
    public boolean popWebViewFromStack() {
        // The base view is never removed. For example, with 2 children lastChild is 1: that view
        // is removed, the base becomes visible, and the header is restored.
        if (binding.content != null && hasMultipleChildren()) {
            int childCount = binding.content.getChildCount();
            int lastChild = childCount - 1;

            binding.content.getChildCount();
            binding.content.removeViewAt(lastChild);
            binding.content.getChildCount();
            // The cast assumes every child of the container is a WebView.
            mCurrentVisibleWebView = (WebView) binding.content.getChildAt(binding.content.getChildCount() - 1);

            // lastChild equal to 1 means only the base view remains, so the popup header is
            // replaced by the previous dialog header or by the new-search state.
            if (lastChild == 1) {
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

    /**
     * Creates a new instance of the webview object and puts it on the stack, showing it over the top of any other views.
     *
     * @param url A basic url to be loaded when the window pushed
     */
    @Override
    public void pushWebViewOnStack(String url) {
        // Does nothing before the layout exists, e.g. after the external-link exit in onCreate.
        if (binding.content != null) {
            WebView newWebView = createNewWebView();

            // send the auth headers only when tokens are present
            if (mViewModel.tokensAreBlank()) {
                // Auth headers are sent only when tokens are present.
                newWebView.loadUrl(url);
            } else {
                newWebView.loadUrl(url, mViewModel.getAdditionalHeaders());
            }

            binding.content.addView(newWebView);
            mCurrentVisibleWebView = newWebView;
            // The popup header applies only when the new view sits above the base.
            if (hasMultipleChildren()) {
                updateActionBarState(BridgeActionBarState.POPUP_WINDOW);
            }
        }
    }

    /**
     * Sets the title override for the WebView to replace the normal title bar.
     *
     * @param title Title to use in the action bar header, regardless of what the webview says
     */
    @Override
    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A null title becomes empty, and surrounding whitespace is trimmed.
            actionBar.setTitle(Objects.nullToEmpty(title).trim());
        }
    }

    /**
     * Sets the back indicator on the action bar.
     */
    @Override
    public void setBackIndicator() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_default);
        }
    }

    /**
     * Sets the close indicator on the action bar.
     */
    @Override
    public void setCloseIndicator() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_default);
        }
    }

    @Override
    public void showFinishPage(FinishPageReservationInfo finishPageReservationInfo) {
        // The reservation info goes back to the caller as the activity result under the
        // "finishPageReservationInfo" key.
        Intent intent = new Intent();
        intent.putExtra("finishPageReservationInfo",
                finishPageReservationInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * This shows the Progress Spinner Modal
     */
    @Override
    public void showLoading() {
        // This can be called before any page event, so it checks that the spinner layout exists.
        if (binding.spinnerLayout != null) {
            binding.spinnerLayout.webviewSpinnerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This is deprecated method. AppUpdateHeader type will be passed to updateActionBarState from now on.
     * <p>
     * Updates the state of the action bar.
     *
     * @param state Available states for margins and bar type
     */
    @Deprecated
    @Override
    public void updateActionBarState(BridgeActionBarState state) {
        // The old header is kept for goToPreviousActionBarState, and the new one is derived from
        // it plus the state. While a window is stacked it is marked as a popup.
        // invalidateOptionsMenu then triggers onPrepareOptionsMenu. Other flows keep the initial
        // header.
        if (mViewModel.getFlowType() == BridgedWebViewFlowType.BOOKING) {
            mPreviousAppHeader = mCurrentAppHeader;
            this.mCurrentAppHeader = AppUpdateHeader.fromBridgeActionBarState(mCurrentAppHeader, state);
            if (hasMultipleChildren()) {
                mCurrentAppHeader.setIsPopupWindow(true);
            }
            invalidateOptionsMenu();
        }
    }

    @Override
    public void updateActionBarState(AppUpdateHeader appUpdateHeader) {
        // The passed object itself becomes the current header, and setIsPopupWindow changes that
        // same object.
        if (mViewModel.getFlowType() == BridgedWebViewFlowType.BOOKING) {
            mPreviousAppHeader = mCurrentAppHeader;
            mCurrentAppHeader = appUpdateHeader;
            if (hasMultipleChildren()) {
                mCurrentAppHeader.setIsPopupWindow(true);
            }
            invalidateOptionsMenu();
        }
    }

    /**
     * Makes the given WebView the visible one.
     *
     * @param webView The web view to display
     */
    @Override
    public void pushWebViewOnStack(WebView webView) {
        // Unlike the URL overload, this neither creates nor loads a view; the caller supplies a
        // ready WebView, and it becomes the visible view after the header update.
        binding.content.addView(webView);
        if (hasMultipleChildren()) {
            updateActionBarState(BridgeActionBarState.POPUP_WINDOW);
        }
        mCurrentVisibleWebView = webView;
    }

// --------------------------------------------> Private Functions

    private boolean hasMultipleChildren() {
        // Requires binding to be set; the base view alone gives false.
        return binding.content.getChildCount() > 1;
    }

    private void onSystemErrorDialogClick(DialogInterface dialog, int button) {
        // The activity finishes only for button index 0.
        if (button == 0) {
            finish();
        }
    }

    private void onReloginResult(Boolean success, Throwable failure) {
        // The result Boolean is unboxed directly.
        if (success) {
            doNewSearch();
        }
    }

    private void loadWebViewContent(String url) {

        // Priority order: OkHttp POST with auth when the view model asks and the feature toggle is
        // on, then a WebView form POST, then a GET with headers only when tokens exist.
        if (mViewModel.shouldPostWithAuth() && AAFeaturePostWithAuth.Companion.enabled()) {
            postUrlWithAuth();
        } else if (mViewModel.shouldPostUrl()) {
            mCurrentVisibleWebView.postUrl(url, mViewModel.buildFormData());
        } else {
            if (mViewModel.tokensAreBlank()) {
                mCurrentVisibleWebView.loadUrl(url);
            } else {
                mCurrentVisibleWebView.loadUrl(url, mViewModel.getAdditionalHeaders());
            }
        }
    }

    private void postUrlWithAuth() {
        // Copies the token, the WebView's cookies for the URL and its user agent, so the request
        // carries the same session as a page load would.
        String url = mViewModel.getUrl();
        Request.Builder requestBuilder = new Request.Builder();
        if (tokensHandler != null && tokensHandler.getAccessTokenHeader() != null) {
            requestBuilder.addHeader("Authorization", tokensHandler.getAccessTokenHeader());
        }
        if (CookieManager.getInstance() != null && CookieManager.getInstance().getCookie(url) != null) {
            requestBuilder.addHeader("Cookie", CookieManager.getInstance().getCookie(url));
        }
        if (mCurrentVisibleWebView.getSettings() != null && mCurrentVisibleWebView.getSettings().getUserAgentString() != null) {
            requestBuilder.addHeader("User-Agent", mCurrentVisibleWebView.getSettings().getUserAgentString());
        }

        Request request = requestBuilder.url(url)
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Upgrade-Insecure-Requests", "1")
                .addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8")
                .addHeader("Accept-Language", Locale.getDefault().getLanguage())
                .addHeader("X-Requested-With", "com.aa.android")
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), mViewModel.buildFormDataString()))
                .build();

        // Cookies set by the response go to the default java.net CookieHandler through the jar set
        // on the shared builder.
        FirebasePerfOkHttpClient.enqueue(okHttpClientBuilder
                .cookieJar(new JavaNetCookieJar(CookieHandler.getDefault()))
                .build().newCall(request), new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure is only reported; nothing is loaded into the view.
                ExceptionUtils.reportCrashlyticsNonFatalException(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody responseBody = response.body();
                // The body is read on the OkHttp callback thread before moving to the UI thread; a
                // missing body becomes an empty string.
                final String body = (responseBody != null) ? responseBody.string() : "";
                // A 401 body is still loaded. Its finish event then triggers the single retry in
                // onPageFinished.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    mViewModel.setRetryLoadingContent(true);
                    mViewModel.setPostWithAuth(false);
                }

                // The callback runs off the main thread, so the load is posted to the view's UI
                // thread.
                mCurrentVisibleWebView.post(() -> loadResponseBody(url, body));
            }

            private void loadResponseBody(String url, String body) {
                // The entry URL is the base URL, so relative links and resources in the posted
                // response resolve against it.
                mCurrentVisibleWebView.loadDataWithBaseURL(url, body, "text/html", "utf-8", null);
            }
        });
    }

    private void reloginSilently() {
        // The outcome goes to onReloginResult, which restarts the flow only on success.
        mViewModel.reLoginSilently(
                (success, failure) -> onReloginResult(success, failure)
        );
    }

    private void showSystemErrorAlert() {
        getDialogs().show(MwsIconType.ALERT, getString(R.string.general_screen_error_title), getString(R.string.general_screen_error_body),
                false, (dialog, button) -> onSystemErrorDialogClick(dialog, button));
    }

    @Override
    public void handleWebStatus(@NonNull BridgeWebStatus status) {
        // The status supplies both the dialog heading and the message.
        getDialogs().show(status.getErrorMessageHeading(), status.getErrorMessageText());
    }

    @Override
    public boolean hasMultipleWindows() {
        return hasMultipleChildren();
    }

    @Override
    public void onHomeActionDisplayed(String homeUrl) {
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // Clears the spinner on a load error unless an unauthorized error is pending.
        hideLoading();
    }

    @Override
    public void onSessionExpired() {
        // After login, the flow restarts from the entry URL, as in the 401 handler.
        getDialogs().showLoginDialog(new Runnable() {
            @Override
            public void run() {
                doNewSearch();
            }
        });
    }

    @Override
    protected void onUpPressed() {
        // The toolbar up button follows the same rules as the hardware back key.
        goBack();
    }

    @Override
    public void onWebDialogOpened() {
        updateActionBarState(BridgeActionBarState.DIALOG_OPEN);
    }

    @Override
    public void setShowSpinnerForNextPage(boolean showSpinnerForNextPage) {
        // Only stored here; goBack clears it before navigating.
        this.mShowSpinnerForNextPage = showSpinnerForNextPage;
    }

    @Override
    public boolean shouldShowSpinnerForNextPage() {
        return mShowSpinnerForNextPage;
    }

    /**
     * Builds the launch intent; setURI puts the address in the "com.aa.android.uri" extra.
     */
    public static class IntentBuilder {
        Context mContext;
        Intent mIntent;

        public IntentBuilder(Context context) {
            mContext = context;
            mIntent = new Intent(mContext, BridgedWebViewActivity.class);
        }

        public Intent build() {
            // Returns the same Intent instance on each call, so later setters also change intents
            // already returned.
            return mIntent;
        }

        public IntentBuilder setURI(String uri) {
            mIntent.putExtra("com.aa.android.uri", uri);
            return this;
        }
    }
}
