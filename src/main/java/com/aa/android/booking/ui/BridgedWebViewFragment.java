/*
 * Keeps a stack of web views inside the binding's content container. The last child is the visible
 * page and earlier children are the pages beneath it. Pushing adds a web view and animates it in.
 * Popping animates the top view away, destroys it and exposes the next one, while a lone remaining
 * view is rebuilt instead. A current and a previous header object decide which menu items and
 * action bar controls show, and each swap or replacement of the header invalidates the options
 * menu so onPrepareOptionsMenu reapplies them. Every web view shares the one web view client and
 * one chrome client built in onCreate, so onCreate must run before onCreateView creates the first
 * view.
 */
package com.aa.android.booking.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.R;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.authentication.BridgeAuthenticationHandler;
import com.aa.android.booking.ui.viewmodel.BridgedWebViewModel;
import com.aa.android.ui.american.databinding.SpinnerLayoutBinding;
import com.aa.android.ui.american.view.AmericanFragment;
import com.aa.android.util.AAViewAnimationUtils;
import com.aa.android.webview.AAWebView;
import com.aa.android.webview.JavascriptInterfaceListener;
import com.aa.android.webview.WebViewJavascriptInterface;
import com.aa.android.webview.WebViewListener;
import com.aa.android.webview.databinding.ActivityBridgedWebViewBinding;
import com.aa.android.webview.model.AppUpdateHeader;
import com.aa.android.webview.model.BridgeActionBarState;
import com.aa.android.webview.model.BridgeWebStatus;
import com.aa.android.webview.model.FinishPageReservationInfo;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class BridgedWebViewFragment extends AmericanFragment implements WebViewListener, JavascriptInterfaceListener, Injectable {

    /**
     * Argument key read in onCreateView; when true, the "com.aa.android.uri" argument is
     * registered as an auth URL on the shared web view client.
     */
    protected static final String KEY_NATIVE_BOOKING = "KEY_NATIVE_BOOKING";
    protected static final String KEY_AWARD_BOOKING = "KEY_AWARD_BOOKING";
    protected static final int SSO_TOKEN_ERROR_STATUS_CODE = 401;

    /**
     * Duration handed to every animator built by getAnimator.
     */
    private static final int ANIMATION_DURATION = 800;
    private static final String TAG = "BridgedWebViewFragment";

    /**
     * Injected in onAttach and read in onCreate to obtain the view model, so it is null before
     * onAttach runs.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Set when a pop animation starts and cleared when it ends; while it is set,
     * popWebViewFromStack starts no second pop animation, so quick repeated back presses remove
     * only one view.
     */
    protected boolean mIsAnimatingNewWindow;
    protected ActivityBridgedWebViewBinding binding;
    protected BookingWebChromeClient mWebChromeClient;
    protected BookingWebViewClient mWebViewClient;
    /**
     * The top of the stack, normally the last child of binding.content; dialog-close JavaScript,
     * back navigation and loads go to it, and it stays null if createNewWebView returned null.
     */
    protected WebView mCurrentVisibleWebView;
    /**
     * Holds the view model's title as it was before the latest setActionBarTitle call;
     * onWebDialogClosed restores the title from it.
     */
    protected String mPreviousTitleText = "";
    protected WebViewJavascriptInterface mJavascriptInterface;
    @Inject
    public BridgeAuthenticationHandler tokensHandler;
    protected BridgedWebViewModel mBridgedViewModel;
    /**
     * Built with no previous header and the new search button hidden; the previous header starts
     * as the same object, so the first swap changes nothing.
     */
    protected AppUpdateHeader mCurrentAppHeader = AppUpdateHeader.fromBridgeActionBarState(null, BridgeActionBarState.HIDE_NEW_SEARCH_BUTTON);
    protected AppUpdateHeader mPreviousAppHeader = mCurrentAppHeader;
    /**
     * Returned by shouldShowSpinnerForNextPage; goBack clears it before taking any back action.
     */
    protected boolean mShowSpinnerForNextPage = false;

    /**
     * Menu from the last onCreateOptionsMenu call; null until the menu is first created.
     */
    protected Menu mCurrentMenu;

    // ------------------------------------------------------------------
    // #region Constructors
    // ------------------------------------------------------------------

    public BridgedWebViewFragment() {

        super();
        mCurrentMenu = null;
        mIsAnimatingNewWindow = false;
        // The interface gets this fragment as its listener and is handed to every AAWebView
        // created here, so all stacked views share one bridge instance.
        mJavascriptInterface = new WebViewJavascriptInterface(this);

    }


    // #endregion


    // ------------------------------------------------------------------
    // #region Operations


    protected void closeWebDialog() {

        // The script is built on the calling thread, and only the evaluation is posted to the UI
        // thread, where WebView methods must be called; getActivity() must be non-null here.
        final String javascript = mBridgedViewModel.buildCloseDialogMessage();

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // The field is read when the runnable runs, so a view removed in the meantime is
                // not used.
                if (null != mCurrentVisibleWebView) {
                    mCurrentVisibleWebView.evaluateJavascript(javascript, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            DebugLog.d(TAG, "Result of evaluating Javascript: " + s);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns null when there is no activity or it is finishing, so every caller must check. The
     * URL given to AAWebView is the view model's URL if set, else the shared client's
     * rootRequestURL, else null.
     */
    protected WebView createNewWebView() {
        WebView newWebView = null;

        if (null != getActivity() && !getActivity().isFinishing()) {

            String url = null;

            if (mBridgedViewModel.getUrl() != null) {
                url = mBridgedViewModel.getUrl();
            } else if (mWebViewClient.rootRequestURL != null) {
                url = mWebViewClient.rootRequestURL;
            }

            newWebView = new AAWebView(getActivity(), mJavascriptInterface, url);

            // Tag used to identify the bridged web view
            newWebView.setTag("BridgedWebView");

            // The same clients are shared by every web view created here
            newWebView.setWebViewClient(mWebViewClient);
            newWebView.setWebChromeClient(mWebChromeClient);

            // Fill the parent
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            newWebView.setLayoutParams(params);

            // Allow third-party cookies for this web view
            CookieManager cm = CookieManager.getInstance();
            // Third-party cookie acceptance is set per WebView, so each newly created view needs
            // its own call.
            cm.setAcceptThirdPartyCookies(newWebView, true);
        }

        return newWebView;
    }

    /**
     * Pushes a fresh view loaded with the view model's URL and then destroys every view beneath
     * it. Example: with 3 children, the push makes 4, numToRemove is 3, children 0 to 2 are
     * removed and destroyed, and the new view is left at index 0. If the push reused an unloaded
     * current view, that view is the one kept.
     */
    protected void doNewSearch() {

        pushWebViewOnStack(this.mBridgedViewModel.getUrl());

        if (hasMultipleChildren()) {
            // Remove all but the topmost one
            int numToRemove = binding.content.getChildCount() - 1;
            // References are collected before removeViews because the indices shift once views
            // come out; each view is destroyed only after it is detached.
            View[] removedViews = new View[numToRemove];
            for (int i = 0; i < numToRemove; i++) {
                removedViews[i] = binding.content.getChildAt(i);
            }
            binding.content.removeViews(0, numToRemove);
            for (View removedView : removedViews) {
                if (removedView instanceof WebView) {
                    ((WebView) removedView).destroy();
                }
            }
        }
    }

    /**
     * Returns true when the back press is handled. While the spinner shows, the press is
     * swallowed. Otherwise the checks run in this order: an open dialog is closed, a home header
     * finishes the activity, web history goes back, or the stack is popped. Only when nothing can
     * be popped does it finish the activity and return false.
     */
    public boolean goBack() {

        if (binding.spinnerLayout.webviewSpinnerLayout.getVisibility() != View.GONE) {
            return true;
        }
        setShowSpinnerForNextPage(false);

        if (mCurrentAppHeader.isDialogOpen()) {
            closeWebDialog();
        } else if (mCurrentAppHeader.hasHome()) {
            getActivity().finish();

        } else if (mCurrentVisibleWebView != null && mCurrentVisibleWebView.canGoBack()) {
            mCurrentVisibleWebView.goBack();

        } else if (!popWebViewFromStack()) {
            getActivity().finish();
            return false;
        }

        return true;
    }

    /**
     * Swaps the two headers rather than copying, so calling it twice in a row brings back the
     * header it started with.
     */
    public void goToPreviousActionBarState() {
        AppUpdateHeader tempState = mCurrentAppHeader;
        mCurrentAppHeader = mPreviousAppHeader;
        mPreviousAppHeader = tempState;

        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void hideLoading() {
        // The spinner binding can be absent, in which case nothing is hidden.
        if (binding.spinnerLayout == null) {
            return;
        }

        SpinnerLayoutBinding mSpinnerLayout = binding.spinnerLayout;
        mSpinnerLayout.webviewSpinnerLayout.setVisibility(View.GONE);
    }

    // #endregion


    // ------------------------------------------------------------------
    // #region Overrides


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has passed the arguments to the view model, so the title
        // reflects those arguments.
        setActionBarTitle(mBridgedViewModel.getActionBarTitle());

    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach so that viewModelFactory and tokensHandler are set
        // before onCreate uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        mBridgedViewModel = new ViewModelProvider(this, viewModelFactory).get(BridgedWebViewModel.class);

        // One client of each kind is shared by all web views of this fragment
        mWebViewClient = new BookingWebViewClient(this, tokensHandler);
        mWebChromeClient = new BookingWebChromeClient(this, tokensHandler);

    }

    /**
     * Click listeners go on the items' action views because clicks on an action view reach that
     * view's listener, not onOptionsItemSelected. Home starts hidden, and onPrepareOptionsMenu
     * later sets its visibility from the header. The done item is shown only when the view model
     * reports one.
     */
    public void onCreateOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.default_bridge_options_menu, menu);
        mCurrentMenu = menu;

        MenuItem newSearchItem = menu.findItem(R.id.newSearch);
        newSearchItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNewSearch();
            }
        });

        MenuItem homeItem = menu.findItem(R.id.home);
        homeItem.setVisible(false);
        homeItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        if (mBridgedViewModel.hasDoneButton()) {
            MenuItem doneItem = menu.findItem(R.id.doneButton);
            doneItem.setVisible(true);
            doneItem.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_bridged_web_view, container, false);
        // Enables the options menu callbacks used to build and update the header items.
        setHasOptionsMenu(true);
        // Must run before createNewWebView, which reads the URL from the view model.
        mBridgedViewModel.parseExtras(getArguments());
        if (getArguments() != null) {
            // Stored on the shared client, so every web view of this fragment sees the same flag.
            mWebViewClient.isNativeBooking = getArguments().getBoolean(KEY_NATIVE_BOOKING, false);
            if (mWebViewClient.isNativeBooking) {
                String nativeUri = getArguments().getString("com.aa.android.uri");
                mWebViewClient.addAuthUrl(nativeUri);
            }
        }

        // Create the initial web view and load the URL from the arguments
        mCurrentVisibleWebView = createNewWebView();
        // The spinner is shown even when no web view could be created.
        showLoading();
        if (null != mCurrentVisibleWebView) {

            // Index 0 puts the first view at the bottom of the stack.
            binding.content.addView(mCurrentVisibleWebView, 0);
            loadWebViewContent(mBridgedViewModel.getUrl());
        }

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();

        // The close item sends the close-dialog script to the page; every other item goes to the
        // superclass.
        if (itemId == R.id.closeDialog) {
            closeWebDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        if (menu == null) {
            return;
        }

        MenuItem closeDialogMenuItem = menu.findItem(R.id.closeDialog);
        MenuItem newSearchItem = menu.findItem(R.id.newSearch);
        MenuItem homeItem = menu.findItem(R.id.home);

        // Both items exist only after the menu has been inflated. Visibility follows the current
        // header; for example, a header with cancel on and new search off shows the close item and
        // hides new search.
        if (closeDialogMenuItem != null && newSearchItem != null) {

            final boolean hasBack = mCurrentAppHeader.hasBack();
            final boolean hasCancel = mCurrentAppHeader.hasCancel();
            final boolean hasNewSearch = mCurrentAppHeader.hasNewSearch();
            final boolean hasMessage = mCurrentAppHeader.hasMessage();
            final boolean hasHome = mCurrentAppHeader.hasHome();

            closeDialogMenuItem.setVisible(hasCancel);
            newSearchItem.setVisible(hasNewSearch);
            homeItem.setVisible(hasHome);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // The up arrow and the title text are also driven by the header's back and message
                // flags.
                actionBar.setDisplayHomeAsUpEnabled(hasBack);
                actionBar.setDisplayShowTitleEnabled(hasMessage);
            }
        }
    }

    /**
     * Lays a screenshot of the visible page over the stack, animates it, then removes it, sets
     * SHOW_NEW_SEARCH_BUTTON and restores mPreviousTitleText. If the view has zero size there is
     * no screenshot, and neither the header nor the title changes.
     */
    @Override
    public void onWebDialogClosed() {
        if (mCurrentVisibleWebView != null) {
            BitmapDrawable mWebViewBitmap = takeScreenshot(mCurrentVisibleWebView);

            if (mWebViewBitmap != null) {
                final View screenshotView = new View(getContext());
                screenshotView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                screenshotView.setBackground(mWebViewBitmap);
                binding.content.addView(screenshotView);

                ObjectAnimator reverseAnimator = getAnimator(screenshotView, 2);
                reverseAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        binding.content.removeView(screenshotView);
                        updateActionBarState(BridgeActionBarState.SHOW_NEW_SEARCH_BUTTON);
                        setActionBarTitle(mPreviousTitleText);
                    }
                });

                reverseAnimator.start();
            }
        }
    }

    /**
     * Puts a screenshot of the visible page behind it as the container background while the page
     * animates. When the animation ends, the title is cleared, which saves the old title into
     * mPreviousTitleText for onWebDialogClosed, and the header becomes DIALOG_OPEN.
     */
    @Override
    public void onWebDialogOpened() {

        if (mCurrentVisibleWebView != null) {

            BitmapDrawable mWebViewBitmap = takeScreenshot(mCurrentVisibleWebView);

            // Place the web view bitmap as the background of the content view 'behind' the web view being added
            if (mWebViewBitmap != null) {
                binding.content.setBackground(mWebViewBitmap);

                // Update the action bar only after the animation has completed
                final ObjectAnimator reverseAnimator = getAnimator(mCurrentVisibleWebView, 1);
                reverseAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        // Once the animation completes remove the bitmap from the background
                        // of the fragment view and update the activity elements
                        setActionBarTitle("");
                        updateActionBarState(BridgeActionBarState.DIALOG_OPEN);
                        binding.content.setBackground(null);
                    }
                });

                reverseAnimator.start();
            }
        }
    }

    @Override
    public void openInExternalBrowser(String url) {
        // The view that asked for the external URL is popped, or refreshed if it is the only one,
        // before the browser starts.
        popWebViewFromStack();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Returns true when there is something to pop, even though the removal happens only when the
     * animation ends. With no children it does nothing and returns false.
     */
    @Override
    public boolean popWebViewFromStack() {

        if (null == binding.content) {
            return false;

            // Is there more than one child web view, i.e. is there something to pop?
        } else if (hasMultipleChildren() && mCurrentVisibleWebView != null) {

            if (!mIsAnimatingNewWindow) {

                createAnimationForWebView();

            }

            return true;

            // There is only one child view; refresh it instead of animating it away
        } else {
            // With exactly one child the page is rebuilt rather than removed; with none nothing
            // happens.
            if (binding.content.getChildCount() == 1) {
                refreshCurrentWebView();
            }

            return false;
        }
    }

    /**
     * Animates the top view with type 3 and, when the animation ends, removes and destroys the
     * last child and makes the new last child the visible view.
     */
    private void createAnimationForWebView() {
        ObjectAnimator reverseAnimator;
        reverseAnimator = getAnimator(mCurrentVisibleWebView, 3);

        // Do the usual removal after the animation completes
        reverseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // The child count is read again at the end, since children may have been added or
                // removed while the animation ran.
                int numChildren = binding.content.getChildCount();

                if (numChildren > 1) {
                    int itemIndexToRemove = numChildren - 1;

                    View removedView = binding.content.getChildAt(itemIndexToRemove);
                    binding.content.removeViewAt(itemIndexToRemove);
                    if (removedView instanceof WebView) {
                        ((WebView) removedView).destroy();
                    }
                    mCurrentVisibleWebView = ((WebView) binding.content.getChildAt(binding.content.getChildCount() - 1));

                    // Only one child web view is left, so the action bar is restored
                    // to its state before the last web view was added
                    if (itemIndexToRemove == 1) {
                        goToPreviousActionBarState();
                    }

                }

                mIsAnimatingNewWindow = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimatingNewWindow = true;
            }
        });

        reverseAnimator.start();
    }

    /**
     * Replaces the only child with a new view that receives its URL through createNewWebView; no
     * load call is made here.
     */
    private void refreshCurrentWebView() {
        binding.content.removeViewAt(0);
        mCurrentVisibleWebView = createNewWebView();

        if (null != mCurrentVisibleWebView) {
            binding.content.addView(mCurrentVisibleWebView);
        }
    }

    /**
     * Adds the given view on top and animates it in; once more than one child exists, the header
     * becomes POPUP_WINDOW.
     */
    @Override
    public void pushWebViewOnStack(WebView webView) {
        binding.content.addView(webView);

        if (hasMultipleChildren()) {
            updateActionBarState(BridgeActionBarState.POPUP_WINDOW);
        }

        mCurrentVisibleWebView = webView;
        if (mCurrentVisibleWebView != null) {
            getAnimator(mCurrentVisibleWebView, 0).start();
        }
    }

    /**
     * Does nothing without an action bar. Otherwise it saves the view model's old title into
     * mPreviousTitleText, stores the new title in the view model and the header, and shows it
     * trimmed, with null shown as an empty string.
     */
    @Override
    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            mPreviousTitleText = mBridgedViewModel.getActionBarTitle();
            mBridgedViewModel.setActionBarTitle(title);
            mCurrentAppHeader.setMessage(title);

            actionBar.setTitle(title == null ? "" : title.trim());
        }
    }

    @Override
    public void setBackIndicator() {
        // Sets the up indicator icon only when an action bar is present.
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_default);
        }

    }

    @Override
    public void setCloseIndicator() {
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_default);

        }
    }

    /**
     * Hands the reservation info back to the calling activity as a RESULT_OK extra named
     * "finishPageReservationInfo", then finishes.
     */
    @Override
    public void showFinishPage(FinishPageReservationInfo finishPageReservationInfo) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("finishPageReservationInfo", finishPageReservationInfo);

        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    @Override
    public void showLoading() {
        if (binding.spinnerLayout == null) {
            return;
        }

        SpinnerLayoutBinding mSpinnerLayout = binding.spinnerLayout;
        // Made visible first so that the fade-in from AAViewAnimationUtils can run on it.
        mSpinnerLayout.webviewSpinnerLayout.setVisibility(View.VISIBLE);
        AAViewAnimationUtils.fadeIn(binding.spinnerLayout.webviewSpinnerLayout, 0.8f, 500, null);
    }

    public BitmapDrawable takeScreenshot(View view) {
        // Bitmap.createBitmap rejects zero dimensions, so a view that is not yet laid out gives
        // null. ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1920 view takes 8,294,400 bytes.
        if (view.getHeight() > 0 && view.getWidth() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return new BitmapDrawable(getResources(), bitmap);
        } else {
            return null;
        }
    }

    @Deprecated
    @Override
    public void updateActionBarState(BridgeActionBarState bridgeActionBarState) {
        mPreviousAppHeader = mCurrentAppHeader;
        mCurrentAppHeader = AppUpdateHeader.fromBridgeActionBarState(mPreviousAppHeader, bridgeActionBarState);
        if (hasMultipleChildren()) {
            mCurrentAppHeader.setIsPopupWindow(true);
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Opens the URL in a view on top of the stack. An empty body loads with GET, adding the view
     * model's headers when its tokens are not blank; any other body is sent as POST. If
     * createNewWebView returns null, nothing is pushed.
     */
    public void pushWebViewOnStack(String url, String postBody) {

        WebView newWebView;
        boolean haveEmptyWebView = false;

        DebugLog.d(TAG, "pushWebViewOnStack");

        // Nothing is pushed while the content container is missing
        if (binding.content != null) {

            if (mCurrentVisibleWebView != null) {
                // A null URL means the current view has not loaded anything, so it is reused
                // instead of stacking a new one.
                haveEmptyWebView = mCurrentVisibleWebView.getUrl() == null;
            }

            DebugLog.d(TAG, "pushWebViewOnStack.useExistingWebView "+ haveEmptyWebView);

            newWebView = haveEmptyWebView ? mCurrentVisibleWebView : createNewWebView();
            if (newWebView == null) {
                return;
            }

            if (!Objects.isNullOrEmpty(postBody)) {
                // String.getBytes() encodes the body with the platform default charset.
                newWebView.postUrl(url, postBody.getBytes());
                DebugLog.d(TAG, "pushWebViewOnStack.postUrl "+ postBody);
            } else {
                if (mBridgedViewModel.tokensAreBlank()) {
                    newWebView.loadUrl(url);
                    DebugLog.d(TAG, "pushWebViewOnStack.tokensAreBlank.loadUrl "+ url);
                } else {
                    newWebView.loadUrl(url, mBridgedViewModel.getAdditionalHeaders());
                    DebugLog.d(TAG, "pushWebViewOnStack.!tokensAreBlank.loadUrl "+ url +" headers, "+ mBridgedViewModel.getAdditionalHeaders());
                }
            }

            // A reused view is already in the container and visible, so it is neither added again
            // nor animated.
            if (!haveEmptyWebView) {
                binding.content.addView(newWebView);

                mCurrentVisibleWebView = newWebView;
                getAnimator(mCurrentVisibleWebView, 0).start();
            }

            if (hasMultipleChildren()) {
                updateActionBarState(BridgeActionBarState.POPUP_WINDOW);
            }
        }
    }

    @Override
    public void updateActionBarState(AppUpdateHeader bridgeActionBarState) {
        mPreviousAppHeader = mCurrentAppHeader;
        mCurrentAppHeader = bridgeActionBarState;
        if (hasMultipleChildren()) {
            mCurrentAppHeader.setIsPopupWindow(true);
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void pushWebViewOnStack(String url) {
        // A null body makes the shared method use GET.
        pushWebViewOnStack(url, null);
    }


    // #endregion


    // ------------------------------------------------------------------
    // #region Response Handlers


    public static void handleReloginResult(BridgedWebViewFragment fragment, Boolean success, Throwable throwable) {
        fragment.reloginCompleted(success, throwable);
    }


    // #endregion


    // ------------------------------------------------------------------
    // #region Helpers


    private void reloginCompleted(Boolean success, Throwable throwable) {

        // A successful relogin rebuilds the stack with a new search; other outcomes leave it as it
        // is.
        if (success) {
            doNewSearch();
        }
    }

    private ObjectAnimator getAnimator(View view, int animationType) {
        // Callers pass 0 when pushing, 1 when a dialog opens, 2 for the dialog-close overlay and 3
        // when popping.
        return AAViewAnimationUtils.createAnimator(getActivity().getWindow(), view, animationType, ANIMATION_DURATION);
    }

    private boolean hasMultipleChildren() {
        // Counts every child, including a temporary screenshot overlay.
        return binding.content.getChildCount() > 1;
    }

    private void loadWebViewContent(@Nullable String content) {

        // Null or empty content loads nothing. Otherwise the view model decides between posting
        // its form data and a plain GET. The visible web view must be non-null here.
        if (!Objects.isNullOrEmpty(content)) {

            if (mBridgedViewModel.shouldPostUrl()) {
                DebugLog.d(TAG, "loadWebViewContent shouldPostUrl==true");
                mCurrentVisibleWebView.postUrl(content, mBridgedViewModel.buildFormData());

            } else {
                DebugLog.d(TAG, "loadWebViewContent shouldPostUrl==false");
                mCurrentVisibleWebView.loadUrl(content);
            }
        }
    }

    /**
     * Number of views in the stack, including any screenshot overlay.
     */
    protected int getContentChildCount() {
        return binding.content.getChildCount();
    }


    // #endregion


    // ------------------------------------------------------------------
    // #region WebViewListener


    @Override
    public void onHomeActionDisplayed(String backtrackUrl) {

    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        DebugLog.d(TAG, "onPageFinished");
    }

    @Override
    public void onPageStarted(WebView webView, String url) {
        DebugLog.d(TAG, "onPageStarted");
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // Hides the spinner so it does not stay over a page that failed to load.
        hideLoading();
    }


    @Override
    public void onReceivedHttpError(WebResourceRequest webResourceRequest, WebResourceResponse errorResponse) {

    }

    @Override
    public void onSessionExpired() {
        // Shows the login dialog with a runnable that starts a new search.
        getDialogs().showLoginDialog(new Runnable() {
            @Override
            public void run() {
                doNewSearch();
            }
        });
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    @Override
    public boolean hasMultipleWindows() {
        // True while more than one child is stacked.
        return hasMultipleChildren();
    }

    protected void reloginSilently() {
        // The result comes back through the static handler to reloginCompleted.
        mBridgedViewModel.reLoginSilently((aBoolean, throwable) -> BridgedWebViewFragment.handleReloginResult(BridgedWebViewFragment.this, aBoolean, throwable));
    }

    protected void setContentVisibility(final int visibility) {
        binding.content.setVisibility(visibility);
    }

    @Override
    public void setShowSpinnerForNextPage(boolean value) {
        // Cleared by goBack and returned by shouldShowSpinnerForNextPage.
        mShowSpinnerForNextPage = value;
    }

    @Override
    public boolean shouldShowSpinnerForNextPage() {
        return mShowSpinnerForNextPage;
    }

    @Override
    public void handleWebStatus(BridgeWebStatus bridgeWebStatus) {

    }

}
