/*
 * Hosts a stack of web views inside binding.content, where the last child is the visible page and
 * is tracked in mCurrentVisibleWebView. The shared web client, chrome client and JavaScript
 * interface report back to this fragment as listener, asking it to push or pop views, open or
 * close web dialogs, show a finish page or change the header. Header state is kept as a current
 * and a previous AppUpdateHeader. Each change invalidates the options menu, and
 * onPrepareOptionsMenu then shows menu items from the current header. onCreate must obtain the
 * view model before onCreateView parses the arguments, creates the first web view and loads the
 * start URL.
 */
package com.aa.android.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.listeners.LoginRequestListener;
import com.aa.android.themes.AmericanFragment;
import com.aa.android.util.AAViewAnimationUtils;
import com.aa.android.webview.databinding.ActivityBridgedWebViewBinding;
import com.aa.android.webview.model.AppUpdateHeader;
import com.aa.android.webview.model.BridgeActionBarState;
import com.aa.android.webview.model.BridgeWebStatus;
import com.aa.android.webview.model.FinishPageReservationInfo;

import java.util.Map;

/**
 * Base implementation for webview based bridge screens. Extend this class and override appropriate functions to customize.
 */
public class BridgedWebViewFragment extends AmericanFragment implements JavascriptInterfaceListener, WebViewListener {
    private static final String TAG = BridgedWebViewFragment.class.getSimpleName();

    protected static final int SSO_TOKEN_ERROR_STATUS_CODE = 401;

    /**
     * Duration handed to AAViewAnimationUtils.createAnimator by getAnimator, so every push, pop
     * and dialog animation uses the same length.
     */
    private static final int ANIMATION_DURATION = 800;

    protected BridgedWebViewModel mBridgedViewModel;
    /**
     * content holds the web view stack, and spinnerLayout is the loading overlay whose visibility
     * goBack checks.
     */
    protected ActivityBridgedWebViewBinding binding;
    /**
     * Top of the stack. It is replaced on push, at the end of a pop animation and on refresh, and
     * it is null when createNewWebView returned null.
     */
    protected WebView mCurrentVisibleWebView;
    /**
     * Title held before the latest setActionBarTitle call. onWebDialogClosed restores it after
     * opening a dialog has cleared the title.
     */
    protected String mPreviousTitleText = "";
    protected AppUpdateHeader mCurrentAppHeader = AppUpdateHeader.fromBridgeActionBarState(null, BridgeActionBarState.HIDE_NEW_SEARCH_BUTTON);
    /**
     * updateActionBarState saves the current header here and goToPreviousActionBarState swaps the
     * two, so only one level can be undone.
     */
    protected AppUpdateHeader mPreviousAppHeader = mCurrentAppHeader;

    protected boolean mShowSpinnerForNextPage = false;
    protected Menu mCurrentMenu = null;

    /**
     * Set while a pop animation runs. popWebViewFromStack will not start a second one, so a
     * repeated back press cannot queue another removal.
     */
    protected boolean mIsAnimatingNewWindow = false;
    /**
     * The clients and the interface are created once per fragment and given to every web view from
     * createNewWebView, so callbacks from any stacked view reach this fragment.
     */
    protected BookingWebViewClient mWebViewClient = new BookingWebViewClient(this);
    protected BookingWebChromeClient mWebChromeClient = new BookingWebChromeClient(this);
    protected WebViewJavascriptInterface mJavascriptInterface = new WebViewJavascriptInterface(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders.of(this) scopes the model to this fragment, so parsed arguments
        // survive configuration changes.
        mBridgedViewModel = ViewModelProviders.of(this).get(BridgedWebViewModel.class);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(21)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_bridged_web_view, container, false);
        setHasOptionsMenu(true);
        // Must run before createNewWebView and loadWebViewContent, because getUrl and
        // shouldPostUrl read fields set by parseExtras.
        mBridgedViewModel.parseExtras(getArguments());
        mCurrentVisibleWebView = createNewWebView();
        // The spinner is shown before the first load. Only hideLoading hides it, and
        // onReceivedError calls that.
        showLoading();

        // With no activity, or a finishing one, nothing is added or loaded and only the spinner
        // remains.
        if (mCurrentVisibleWebView != null) {
            // Index 0 puts the first view at the bottom of the stack; later pushes add above it.
            binding.content.addView(mCurrentVisibleWebView, 0);
            loadWebViewContent(mBridgedViewModel.getUrl());
        }
        return binding.getRoot();
    }

    /**
     * Posts the encoded form data when the arguments asked for a forced post and supplied
     * parameters, enabling cookies and third-party cookies for this view first. Otherwise it
     * performs a plain GET with no extra headers.
     */
    private void loadWebViewContent(String url) {
        if (mBridgedViewModel.shouldPostUrl()) {
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mCurrentVisibleWebView, true);
            mCurrentVisibleWebView.postUrl(url, mBridgedViewModel.buildFormData());

        } else {
            mCurrentVisibleWebView.loadUrl(url);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the title from the arguments. setActionBarTitle changes nothing when there is no
        // support action bar.
        setActionBarTitle(mBridgedViewModel.getActionBarTitle());
    }

    /**
     * Inflates the bridge menu and keeps it. It wires the new-search action view to doNewSearch
     * and the home action view to goBack. The done button finishes the activity and is shown only
     * when the arguments ask for it.
     */
    public void onCreateOptionsMenu(final Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.default_bridge_options_menu, menu);
        mCurrentMenu = menu;

        // Attach listener to new search icon
        menu.findItem(R.id.newSearch).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNewSearch();
            }
        });

        //Home menu item action
        final MenuItem homeItem = menu.findItem(R.id.home);
        // Starts hidden. onPrepareOptionsMenu later shows it when the current header has a home
        // button.
        homeItem.setVisible(false);
        homeItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        if (mBridgedViewModel.hasDoneButton()) {
            MenuItem done = menu.findItem(R.id.doneButton);
            done.setVisible(true);
            done.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu, so item visibility always follows
        // mCurrentAppHeader. It stops early if the close or new-search item is absent.
        if (menu == null) {
            return;
        }
        MenuItem closeItem = menu.findItem(R.id.closeDialog);
        MenuItem newSearchItem = menu.findItem(R.id.newSearch);
        MenuItem homeItem = menu.findItem(R.id.home);
        if (closeItem == null || newSearchItem == null) {
            return;
        }
        final boolean hasBack = mCurrentAppHeader.hasBack();
        final boolean hasCancel = mCurrentAppHeader.hasCancel();
        final boolean hasNewSearch = mCurrentAppHeader.hasNewSearch();
        final boolean hasMessage = mCurrentAppHeader.hasMessage();
        final boolean hasHome = mCurrentAppHeader.hasHome();

        closeItem.setVisible(hasCancel);
        newSearchItem.setVisible(hasNewSearch);
        homeItem.setVisible(hasHome);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow appears only when the header has a back action, and the title only when
            // it has a message.
            actionBar.setDisplayHomeAsUpEnabled(hasBack);
            actionBar.setDisplayShowTitleEnabled(hasMessage);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item tells the page to close its dialog rather than finishing the activity.
        if (item.getItemId() == R.id.closeDialog) {
            closeWebDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the initial URL in a new web view on top of the stack, then removes all web views below it without running animations.
     */
    protected void doNewSearch() {
        // Pushes first, so the fresh view is on top and animated in before everything under it is
        // dropped.
        pushWebViewOnStack(mBridgedViewModel.getUrl());

        if (hasMultipleChildren()) {
            // Everything except the top child is removed. With 3 children, childCount is 2, so
            // indices 0 and 1 go and the new view ends at index 0.
            int childCount = binding.content.getChildCount() - 1;
            // References are gathered before removeViews so the detached views can still be
            // destroyed afterwards.
            View[] removedViews = new View[childCount];
            for (int i = 0; i < childCount; i++) {
                removedViews[i] = binding.content.getChildAt(i);
            }
            binding.content.removeViews(0, childCount);
            for (View removedView : removedViews) {
                // Children that are not web views, such as a dialog screenshot overlay, are only
                // detached.
                if (removedView instanceof WebView) {
                    ((WebView) removedView).destroy();
                }
            }
        }
    }

    private boolean hasMultipleChildren() {
        return binding.content.getChildCount() > 1;
    }

    /**
     * Goes back one screen unless the spinner is showing. If there's a dialog open, closes the dialog; if the header has a home button, finishes the activity. Otherwise goes
     * back in the web view, or pops the web view stack, finishing the activity when nothing is left to pop. Override this function in sub-classes for specific back behavior.
     */
    protected void goBack() {
        // Back presses are ignored while the spinner is visible; hideLoading sets it to GONE
        // again.
        if (binding.spinnerLayout.getRoot().getVisibility() == View.GONE) {
            setShowSpinnerForNextPage(false);
            if (mCurrentAppHeader.isDialogOpen()) {
                closeWebDialog();
            } else if (mCurrentAppHeader.hasHome()) {
                getActivity().finish();
            } else if (mCurrentVisibleWebView != null && mCurrentVisibleWebView.canGoBack()) {
                mCurrentVisibleWebView.goBack();
            } else if (!popWebViewFromStack()) {
                getActivity().finish();
            }
        }

    }

    /**
     * Generates a new BridgedWebView.
     *
     * @return the new web view, or null if the activity is missing or finishing
     */
    protected WebView createNewWebView() {
        Activity activity = getActivity();

        if (activity == null || activity.isFinishing()) {
            return null;
        }

        AAWebView webView = new AAWebView(getActivity(), mJavascriptInterface);
        webView.setTag("BridgedWebView");
        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(mWebChromeClient);
        // Each view fills the container, so a stacked view fully covers those below it.
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return webView;
    }

    /**
     * Sends a message to the web page that a web dialog was closed from the app.
     */
    protected void closeWebDialog() {
        // The script is posted to the UI thread because WebView methods must run there. The view
        // is read when the runnable runs, so the message goes to whichever page is on top at that
        // moment.
        final String javascript = mBridgedViewModel.buildCloseDialogMessage();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCurrentVisibleWebView != null) {
                    mCurrentVisibleWebView.evaluateJavascript(javascript, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String result) {
                            DebugLog.d(TAG, "Result of evaluating Javascript: " + result);
                        }
                    });
                }
            }
        });
    }

    protected void reloginSilently(AAUser user) {
        // After a failure, or after a success whose result is logged in, the stack is reset with
        // doNewSearch. A success whose result is not logged in changes nothing.
        mBridgedViewModel.reLoginSilently(user, new LoginRequestListener() {
            @Override
            protected void onLoginSuccess(AAUser loginResult) {
                if (loginResult.isLoggedIn()) {
                    doNewSearch();
                }
            }

            @Override
            public void onSuccess(AAUser loginResult) {
                // Routes the result through onLoginSuccess so the logged-in check applies.
                onLoginSuccess(loginResult);
            }

            @Override
            public void onAARequestFailure(AAError error) {
                doNewSearch();
            }

        });
    }

    @Override
    public void setActionBarTitle(String actionBarTitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The old title comes from the model before it is overwritten. For example, "Flights"
            // followed by "" on dialog open leaves mPreviousTitleText as "Flights".
            mPreviousTitleText = mBridgedViewModel.getActionBarTitle();
            mBridgedViewModel.setActionBarTitle(actionBarTitle);
            mCurrentAppHeader.setMessage(actionBarTitle);
            // A null title becomes empty and surrounding whitespace is trimmed, but the model and
            // header keep the raw value.
            actionBar.setTitle(Objects.nullToEmpty(actionBarTitle).trim());
        }
    }

    @Override
    public void showFinishPage(FinishPageReservationInfo finishPageReservationInfo) {
        // The reservation info goes back to the caller under "finishPageReservationInfo" with
        // RESULT_OK, then the activity closes.
        Intent finishData = new Intent();
        finishData.putExtra("finishPageReservationInfo", finishPageReservationInfo);
        getActivity().setResult(Activity.RESULT_OK, finishData);
        getActivity().finish();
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
    public void handleWebStatus(BridgeWebStatus bridgeWebStatus) {
        //Override do nothing to use BridgedWebView's on status
    }

    /**
     * @param actionBarState the state to apply on top of the current header
     * @deprecated use AppUpdateHeader instead.
     */
    @Override
    @Deprecated
    public void updateActionBarState(BridgeActionBarState actionBarState) {
        mPreviousAppHeader = mCurrentAppHeader;
        // Applies the legacy state on top of the current header. Whenever more than one child
        // exists the result is marked as a popup window, and invalidating the menu makes
        // onPrepareOptionsMenu redraw the items.
        mCurrentAppHeader = AppUpdateHeader.fromBridgeActionBarState(mCurrentAppHeader, actionBarState);
        if (hasMultipleChildren()) {
            mCurrentAppHeader.setIsPopupWindow(true);
        }

        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void updateActionBarState(AppUpdateHeader header) {
        mPreviousAppHeader = mCurrentAppHeader;
        // The given header object itself becomes current, and setIsPopupWindow may change it.
        mCurrentAppHeader = header;
        if (hasMultipleChildren()) {
            mCurrentAppHeader.setIsPopupWindow(true);
        }

        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void pushWebViewOnStack(WebView webView) {
        // Adds a caller-supplied view on top. It uses animator 0, the same one the URL push uses
        // for a newly added view.
        binding.content.addView(webView);

        if (hasMultipleChildren()) {
            updateActionBarState(BridgeActionBarState.POPUP_WINDOW);
        }

        mCurrentVisibleWebView = webView;
        if (mCurrentVisibleWebView != null) {
            ObjectAnimator animator = getAnimator(webView, 0);
            animator.start();
        }
    }

    public void pushWebViewOnStack(String url, String postData) {
        if (binding.content != null) {
            // A web view that has not loaded anything yet is reused instead of stacking a new one
            final boolean reuse = mCurrentVisibleWebView != null && mCurrentVisibleWebView.getUrl() == null;
            WebView child = reuse ? mCurrentVisibleWebView : createNewWebView();
            // Null only when the activity is gone; then nothing is loaded and the stack is
            // unchanged.
            if (child == null) {
                return;
            }
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(child, true);
            // Post data is sent as the string's bytes in the platform default charset. Without
            // post data it loads with the auth headers only when the user has a non-blank session
            // token.
            if (!Objects.isNullOrEmpty(postData)) {
                child.postUrl(url, postData.getBytes());
            } else {
                if (mBridgedViewModel.tokensAreBlank()) {
                    child.loadUrl(url);
                } else {
                    Map<String, String> headers = mBridgedViewModel.getAdditionalHeaders();
                    child.loadUrl(url, headers);
                }
            }

            // A reused view is already in content, so it is neither added again nor animated.
            if (!reuse) {
                binding.content.addView(child);
                mCurrentVisibleWebView = child;
                ObjectAnimator animator = getAnimator(mCurrentVisibleWebView, 0);
                animator.start();
            }

            // The popup header is set only when the push leaves more than one child. Loading into
            // a reused blank single view keeps the header as it is.
            if (hasMultipleChildren()) {
                updateActionBarState(BridgeActionBarState.POPUP_WINDOW);
            }
        }
    }

    /**
     * Pushes a new web view onto the control stack.
     *
     * @param url the URL to load in the new web view
     */
    @Override
    public void pushWebViewOnStack(String url) {
        pushWebViewOnStack(url, null);
    }

    /**
     * Pops a web view off of the control stack.
     *
     * @return true if there are multiple children; false if there was only one child
     */
    @Override
    public boolean popWebViewFromStack() {
        if (binding.content == null) {
            return false;
        }

        // Returns true at once even though the top view is removed only when the animation ends.
        // While an animation is already running it returns true without starting another.
        if (hasMultipleChildren() && mCurrentVisibleWebView != null) {
            if (!mIsAnimatingNewWindow) {
                createAnimationForWebView();
            }
        } else if (binding.content.getChildCount() == 1) {
            refreshCurrentWebView();
            return false;
        } else {
            return false;
        }

        return true;
    }

    private void createAnimationForWebView() {
        // Animator 3 plays on the top view, and the actual removal is deferred to onAnimationEnd.
        ObjectAnimator animator = getAnimator(mCurrentVisibleWebView, 3);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimatingNewWindow = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The last child is removed and destroyed, and the new last child becomes the
                // visible view.
                int index = binding.content.getChildCount() - 1;
                View removedView = binding.content.getChildAt(index);
                binding.content.removeViewAt(index);
                if (removedView instanceof WebView) {
                    ((WebView) removedView).destroy();
                }
                mCurrentVisibleWebView = (WebView) binding.content.getChildAt(binding.content.getChildCount() - 1);
                // An index of 1 means one view is left, so the header saved before the popup state
                // is restored. For example, 2 children gives index 1 and triggers the swap.
                if (index == 1) {
                    goToPreviousActionBarState();
                }
                mIsAnimatingNewWindow = false;
            }

        });

        animator.start();
    }

    private void refreshCurrentWebView() {
        // Replaces the only child with a blank view that loads nothing. Its getUrl is null, so the
        // next URL push reuses it instead of stacking.
        binding.content.removeViewAt(0);
        mCurrentVisibleWebView = createNewWebView();
        if (mCurrentVisibleWebView != null) {
            binding.content.addView(mCurrentVisibleWebView);
        }
    }

    @Override
    public void onWebDialogOpened() {
        if (mCurrentVisibleWebView != null) {

            //Take screenshot of the webview and set it as background for web content container
            BitmapDrawable screenshot = takeScreenshot(mCurrentVisibleWebView);
            // The screenshot becomes the container background, so the area behind the animating
            // view still shows the page's last frame.
            binding.content.setBackground(screenshot);

            //Animate webview appearing as popup dialog
            ObjectAnimator animator = getAnimator(mCurrentVisibleWebView, 1);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the title stores the old one in mPreviousTitleText. DIALOG_OPEN
                    // makes goBack close the dialog instead of navigating.
                    setActionBarTitle("");
                    BridgedWebViewFragment.this.updateActionBarState(BridgeActionBarState.DIALOG_OPEN);
                    //Once dialog is opened do not set background
                    binding.content.setBackground(null);
                }
            });
            animator.start();
        }
    }

    @Override
    public void onWebDialogClosed() {
        if (mCurrentVisibleWebView != null) {
            //Take screenshot of web dialog to animate from
            BitmapDrawable screenshot = takeScreenshot(mCurrentVisibleWebView);

            //Used screenshot as background for new view
            final View screenshotView = new View(getContext());
            // Until it is removed, the overlay counts as a child of content, so
            // hasMultipleChildren sees one extra view during the animation.
            screenshotView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            screenshotView.setBackground(screenshot);
            binding.content.addView(screenshotView);

            //Animate screenshot disappearing
            ObjectAnimator animator = getAnimator(screenshotView, 2);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Once animation is done, remove screenshot view and replace action items
                    binding.content.removeView(screenshotView);
                    // The header and title are restored only after the overlay is gone, using the
                    // title saved when the dialog opened.
                    BridgedWebViewFragment.this.updateActionBarState(BridgeActionBarState.SHOW_NEW_SEARCH_BUTTON);
                    setActionBarTitle(mPreviousTitleText);
                }
            });
            animator.start();
        }
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // Only hides the spinner; whatever the web view rendered stays visible.
        hideLoading();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    @Override
    public void onPageStarted(WebView view, String url) {

    }

    public void goToPreviousActionBarState() {
        // Swaps rather than copies, so calling it twice returns to the original header.
        AppUpdateHeader tempHeader = mCurrentAppHeader;
        mCurrentAppHeader = mPreviousAppHeader;
        mPreviousAppHeader = tempHeader;

        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onSessionExpired() {
        AAUser currentUser = AAUser.getCurrentUser();
        // Logged-in users who chose to stay logged in are logged back in silently, which then
        // resets the stack. Everyone else gets the stack reset directly.
        if (currentUser.isLoggedIn() && AAUser.stayLoggedIn()) {
            reloginSilently(currentUser);
        } else {
            doNewSearch();
        }
    }

    private ObjectAnimator getAnimator(View view, int animationId) {
        // Needs an attached activity for its window, and uses the same duration for every
        // animation.
        return AAViewAnimationUtils.createAnimator(getActivity().getWindow(), view, animationId, ANIMATION_DURATION);
    }

    @Override
    public void showLoading() {
        if (binding.spinnerLayout != null) {
            binding.spinnerLayout.getRoot().setVisibility(View.VISIBLE);
            AAViewAnimationUtils.fadeIn(binding.spinnerLayout.getRoot(), (float) 0.8, 500, null);
        }
    }

    @Override
    public void hideLoading() {
        if (binding.spinnerLayout != null) {
            // GONE is the state goBack checks before it acts on a back press.
            binding.spinnerLayout.getRoot().setVisibility(View.GONE);
        }
    }

    protected void setContentVisibility(int visibility) {
        binding.content.setVisibility(visibility);
    }

    protected int getContentChildCount() {
        return binding.content.getChildCount();
    }

    @Override
    public void setShowSpinnerForNextPage(boolean shouldShowSpinner) {
        mShowSpinnerForNextPage = shouldShowSpinner;
    }

    @Override
    public boolean shouldShowSpinnerForNextPage() {
        return mShowSpinnerForNextPage;
    }

    @Override
    public boolean hasMultipleWindows() {
        return hasMultipleChildren();
    }

    public BitmapDrawable takeScreenshot(View webView) {
        // The bitmap matches the view's current size, so a view that has not been laid out, with
        // zero width or height, makes Bitmap.createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
        return new BitmapDrawable(getResources(), bitmap);
    }
}
