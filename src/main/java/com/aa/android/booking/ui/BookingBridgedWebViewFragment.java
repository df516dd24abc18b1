/*
 * Hosts the booking flow's stacked web views on top of BridgedWebViewFragment and keeps them in
 * step with the activity-scoped BookingSearchViewModel. The view model's submission state drives
 * behaviour: onResume registers a property callback that, when the state becomes 1, clears the web
 * view stack and pushes the results page with the search payload, while another property id
 * triggers goBack. Failures, 500 responses and failed relogins set the state to -1 and unwind to
 * the search page through popAllWebViews. The host activity hears about home, new search, session
 * expiry, resubmission and errors through the optional callbacks interface.
 */
package com.aa.android.booking.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import com.aa.android.R;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.authentication.UserManager;
import com.aa.android.booking.BookingSearchModel;
import com.aa.android.booking.BookingSearchViewModel;
import com.aa.android.booking.BookingViewModelAnalyticsExtsKt;
import com.aa.android.network.exceptions.ExceptionUtils;
import com.aa.android.ui.american.cardview.listener.WidgetCoordinator;
import com.aa.android.ui.american.cardview.listener.WidgetCoordinatorProvider;
import com.aa.android.util.KeyValuePair;
import com.aa.android.util.WebUtilsKt;
import com.aa.android.webview.model.BridgeWebStatus;
import com.aa.android.webview.model.FinishPageReservationInfo;

import java.util.ArrayList;

public class BookingBridgedWebViewFragment extends BridgedWebViewFragment implements WidgetCoordinator {
    /**
     * Compared against BridgeWebStatus.getStatus() in handleWebStatus.
     */
    private static final String FAILURE = "failure";
    public static final String TAG = "BookingBridgedWebViewFragment";
    private static final String SEARCHING = "searching";
    private static final String SUCCESS = "success";
    /**
     * Set in onAttach only when the host context implements the interface, so every use checks for
     * null.
     */
    @Nullable
    private BookingWebViewFragmentCallbacks callbacks;
    /**
     * Created in onResume and removed in onPause, so the fragment listens to view model changes
     * only while resumed.
     */
    private Observable.OnPropertyChangedCallback mPropertyChangedCallback;
    /**
     * Set through setWidgetCoordinator; showFinishPage closes the widget only when one was
     * supplied.
     */
    private WidgetCoordinatorProvider mWidgetCoordinatorProvider;
    /**
     * Fetched in onCreateView with the activity as owner, so fragments of the same activity that
     * ask for BookingSearchViewModel get this instance; the callbacks below rely on onCreateView
     * having run.
     */
    private BookingSearchViewModel mViewModel;

    /**
     * Callbacks for {@link BookingBridgedWebViewFragment}
     */
    public interface BookingWebViewFragmentCallbacks {
        void onSessionExpired();

        void resubmit();

        void onHomeClicked();

        void onNewSearchClicked();

        void onWebviewError(@Nullable Throwable e);
    }


    /**
     * Clears the title, unwinds to the search page, records the home press in the view model, then
     * notifies the host. Reached from the home menu item and from goBack when the current app
     * header has a home action.
     */
    private void goHome() {
        getSupportActionBar().setTitle("");
        popAllWebViews();
        mViewModel.setHomePressed(true);
        if(callbacks != null){
            callbacks.onHomeClicked();
        }
    }


    /**
     * On success, resubmits through the view model and then asks the host to resubmit. On failure,
     * sets the submission state to -1 before unwinding the stack, then passes the throwable to the
     * host.
     */
    private void reloginSilentlyResult(Boolean success, Throwable throwable) {
        if (success) {
            DebugLog.d(TAG, "reloginSilently succeeded");
            mViewModel.resubmit(true);
            if (callbacks != null) {
                callbacks.resubmit();
            }
        } else {
            mViewModel.setSubmissionState(-1);
            popAllWebViews();
            if (callbacks != null)
                callbacks.onWebviewError(throwable);
            DebugLog.d(TAG, "reloginSilently failed");
        }
    }


    /**
     * Creates a new instance of this fragment that is setup to display the passenger page
     *
     * @param postData Request data
     * @param url      the url to load post data
     */
    public static BookingBridgedWebViewFragment newPassengerInstance(ArrayList<KeyValuePair> postData,
                                                                     @Nullable String url,
                                                                     boolean isAward) {
        // The argument keys set here are the ones onCreateView reads: KEY_NATIVE_BOOKING makes it
        // set submission state 0, and KEY_AWARD_BOOKING becomes the view model's book-with-miles
        // flag.
        BookingBridgedWebViewFragment fragment = new BookingBridgedWebViewFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("com.aa.android.postdata", postData);
        if (url != null) {
            args.putString("com.aa.android.uri", url);
        } else {
            // A missing url is only reported as a non-fatal; the fragment is still built, just
            // without the uri argument.
            ExceptionUtils.reportCrashlyticsNonFatalException(new IllegalStateException(
                    "No URI found for MobileLink.AWARD_BOOKING_PASSENGER"));
        }
        args.putBoolean("com.aa.android.post", true);
        args.putBoolean("KEY_NATIVE_BOOKING", true);
        args.putBoolean("KEY_AWARD_BOOKING", isAward);
        fragment.setArguments(args);
        return fragment;
    }

    private void popAllWebViews() {
        // Pop everything off stack to get back to search page. A pop removes its web view only
        // when its animation ends and starts no second pop meanwhile, so the web views between the
        // root and the top one are removed at once and the top one is popped.
        int count = getContentChildCount();
        // With count 5, children 1 to 3 are removed at once, leaving index 0 and the top view at
        // index 4, which the pop below then removes. With two or fewer children only the pop runs.
        if (count > 2) {
            binding.content.removeViews(1, count - 2);
        }
        popWebViewFromStack();
    }

    /**
     * Will show the generic error dialog for a general error.
     * It also resets the submission state and pops all WebViews off the stack.
     *
     * @param reason used for logging purposes
     */
    private void showGeneralErrorAndStartOver(String reason, @Nullable String title, @Nullable String message) {
        // Custom text is used only when both title and message are given; if either is null the
        // generic booking error strings are shown.
        if (title != null && message != null) {
            getDialogs().show(title, message);
        } else {
            getDialogs().show(R.string.booking_search_error_general_title,
                    R.string.booking_search_error_general_message);
        }
        mViewModel.setSubmissionState(-1);
        popAllWebViews();
        DebugLog.d(TAG, "showGeneralErrorAndStartOver for " + reason);
    }

    /**
     * Returns true when back was handled here. Returns false when there was nothing left to pop,
     * after setting the view model's new-search flag.
     */
    @Override
    public boolean goBack() {
        // While the spinner is hidden, back navigates within the current page first
        if (binding.spinnerLayout.webviewSpinnerLayout.getVisibility() == View.GONE) {
            // Turns off the spinner for any page this back action loads.
            setShowSpinnerForNextPage(false);
            // If the web dialog is open, closing it completes the back action.
            if (mCurrentAppHeader.isDialogOpen()) {
                closeWebDialog();
            } else if (mCurrentAppHeader.hasHome()) {
                goHome();
            } else if (mCurrentVisibleWebView != null && mCurrentVisibleWebView.canGoBack()) {
                mCurrentVisibleWebView.goBack();
            } else if (!popWebViewFromStack()) {
                mViewModel.setNewSearch(true);
                return false;
            }
        } else if (!popWebViewFromStack()) {
            mViewModel.setNewSearch(true);
            return false;
        }
        return true;
    }

    /**
     * A failure sets state -1, shows the page's own error heading and text, then unwinds to the
     * search page. A success reveals the content hidden when the results load began and sets the
     * state back to 0. Any other status string changes nothing.
     */
    @Override
    public void handleWebStatus(BridgeWebStatus status) {
            if (FAILURE.equals(status.getStatus())) {
                mViewModel.setSubmissionState(-1);
                getDialogs().show(status.getErrorMessageHeading(), status.getErrorMessageText());
                popAllWebViews();
            } else if (SUCCESS.equals(status.getStatus())) {
                setContentVisibility(View.VISIBLE);
                mViewModel.setSubmissionState(0);
            }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BookingWebViewFragmentCallbacks) {
            callbacks = (BookingWebViewFragmentCallbacks) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate");
    }

    /**
     * Attaches click listeners to the action views of the new-search and home items, and hides the
     * home item. Both findItem results are used without checks, so the menu built by super must
     * contain R.id.newSearch and R.id.home.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.findItem(R.id.newSearch).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unwinds the stack, sets the new-search flag and notifies the host; unlike goHome
                // it does not set the home-pressed flag.
                getSupportActionBar().setTitle("");
                popAllWebViews();
                mViewModel.setNewSearch(true);
                if(callbacks != null) {
                    callbacks.onNewSearchClicked();
                }
            }
        });

        MenuItem homeMenuItem = menu.findItem(R.id.home);
        homeMenuItem.setVisible(false);
        homeMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Created after super.onCreateView, so mViewModel stays null until the view exists.
        mViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(BookingSearchViewModel.class);
        if (getArguments() != null) {
            // A native booking, as built by newPassengerInstance, starts at submission state 0;
            // without arguments the view model is left as it was.
            if (getArguments().getBoolean("KEY_NATIVE_BOOKING", false)) {
                mViewModel.setSubmissionState(0);
            }
            mViewModel.setIsBookWithMiles(getArguments().getBoolean("KEY_AWARD_BOOKING", false));
        }
        return v;
    }

    /**
     * Sends the conversion analytics event for the url, flagging native booking, book-with-miles
     * and whether the view model holds any revenue booking experience value. Nothing is sent when
     * the fragment has no arguments.
     */
    @Override
    public void onHomeActionDisplayed(String conversionUrl) {
        if (getArguments() != null) {
            boolean isNativeBooking = getArguments().getBoolean("KEY_NATIVE_BOOKING", false);

            Boolean revenueBookingExperience = mViewModel.getRevenueBookingExperience();
            BookingViewModelAnalyticsExtsKt.sendConversionAction(this, conversionUrl,
                    isNativeBooking,
                    mViewModel.getIsBookWithMiles(),
                    revenueBookingExperience != null);
        }
    }

    /**
     * Page start and finish show and hide the loading indicator after the base class has handled
     * the event.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        hideLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        super.onPageStarted(view, url);
        showLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewModel.removeOnPropertyChangedCallback(mPropertyChangedCallback);
    }

    /**
     * While the submission state is 1 the menu is left alone. Otherwise it is cleared and rebuilt
     * through onCreateOptionsMenu, which re-attaches the listeners and hides the home item again.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (mViewModel.getSubmissionState() != 1) {
            // Rebuild the menu items
            if (menu != null) {
                menu.clear();
                onCreateOptionsMenu(menu);
            }
            super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public void onReceivedHttpError(WebResourceRequest request, WebResourceResponse webResourceResponse) {
        // Only capture the error if we're still on AAUrl
        if (WebUtilsKt.isAAUrl(request.getUrl().getHost())) {
            // A 401 while logged in unwinds the stack and tries a silent relogin whose result
            // reaches reloginSilentlyResult; a 401 while logged out is ignored. A 500 shows the
            // generic error, logging the failing url as the reason. Other codes do nothing.
            if (webResourceResponse.getStatusCode() == 401) {
                if (UserManager.isLoggedIn()) {
                    popAllWebViews();
                    reloginSilently();
                }
            } else if (webResourceResponse.getStatusCode() == 500) {
                showGeneralErrorAndStartOver(request.getUrl().toString(), null, null);
            }
        }
        // super is intentionally not called here
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new callback is made on each resume and removed on each pause, so with paired calls
        // only one is registered at a time.
        mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Property id 178 with submission state 1 starts a results load: unwind the stack,
                // hide the content until handleWebStatus reports success, set the client's root
                // request url to the flights link, then push a web view for that link with the
                // payload.
                if (propertyId == 178) {
                    BookingSearchModel viewModel = (BookingSearchModel) sender;
                    if (viewModel.getSubmissionState() == 1) {
                        // Pop everything off stack to get back to search page
                        popAllWebViews();
                        String payload = viewModel.getPayload();
                        // hide the content layout while the results load
                        setContentVisibility(View.GONE);
                        mWebViewClient.rootRequestURL = viewModel.getLinkFlights();
                        // Setup to load the search results page.
                        pushWebViewOnStack(viewModel.getLinkFlights(), payload);
                    }
                } else if (propertyId == 14) {
                    // Property id 14 runs goBack; its true or false result is dropped here.
                    goBack();
                }
            }
        };
        mViewModel.addOnPropertyChangedCallback(mPropertyChangedCallback);
    }

    /**
     * Unwinds to the search page and sets the new-search flag before notifying the host.
     */
    @Override
    public void onSessionExpired() {
        popAllWebViews();
        mViewModel.setNewSearch(true);
        if (callbacks != null) {
            callbacks.onSessionExpired();
        }
    }

    /**
     * Delegates to the bridged view model and routes its (loggedIn, error) result to
     * reloginSilentlyResult.
     */
    @Override
    protected void reloginSilently() {
        DebugLog.d(TAG, "reloginSilently");
        mBridgedViewModel.reLoginSilently((loggedIn, error) -> {
            reloginSilentlyResult(loggedIn, error);
        });
    }

    @Override
    public void setActionBarTitle(String title) {
        // Title updates are dropped while the submission state is -1, the state set by the failure
        // paths above.
        if (mViewModel.getSubmissionState() != -1) {
            super.setActionBarTitle(title);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible rebuilds the menu through onPrepareOptionsMenu with the base class's
        // current menu.
        if (isVisibleToUser) {
            onPrepareOptionsMenu(mCurrentMenu);
        }
    }

    /**
     * Stores the reservation details in the view model first, then closes the widget when a
     * coordinator was supplied.
     */
    @Override
    public void showFinishPage(FinishPageReservationInfo data) {
        mViewModel.setFinishPageReservationInfo(data);
        if (mWidgetCoordinatorProvider != null) {
            mWidgetCoordinatorProvider.closeWidget();
        }
    }

    /**
     * Static entry point that gives callers holding a fragment reference the same success and
     * failure handling as reloginSilently's own callback.
     */
    public static void onReloginResult(BookingBridgedWebViewFragment fragment,
                                       Boolean loggedIn,
                                       Throwable error) {
        fragment.reloginSilentlyResult(loggedIn, error);
    }

    /**
     * Load errors are only logged here; unlike HTTP 401 and 500 they change no state and show no
     * dialog.
     */
    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        DebugLog.d(TAG, String.format("onReceivedError errorCode=%s description=%s failingUrl=%s",
                errorCode, description, failingUrl));
    }

    @Override
    public void setWidgetCoordinator(WidgetCoordinatorProvider provider) {
        mWidgetCoordinatorProvider = provider;
    }
}
