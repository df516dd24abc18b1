/*
 * Shows the upgrade list for one flight segment, with an optional inline message header, a list
 * position line, disclaimer and cleared passenger text, and a bottom panel of seats left in first
 * and business class. onCreateView adds these extra views to the list layout built by the base
 * fragment. refreshData asks the activity-scoped UpgradeListViewModel for the list, stores the
 * result in mUpgradeData and passes it to the base class's listener; refreshUI draws the screen
 * from mUpgradeData. Errors go to mErrorHandlingCallback when one is set, and login failures are
 * retried after sign-in.
 */
package com.aa.android.upgrades.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.AAError;
import com.aa.android.model.standbyupgrade.UpgradeData;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.tealeaf.TealeafActionsOwner;
import com.aa.android.tealeaf.TealeafOptions;
import com.aa.android.tealeaf.TealeafOptionsOwner;
import com.aa.android.tealeaf.actions.TealeafActions;
import com.aa.android.upgrades.R;
import com.aa.android.upgrades.viewModel.UpgradeListViewModel;
import com.aa.android.widget.textview.AATextView;

import org.jetbrains.annotations.NotNull;

public class UpgradeListFragment extends StandbyUpgradeAbstractListFragment implements TealeafOptionsOwner {

    private static final String TAG = "UpgradeListFragment";
    /**
     * Taken from the host activity in onAttach; it stays null if the host is not a
     * TealeafActionsOwner, and refreshUI checks for that.
     */
    private TealeafActions mTealeafActions;
    private FrameLayout mListViewFrame;
    private TextView mInlineMessage;
    private TextView mDisclaimer;
    private TextView mClearedPassengerMessage;
    private View mSeatsRemainingView;
    private View mSeatsRemainingViewCabinOne;
    private View mSeatsRemainingViewCabinTwo;
    /**
     * Obtained with the activity as scope, so fragments of the same activity share one instance.
     */
    private UpgradeListViewModel mViewModel;
    private View mSeatsRemainingListFooterPadding;

    /**
     * The last successful response; while it is null, refreshUI draws nothing.
     */
    private UpgradeData mUpgradeData;
    /**
     * Cabin labels resolved from resources on first use in refreshUI.
     */
    private String mFirstClass;
    private String mBusinessClass;

    @NotNull
    @Override
    public TealeafOptions getTealeafOptions() {
        return TealeafOptions.builder().setPageName(R.string.Upgrade_list).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TealeafActionsOwner) {
            mTealeafActions = ((TealeafActionsOwner)activity).getTealeafActions();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewModel = ViewModelProviders.of(getActivity()).get(UpgradeListViewModel.class);
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ListView lv = view.findViewById(android.R.id.list);

        // Inflating with the list as parent and attachToRoot false gives the header the list's
        // layout params without attaching it; addHeaderView then places it above the rows.
        View inlineMessageView = inflater.inflate(R.layout.upgrade_list_inline_message, lv, false);
        lv.addHeaderView(inlineMessageView);
        mInlineMessage = inlineMessageView.findViewById(R.id.inlineMessage);

        mDisclaimer = view.findViewById(R.id.disclaimer);
        mClearedPassengerMessage = view.findViewById(R.id.clearedPassengerMessage);
        mListViewFrame = view.findViewById(R.id.list_frame);

        mSeatsRemainingListFooterPadding = view.findViewById(R.id.footer_padding);
        // The seats panel overlays the list frame rather than being a list row, and it starts
        // hidden until refreshUI has cabin data.
        mSeatsRemainingView = inflater.inflate(R.layout.upgrade_list_seats_remaining, mListViewFrame, false);
        mSeatsRemainingView.setVisibility(View.GONE);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSeatsRemainingView.getLayoutParams();
        // Pins the panel to the bottom centre of the frame; refreshUI shows or hides the footer
        // padding together with it.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mListViewFrame.addView(mSeatsRemainingView, params);

        mSeatsRemainingViewCabinOne = mSeatsRemainingView.findViewById(R.id.seats_available_one);
        mSeatsRemainingViewCabinTwo = mSeatsRemainingView.findViewById(R.id.seats_available_two);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Draws from any data already held; on first creation mUpgradeData is null and nothing is
        // drawn.
        refreshUI();
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.upgrade_list_footer;
    }

    @Override
    protected void refreshData(final StandbyUpgradeAbstractListFragment.OnStandbyUpgradeDataListener dataListener) {

        // Looks up the list by passenger name and by the segment's operator, flight number,
        // departure date and airports.
        mViewModel.getUpgradeList(mFirstName,
                mLastName,
                mSegment.getOperatorCode(),
                mSegment.getFlight(),
                mSegment.getRawScheduledDepartDateAAFormat(),
                mSegment.getOriginAirportCode(),
                mSegment.getDestinationAirportCode(), new RxRequestListener<UpgradeData>() {
                    @Override
                    public void onSuccess(UpgradeData upgradeData) {
                        mUpgradeData = upgradeData;
                        dataListener.onData(upgradeData);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        AAError aaError = AAErrorException.wrap(throwable).getAAError();
                        AAError.ErrorType errorType = aaError.getErrorType();
                        String title = aaError.getTitle();
                        String message = aaError.getMessage();

                        DebugLog.e(TAG, "error getting standby data: %s", message);

                        // On a login failure with a callback, the login dialog is shown and the
                        // same request is repeated with the same listener after sign-in;
                        // dataListener hears no error on that path. Without a callback, the error
                        // goes straight to the listener.
                        if (errorType == AAError.ErrorType.LOGIN_REQUIRED) {
                            if (mErrorHandlingCallback != null) {
                                mErrorHandlingCallback.handleLoginError(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshData(dataListener);
                                    }
                                });

                            } else {
                                dataListener.onError(new AAError(errorType, title, message));
                            }
                        } else {
                            // Any other error is shown through the callback when one exists and is
                            // always reported to the listener.
                            if (mErrorHandlingCallback != null) {
                                mErrorHandlingCallback.handleError(title, message);
                            }

                            dataListener.onError(new AAError(errorType, title, message));
                        }
                    }
                });
    }

    @Override
    protected void refreshUI() {
        // Before the first response or after detaching there is nothing to draw, and getString
        // needs an attached context.
        if (mUpgradeData == null || getActivity() == null) {
            return;
        }

        updateListPosition();

        if (mUpgradeData != null) {
            String inlineMessage = mUpgradeData.getInlineMessage();
            // An empty message hides the header text, just as a null one does.
            if (inlineMessage != null && inlineMessage.length() > 0) {
                mInlineMessage.setText(inlineMessage);
                showView(mInlineMessage);
            } else {
                hideView(mInlineMessage, true);
            }
        }
        mDisclaimer.setText(mUpgradeData.getPriorityDisclaimerMessage());
        mClearedPassengerMessage.setText(mUpgradeData.getClearedPassengerMessage());

        // With neither cabin available, both the panel and its footer padding are hidden.
        if (!mUpgradeData.isFirstClassCabinAvailable() && !mUpgradeData.isBusinessClassCabinAvailable()) {
            hideView(mSeatsRemainingView, true);
            hideView(mSeatsRemainingListFooterPadding, true);
        } else {
            int cabinCount = 0;
            // Business class goes into the second slot when first class takes the first one.
            View seatsAvailableView;
            // Example: first class with 2 seats and business with 4 puts 2 and the first class
            // label in slot one and 4 and the business label in slot two, giving cabinCount 2.
            // Business alone with 4 seats goes into slot one, and cabinCount stays 1.
            if (mUpgradeData.isFirstClassCabinAvailable()) {
                seatsAvailableView = mSeatsRemainingViewCabinTwo;

                TextView seatsAvailable = mSeatsRemainingViewCabinOne.findViewById(R.id.seats_available);
                // Concatenating with "" selects setText(CharSequence); an int passed on its own
                // would be read as a string resource id.
                seatsAvailable.setText("" + mUpgradeData.getFirstClassSeatsAvailable());
                TextView cabin = mSeatsRemainingViewCabinOne.findViewById(R.id.seats_available_cabin);

                if (mFirstClass == null) {
                    mFirstClass = getString(R.string.first_class);
                }

                cabin.setText(mFirstClass);

                cabinCount++;
            } else {
                seatsAvailableView = mSeatsRemainingViewCabinOne;
            }

            if (mUpgradeData.isBusinessClassCabinAvailable()) {
                cabinCount++;
                TextView seatsAvailable = seatsAvailableView.findViewById(R.id.seats_available);
                seatsAvailable.setText("" + mUpgradeData.getBusinessClassSeatsAvailable());
                TextView cabin = seatsAvailableView.findViewById(R.id.seats_available_cabin);
                if (mBusinessClass == null) {
                    mBusinessClass = getString(R.string.business_class);
                }

                cabin.setText(mBusinessClass);
            }

            // Two cabins use the two-cabin background and show slot two; a single cabin uses the
            // one-class background and hides slot two.
            if (cabinCount > 1) {
                mSeatsRemainingView.setBackgroundResource(R.drawable.seats_remaining);
                showView(mSeatsRemainingViewCabinTwo);
            } else {
                mSeatsRemainingView.setBackgroundResource(R.drawable.seats_remaining_one_class);
                hideView(mSeatsRemainingViewCabinTwo, true);
            }

            showView(mSeatsRemainingView);
            showView(mSeatsRemainingListFooterPadding);
        }
        // Skipped when the host activity supplied no TealeafActions.
        if (mTealeafActions != null) {
            mTealeafActions.logScreenLayout();
        }
    }

    private void updateListPosition() {

        // The position line is shown only when the response carries a position message; otherwise
        // it is hidden.
        if (mUpgradeData != null && mUpgradeData.getListPositionMessage() != null) {
            ((AATextView) mBinding.positionDetails).setText(mUpgradeData.getListPositionMessage());
            showView(mBinding.positionDetails);
        } else {
            hideView(mBinding.positionDetails, false);
        }
    }
}
