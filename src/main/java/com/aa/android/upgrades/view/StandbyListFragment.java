/*
 * Shows a flight's standby list and the traveler's place in it, on top of the shared list fragment
 * base class. refreshData asks the activity-scoped StandbyListViewModel for the list, using the
 * names, record locator and segment flight the base class read from its arguments. It stores the
 * result and hands it to the base class listener, which fills the adapter and then calls
 * refreshUI. refreshUI either removes the position line when the standby is cleared or writes the
 * traveler's place, e.g. "You are 3 out of 12". Failures go both to the data listener and to the
 * activity's error callback.
 */
package com.aa.android.upgrades.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;
import com.aa.android.model.standbyupgrade.StandbyData;
import com.aa.android.model.standbyupgrade.StandbyUpgradeListItem;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.tealeaf.TealeafActionsOwner;
import com.aa.android.tealeaf.TealeafOptions;
import com.aa.android.tealeaf.TealeafOptionsOwner;
import com.aa.android.tealeaf.actions.TealeafActions;
import com.aa.android.upgrades.R;
import com.aa.android.upgrades.viewModel.StandbyListViewModel;
import com.aa.android.widget.textview.AATextView;

import org.jetbrains.annotations.NotNull;

public class StandbyListFragment extends StandbyUpgradeAbstractListFragment implements TealeafOptionsOwner {

    private static final String TAG = "StandbyListFragment";

    private StandbyData mStandbyData;
    private StandbyListViewModel mViewModel;
    private TealeafActions mTealeafActions;

    @Override
    @NotNull
    public TealeafOptions getTealeafOptions() {
        return TealeafOptions.builder().setPageName(R.string.screen_viewStandbyList).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The Tealeaf actions are optional; when the activity does not own them, mTealeafActions
        // stays null and refreshUI skips the layout logging.
        if (activity instanceof TealeafActionsOwner) {
            mTealeafActions = ((TealeafActionsOwner) activity).getTealeafActions();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is taken from the activity, not the fragment, so it is shared with the
        // activity's other users of StandbyListViewModel. It must be set here because the base
        // onActivityCreated may call refreshData, which uses it.
        mViewModel = ViewModelProviders.of(getActivity()).get(StandbyListViewModel.class);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On a first start mStandbyData is still null and this returns at once. When the retained
        // instance is re-created with data already held, this rebuilds the position text.
        refreshUI();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
    }

    @Override
    protected void refreshData(OnStandbyUpgradeDataListener dataListener) {

        // Falls back to the flight's record locator when none came in the arguments; mFlight must
        // then be non-null.
        if (Objects.isNullOrEmpty(mPnr)) {
            mPnr = mFlight.getPnr();
        }

        mViewModel.getStandbyList(mFirstName, mLastName, mPnr, mSegment.getFlight(), new RxRequestListener<StandbyData>() {
            @Override
            public void onSuccess(@NotNull StandbyData standbyData) {
                // Stored before calling the listener, because the listener calls refreshUI, which
                // reads mStandbyData.
                mStandbyData = standbyData;
                dataListener.onData(standbyData);
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                // Wrapping turns any throwable into an AAError, so its type, title and message can
                // be read the same way for every failure.
                AAError error = AAErrorException.wrap(throwable).getAAError();
                AAError.ErrorType type = error.getErrorType();
                String errorTitle = error.getTitle();
                String errorMsg = error.getMessage();
                DebugLog.e(TAG, "error getting standby data: %s", errorMsg);
                dataListener.onError(new AAError(type, errorTitle, errorMsg));
                if (mErrorHandlingCallback != null) {
                    mErrorHandlingCallback.handleError(errorTitle, errorMsg);
                }
            }
        });
    }

    @Override
    protected void refreshUI() {
        if (mStandbyData == null || getActivity() == null) {
            //There's nothing we can do..
            return;
        }

        // A cleared traveler has no place to show, so the position line is made GONE and no layout
        // is logged.
        if (mStandbyData.isCleared()) {
            hideView(mBinding.positionDetails, true /*goneNotInvisible*/);
            return;
        }

        updateListPosition();
        if (mTealeafActions != null) {
            mTealeafActions.logScreenLayout();
        }
    }

    private void updateListPosition() {
        // A list position of -1 means no place to show; the line is made INVISIBLE rather than
        // GONE, so it keeps its room in the layout.
        if (mStandbyData == null || mStandbyData.getListPosition() == -1) {
            hideView(mBinding.positionDetails, false /*goneNotInvisible*/);
        } else {
            StandbyUpgradeListItem[] allItems = mStandbyData.getAllItems();
            String postionDetails = String.format("You are %d out of %d", mStandbyData.getListPosition(), allItems.length);
            ((AATextView) mBinding.positionDetails).setText(postionDetails);
            showView(mBinding.positionDetails);
        }
    }

    /**
     * The base class inflates this layout and adds it as the list footer in onCreateView.
     */
    @Override
    protected int getFooterLayoutId() {
        return R.layout.standby_list_footer;
    }
}
