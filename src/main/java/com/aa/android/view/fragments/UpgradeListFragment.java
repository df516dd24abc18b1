/*
 * Upgrade-list version of the standby/upgrade fragment. It fetches upgrade data for the passenger
 * and segment, and adds an inline-message header, a disclaimer, a cleared-passenger message, a
 * list-position line and a seats-remaining panel floating at the bottom of the list frame.
 * refreshData stores the UpgradeData before passing it to the base listener, so refreshUI can read
 * it; the base calls refreshUI after each load, and onActivityCreated calls it once more. A
 * login-required error hands the host a Runnable that repeats the same request with the same
 * listener.
 */
package com.aa.android.view.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.AAError;
import com.aa.android.model.standbyupgrade.UpgradeData;
import com.aa.android.network.api.UpgradeListApi;
import com.aa.android.network.listeners.ResponseListener;
import com.aa.android.util.DebugLog;

public class UpgradeListFragment extends StandbyUpgradeAbstractListFragment {

    private static final String TAG = UpgradeListFragment.class.getSimpleName();
    private FrameLayout mListViewFrame;
    /**
     * Null until the first successful response; refreshUI changes nothing while it is null.
     */
    private UpgradeData mUpgradeData;
    private View mSeatsRemainingListFooterPadding;
    private View mSeatsRemainingView;
    private TextView mInlineMessage;

    private TextView mClearedPassengerMessage;
    private TextView mDisclaimer;

    private View mSeatsRemainingViewCabinOne;
    private View mSeatsRemainingViewCabinTwo;
    private String mFirstClass;
    private String mBusinessClass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, binds the fields and adds the footer; the header is
        // added afterwards, still before any adapter is set.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ListView listView = (ListView) ButterKnife.findById(view, android.R.id.list);
        View header = inflater.inflate(R.layout.upgrade_list_inline_message, listView, false);
        listView.addHeaderView(header);
        // The inline message sits inside the header row, so hiding it hides only this text view,
        // not the header itself.
        mInlineMessage = (TextView) ButterKnife.findById(header, R.id.inlineMessage);

        mDisclaimer = (TextView) ButterKnife.findById(view, R.id.disclaimer);

        mClearedPassengerMessage = (TextView) ButterKnife.findById(view, R.id.clearedPassengerMessage);

        mListViewFrame = (FrameLayout) ButterKnife.findById(view, R.id.list_frame);

        mSeatsRemainingListFooterPadding = ButterKnife.findById(view, R.id.footer_padding);
        // The list frame is passed as parent only to get FrameLayout layout params; the panel is
        // not attached yet and starts GONE, so the first showView fades it in.
        mSeatsRemainingView = getActivity().getLayoutInflater().inflate(R.layout.upgrade_list_seats_remaining, mListViewFrame, false);
        mSeatsRemainingView.setVisibility(View.GONE);
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) mSeatsRemainingView.getLayoutParams();
        // Bottom-center gravity makes the panel overlay the bottom of the list rather than scroll
        // with it.
        layout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mListViewFrame.addView(mSeatsRemainingView, layout);

        // Two cabin slots inside the panel; refreshUI decides which cabin fills which slot.
        mSeatsRemainingViewCabinOne = ButterKnife.findById(mSeatsRemainingView, R.id.seats_available_one);
        mSeatsRemainingViewCabinTwo = ButterKnife.findById(mSeatsRemainingView, R.id.seats_available_two);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        // Covers the retained-data path, where the base class makes no request and so never calls
        // refreshUI; with no data yet, it returns without changing anything.
        refreshUI();
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.upgrade_list_footer;
    }

    @Override
    protected void refreshData(final OnStandbyUpgradeDataListener dataListener) {
        // The request is keyed by passenger name, operator code, flight number, scheduled
        // departure date and the origin and destination of mSegment.
        UpgradeListApi.getUpgradeList(getSpicy(), mFirstName, mLastName, mSegment.getOperatorCode(),
                                             mSegment.getFlight(), mSegment.getRawScheduledDepartDateAAFormat(),
                                             mSegment.getOriginAirportCode(), mSegment.getDestinationAirportCode(),
                                             new ResponseListener<UpgradeData>() {

                                                 @Override
                                                 public void onSuccess(UpgradeData upgradeData) {
                                                     // Stored before onData, because onData leads to
                                                     // refreshUI, which reads mUpgradeData.
                                                     mUpgradeData = upgradeData;
                                                     dataListener.onData(upgradeData);
                                                 }

                                                 @Override
                                                 public void onError(AAError.ErrorType errorType, String httpCode,
                                                                     String errorCode, String title,
                                                                     String message, String info) {
                                                     DebugLog.e(TAG, "error getting standby data: %s", errorCode);
                                                     // On login-required with a host callback, the
                                                     // listener gets no error; the retry Runnable reuses
                                                     // it, so the spinner stays up until the retried
                                                     // request finishes. Without a callback, the error is
                                                     // reported so the spinner is hidden.
                                                     if (errorType == AAError.ErrorType.LOGIN_REQUIRED) {
                                                         if (mErrorHandlingCallback != null) {
                                                             mErrorHandlingCallback.handleLoginError(new Runnable() {
                                                                 @Override
                                                                 public void run() {
                                                                     refreshData(dataListener);
                                                                 }
                                                             });
                                                         } else {
                                                             dataListener.onError(new AAError(errorType, httpCode, errorCode));
                                                         }
                                                     } else {
                                                         // For any other error the host shows the error, and
                                                         // the listener is always told, so the base hides the
                                                         // spinner.
                                                         if (mErrorHandlingCallback != null) {
                                                             mErrorHandlingCallback.handleError(httpCode, errorCode);
                                                         }
                                                         dataListener.onError(new AAError(errorType, httpCode, errorCode));
                                                     }
                                                 }
                                             });
    }

    @Override
    protected void refreshUI() {
        // Needs both data and an attached activity, since it loads strings and animates views.
        if (mUpgradeData != null && getActivity() != null) {
            updateListPosition();

            if (mUpgradeData != null) {
                String inlineMessage = mUpgradeData.getInlineMessage();
                if (inlineMessage != null && inlineMessage.length() > 0) {
                    mInlineMessage.setText(inlineMessage);
                    showView(mInlineMessage);
                } else {
                    hideView(mInlineMessage, true);
                }
            }

            mDisclaimer.setText(mUpgradeData.getPriorityDisclaimerMessage());

            mClearedPassengerMessage.setText(mUpgradeData.getClearedPassengerMessage());

            boolean isAnyCabinAvailable = mUpgradeData.isFirstClassCabinAvailable()
                                                  || mUpgradeData.isBusinessClassCabinAvailable();

            if (!isAnyCabinAvailable) {
                hideView(mSeatsRemainingView, true);
                hideView(mSeatsRemainingListFooterPadding, true);
            } else {
                // Slot assignment: first class, if offered, fills slot one and moves the pointer
                // to slot two, and business class fills whichever slot the pointer names. For
                // example, both cabins give first in slot one, business in slot two and a count of
                // 2, while business only puts business in slot one with a count of 1.
                int seatsCabinsAvailableCount = 0;
                View currentSeatsAvailableCabin = mSeatsRemainingViewCabinOne;
                if (mUpgradeData.isFirstClassCabinAvailable()) {
                    currentSeatsAvailableCabin = mSeatsRemainingViewCabinTwo;
                    seatsCabinsAvailableCount++;
                    TextView seatsRemaining = (TextView) ButterKnife
                                                                 .findById(mSeatsRemainingViewCabinOne, R.id.seats_available);
                    // The seat count is turned into text by string concatenation, e.g. 3 becomes
                    // "3".
                    seatsRemaining.setText("" + mUpgradeData.getFirstClassSeatsAvailable());
                    TextView cabinClass = (TextView) ButterKnife
                                                             .findById(mSeatsRemainingViewCabinOne, R.id.seats_available_cabin);
                    // The cabin labels are loaded once and reused on later refreshes.
                    if (mFirstClass == null) {
                        mFirstClass = getString(R.string.first_class);
                    }
                    cabinClass.setText(mFirstClass);
                }

                if (mUpgradeData.isBusinessClassCabinAvailable()) {
                    seatsCabinsAvailableCount++;
                    TextView seatsRemaining = (TextView) ButterKnife.findById(currentSeatsAvailableCabin, R.id.seats_available);
                    seatsRemaining.setText("" + mUpgradeData.getBusinessClassSeatsAvailable());

                    TextView cabinClass = (TextView) ButterKnife.findById(currentSeatsAvailableCabin, R.id.seats_available_cabin);
                    if (mBusinessClass == null) {
                        mBusinessClass = getString(R.string.business_class);
                    }
                    cabinClass.setText(mBusinessClass);
                }

                // Two cabins use the two-class background and show slot two; one cabin uses the
                // one-class background and hides slot two, so no earlier value stays visible
                // there.
                if (seatsCabinsAvailableCount > 1) {
                    mSeatsRemainingView.setBackgroundResource(R.drawable.seats_remaining);
                    showView(mSeatsRemainingViewCabinTwo);
                } else {
                    mSeatsRemainingView.setBackgroundResource(R.drawable.seats_remaining_one_class);
                    hideView(mSeatsRemainingViewCabinTwo, true);
                }

                showView(mSeatsRemainingView);
                showView(mSeatsRemainingListFooterPadding);
            }
        }
    }

    private void updateListPosition() {
        // A missing message hides the line with INVISIBLE, keeping its space in the layout, unlike
        // the other hides in this class.
        if (mUpgradeData == null || mUpgradeData.getListPositionMessage() == null) {
            hideView(mListPositionDetailsView, false);
        } else {
            mListPositionDetailsView.setText(mUpgradeData.getListPositionMessage());
            showView(mListPositionDetailsView);
        }
    }


}
