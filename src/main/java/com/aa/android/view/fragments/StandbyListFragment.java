/*
 * Shows where the traveler stands on the standby list for one segment. refreshData fetches
 * StandbyData through StandbyListApi using the name and flight fields held by the base class. It
 * caches the result and passes it to the base class's data listener. refreshUI reads that cache to
 * show the position line or hide it. onActivityCreated calls refreshUI, which shows nothing if no
 * data is cached yet.
 */
package com.aa.android.view.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.standbyupgrade.StandbyData;
import com.aa.android.model.standbyupgrade.StandbyListInfo;
import com.aa.android.network.api.StandbyListApi;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.util.DebugLog;

public class StandbyListFragment extends StandbyUpgradeAbstractListFragment {

    private static final String TAG = StandbyListFragment.class.getSimpleName();
    /**
     * The latest response is cached here. It is not written in onSaveInstanceState, so a recreated
     * fragment starts with null.
     */
    private StandbyData mStandbyData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
    protected void refreshData(final OnStandbyUpgradeDataListener dataListener) {
        StandbyListApi.get(getSpicy(), mFirstName, mLastName, mFlight.getPnr(), mSegment.getFlight(), new ResponseListener<StandbyData>() {
            @Override
            public void onSuccess(StandbyData standbyData) {
                // The response is cached before the listener is told, so a refreshUI call made
                // after this point reads this response.
                mStandbyData = standbyData;

                dataListener.onData(standbyData);
            }

            @Override
            public void onError(AAError.ErrorType errorType, String resultCode, String errorMessage, String httpMethod, String url, String request) {
                DebugLog.e(TAG, "error getting standby data: %s", errorMessage);
                // A failure reaches the data listener as an AAError built from the type, code and
                // message. The HTTP method, URL and request are not passed on.
                dataListener.onError(new AAError(errorType, resultCode, errorMessage));
                // The error callback is optional; when it is null, only the data listener learns
                // of the failure.
                if (mErrorHandlingCallback != null) {
                    mErrorHandlingCallback.handleError(resultCode, errorMessage);
                }
            }
        });
    }

    @Override
    protected void refreshUI() {
        // Nothing changes until data has arrived and the fragment is attached to an activity.
        if (mStandbyData != null && getActivity() != null) {
            // Once the traveler is cleared, the position line is hidden instead of showing a
            // number.
            if (mStandbyData.isCleared()) {
                hideView(mListPositionDetailsView, true);
            } else {
                updateListPosition();
            }
        }
    }

    private void updateListPosition() {
        // A position of -1 hides the line. Otherwise the total is the item count: position 3 with
        // 10 items reads "You are 3 out of 10".
        if (mStandbyData != null && mStandbyData.getListPosition() != -1) {
            StandbyListInfo[] plist = mStandbyData.getAllItems();
            String details = String.format("You are %d out of %d", mStandbyData.getListPosition(), plist.length);
            mListPositionDetailsView.setText(details);
            showView(mListPositionDetailsView);
        } else {
            hideView(mListPositionDetailsView, false);
        }
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.standby_list_footer;
    }
}
