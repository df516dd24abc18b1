/*
 * Runs the booking flow's web views on top of the shared bridged web view fragment, driven by a
 * booking search view model scoped to the activity. When the view model's submission state becomes
 * 1, the fragment hides its content and pushes a web view built from the model's link and payload.
 * Bridge status messages then set that state to 0 on success or -1 on failure, and a change to the
 * resubmit flag sends the fragment back. The new search action, the home action, session expiry
 * and 401 responses pop the whole web view stack and then ask the view model to start a new
 * search, go home or resubmit. The property callback is registered only between onResume and
 * onPause.
 */
package com.aa.android.booking.view;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.annotation.RequiresApi;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.booking.R;
import com.aa.android.booking.model.BookingSearchModel;
import com.aa.android.booking.viewModel.BookingSearchViewModel;
import com.aa.android.ui.american.cardview.listener.WidgetCoordinator;
import com.aa.android.ui.american.cardview.listener.WidgetCoordinatorProvider;
import com.aa.android.model.AAError;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.listeners.LoginRequestListener;
import com.aa.android.util.DialogProviderOwner;
import com.aa.android.webview.BridgedWebViewFragment;
import com.aa.android.webview.model.BridgeWebStatus;
import com.aa.android.webview.model.FinishPageReservationInfo;

import java.net.HttpURLConnection;

public class BookingBridgedWebViewFragment extends BridgedWebViewFragment implements WidgetCoordinator {

    private static final String TAG = BookingBridgedWebViewFragment.class.getSimpleName();
    /**
     * These status strings are compared with BridgeWebStatus.getStatus() in handleWebStatus.
     */
    private static final String SEARCHING = "searching";
    private static final String SUCCESS = "success";
    private static final String FAILURE = "failure";
    private BookingSearchViewModel mViewModel;
    private Observable.OnPropertyChangedCallback mPropertyChangedCallback;
    private WidgetCoordinatorProvider mWidgetCoordinatorProvider;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so this fragment shares its instance with
        // anything else that uses the same activity.
        mViewModel = ViewModelProviders.of(getActivity()).get(BookingSearchViewModel.class);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, final int propertyId) {
                // data binding property id of the submission state
                if(propertyId == 163){
                    // The cast relies on the callback being fired with a BookingSearchModel as the
                    // sender.
                    final BookingSearchModel searchModel = (BookingSearchModel)sender;
                    // Only state 1 opens a web view; the content stays hidden until a success
                    // status makes it visible again.
                    if(searchModel.getSubmissionState() == 1){
                        final String payloadData = searchModel.getPayload();
                        setContentVisibility(View.GONE);
                        pushWebViewOnStack(searchModel.getLinkFlights(), payloadData);
                    }
                }
                // data binding property id of the resubmit flag
                else if(propertyId == 165){
                    // The resubmit flag triggers the same back navigation chain as a user going
                    // back.
                    goBack();
                }
            }
        };
        mViewModel.addOnPropertyChangedCallback(mPropertyChangedCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewModel.removeOnPropertyChangedCallback(mPropertyChangedCallback);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The new search action clears the title, pops every web view and flags a new search in
        // the view model.
        final MenuItem newSearch = menu.findItem(R.id.newSearch);
        newSearch.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                getSupportActionBar().setTitle("");
                popAllWebViews();
                mViewModel.setNewSearch(true);
            }
        });

        final MenuItem home = menu.findItem(R.id.home);
        // The home item is hidden, yet it keeps a click listener that runs the same path as
        // goHome.
        home.setVisible(false);
        home.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                goHome();
            }
        });
    }

    /**
     * Follows the new search path but flags that home was pressed instead.
     */
    private void goHome() {
        getSupportActionBar().setTitle("");
        popAllWebViews();
        mViewModel.setHomePressed(true);
    }

    private void popAllWebViews(){
        // A pop removes its web view only when its animation ends and starts no second pop
        // meanwhile, so the web views between the root and the top one are removed at once.
        final int count = getContentChildCount();
        // For example, with five children removeViews(1, 3) drops children 1 to 3, leaving the
        // root and the top view, which popWebViewFromStack then removes. With two or fewer
        // children nothing is removed directly.
        if(count > 2){
            binding.content.removeViews(1, count - 2);
        }
        popWebViewFromStack();
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        // While the state is 1 the menu is left as it is; otherwise it is rebuilt from scratch
        // through onCreateOptionsMenu, which reattaches the click listeners.
        if(mViewModel.getSubmissionState() != 1) {
            if (menu != null) {
                menu.clear();
                onCreateOptionsMenu(menu);
            }
            super.onPrepareOptionsMenu(menu);
        }
    }

    @Override
    public void onSessionExpired() {
        popAllWebViews();
        mViewModel.setNewSearch(true);
    }

    @Override
    protected void goBack() {
        // Back is ignored while the spinner layout is visible. Otherwise the steps run in order:
        // close an open web dialog, go home when the header has a home button, step back in web
        // history, or pop a web view; a new search is requested only when nothing could be popped.
        if(binding.spinnerLayout.getVisibility() == View.GONE) {
            setShowSpinnerForNextPage(false);
            if (mCurrentAppHeader.isDialogOpen()) {
                closeWebDialog();
            } else if (mCurrentAppHeader.hasHome()) {
                goHome();
            } else if (mCurrentVisibleWebView != null && mCurrentVisibleWebView.canGoBack()) {
                mCurrentVisibleWebView.goBack();
            } else if (!popWebViewFromStack()) {
                mViewModel.setNewSearch(true);
            }
        }
    }

    @Override
    protected void reloginSilently(final AAUser user) {
        mBridgedViewModel.reLoginSilently(user, new LoginRequestListener(){
            @Override
            protected void onLoginSuccess(final AAUser user) {
                // A successful login call can still leave the user logged out, in which case the
                // state is set to -1 instead of resubmitting.
                if(user.isLoggedIn()){
                    mViewModel.resubmit(true);
                }
                else {
                    mViewModel.setSubmissionState(-1);
                }
            }

            @Override
            public void onSuccess(final AAUser user) {
                onLoginSuccess(user);
            }

            @Override
            public void onAARequestFailure(final AAError e) {
                mViewModel.setSubmissionState(-1);
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onReceivedHttpError(final WebResourceRequest request, final WebResourceResponse error){
        // Only a 401 for a logged-in user is handled, and the stack is emptied first. With
        // stay-logged-in set, the user is logged in again silently; otherwise a login dialog runs
        // a callback that resubmits or sets the state to -1. If the activity is not a
        // DialogProviderOwner, the error is only logged.
        if(error.getStatusCode() ==  HttpURLConnection.HTTP_UNAUTHORIZED){
            final AAUser user = AAUser.getCurrentUser();
            if(user.isLoggedIn()){
                popAllWebViews();
                if(AAUser.stayLoggedIn()) {
                    reloginSilently(user);
                }
                else {
                    if(getActivity() instanceof DialogProviderOwner) {
                        getDialogs().showLoginDialog(new Runnable() {

                            @Override
                            public void run() {
                                if (AAUser.getCurrentUser().isLoggedIn()) {
                                    mViewModel.resubmit(true);
                                } else {
                                    mViewModel.setSubmissionState(-1);
                                }
                            }
                        });
                    }
                    else {
                        DebugLog.e(TAG, "Activity for BridgedWebViewFragment must implement DialogProviderOwner");
                    }
                }
            }
        }
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // Outside state 1 a load error only hides the loading view; in state 1 it also sets the
        // state to -1 and shows the error dialog.
        if(mViewModel.getSubmissionState() != 1) {
            hideLoading();
        }
        else {
            mViewModel.setSubmissionState(-1);
            hideLoading();
            // the URL could not be opened (e.g. captive network)
            getDialogs().show(getString(R.string.Something_went_wrong), getString(R.string.error_captive_network_desc));
        }
    }

    @Override
    public void setActionBarTitle(final String title) {
        // Title updates are dropped while the state is -1.
        if(mViewModel.getSubmissionState() != -1) {
            super.setActionBarTitle(title);
        }
    }

    @Override
    public void handleWebStatus(final BridgeWebStatus webStatus) {
        // On failure the state is set to -1 before the error dialog shows and the stack is popped.
        // On success the content is revealed and the state set to 0. While searching, loading
        // shows only outside state 1.
        if(FAILURE.equals(webStatus.getStatus())){
            mViewModel.setSubmissionState(-1);
            getDialogs().show(webStatus.getErrorMessageHeading(), webStatus.getErrorMessageText());
            popAllWebViews();
        }
        else if(SUCCESS.equals(webStatus.getStatus())){
            hideLoading();
            setContentVisibility(View.VISIBLE);
            mViewModel.setSubmissionState(0);
        }
        else if(SEARCHING.equals(webStatus.getStatus())){
            if(mViewModel.getSubmissionState() != 1) {
                showLoading();
            }
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The menu is rebuilt each time the fragment becomes visible, using the menu the base
        // class holds in mCurrentMenu.
        if(isVisibleToUser) {
            onPrepareOptionsMenu(mCurrentMenu);
        }
    }


    @Override
    public void showFinishPage(final FinishPageReservationInfo reservationInfo) {
        // The reservation info goes to the view model, and the widget is closed only if a provider
        // was set through setWidgetCoordinator.
        mViewModel.setFinishPageReservationInfo(reservationInfo);
        if(mWidgetCoordinatorProvider != null) {
            mWidgetCoordinatorProvider.closeWidget();
        }
    }

    @Override
    public void setWidgetCoordinator(final WidgetCoordinatorProvider widgetCoordinatorProvider) {
        // The provider may stay null, which is why showFinishPage checks for it.
        mWidgetCoordinatorProvider = widgetCoordinatorProvider;
    }
}
