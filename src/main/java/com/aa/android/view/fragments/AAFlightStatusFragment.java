/*
 * Shows one flight segment as a flight status card, reusing the parent flight card layout and
 * hiding the arrows, right button and remove control. newInstance passes the traveler names and
 * segment to the parent's setArguments, and onCreateView then widens label padding and labels the
 * notify button. Each updateViewInfo call runs the parent refresh first, then redraws the
 * departure and arrival rows and switches the upgrade list button, notify button and wifi icon on
 * or off from flags on mSegment. The click handlers open the upgrade list screen or the flight
 * notification screen, passing segment details as intent extras.
 */
package com.aa.android.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.aa.android.R;
import com.aa.android.model.reservation.FSNData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.util.DebugLog;
import com.aa.android.view.FSNActivity;
import com.aa.android.view.StandbyUpgradeTabActivity;

import org.joda.time.DateTime;

public class AAFlightStatusFragment extends AbstractFlightcardFragment {

    private static final String TAG = AAFlightStatusFragment.class.getSimpleName();
    /**
     * The notify button takes the layout's generic left_button slot; both fields are filled by the
     * matching view binder.
     */
    @Bind(R.id.left_button)
    TextView mNotifyButton;
    @Bind(R.id.standby_upgrade_button)
    TextView mUpgradeListButton;

    public static AAFlightStatusFragment newInstance(String firstName, String lastName, SegmentData segment) {
        Bundle bundle = new Bundle();
        AAFlightStatusFragment df = new AAFlightStatusFragment();
        df.setArguments(bundle, firstName, lastName, segment);
        return df;
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_flightcard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retView = super.onCreateView(inflater, container, savedInstanceState);

        // GONE rather than INVISIBLE, so these unused card controls take up no space.
        retView.findViewById(R.id.left_arrow).setVisibility(View.GONE);
        retView.findViewById(R.id.right_arrow).setVisibility(View.GONE);
        retView.findViewById(R.id.right_button).setVisibility(View.GONE);
        retView.findViewById(R.id.remove_from_homescreen).setVisibility(View.GONE);

        // 15dp converted to pixels for the screen density, e.g. density 2.0 gives 30 px; the cast
        // truncates any fraction.
        int paddingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        // Only left and right padding change; the existing top and bottom padding are kept.
        mFlightNumberLabel.setPadding(paddingInPixels, mFlightNumberLabel.getPaddingTop(), paddingInPixels, mFlightNumberLabel.getPaddingBottom());
        mOperatedByLabel.setPadding(paddingInPixels, mOperatedByLabel.getPaddingTop(), paddingInPixels, mOperatedByLabel.getPaddingBottom());

        mNotifyButton.setText("Notify");

        return retView;
    }

    @Override
    protected void updateViewInfo() {
        // Runs first so the row and button updates below act on the segment state the parent
        // refresh leaves.
        super.updateViewInfo();

        mDepartureRow.updateInfo(null, mSegment, "", "");
        mArrivalRow.updateInfo(null, mSegment, "", "");

        updateUpgradeStatus();
        updateNotificationStatus();
        updateWifiIconVisibility();
    }

    /**
     * The label is non-null exactly when isShowUpgradeStandbyList is true, e.g. flight "100" gives
     * the upgrade list text followed by " 100". Visibility starts as GONE, so a segment without
     * the flag collapses the button.
     */
    private void updateUpgradeStatus() {
        int refreshVisibility = View.GONE;
        String label;
        String flightNumber = "";
        boolean upgradePossible = mSegment.isShowUpgradeStandbyList();

        if (upgradePossible) {
            flightNumber = mSegment.getFlight();
        }

        label = upgradePossible ? getString(R.string.upgrade_list_for_flight) + " " + flightNumber : null;

        if (null != label) {
            mUpgradeListButton.setText(label);
            refreshVisibility = View.VISIBLE;

            DebugLog.d(TAG, "showing standby or upgrade button");
            // The listener is set only in the visible case; it reads mSegment and the names when
            // clicked, not when attached.
            mUpgradeListButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), StandbyUpgradeTabActivity.class);
                    intent.putExtra("com.aa.android.upgrade_segment", mSegment);
                    intent.putExtra("com.aa.android.firstName", mFirstName);
                    intent.putExtra("com.aa.android.lastName", mLastName);
                    // These three flags are fixed for every segment: upgrade eligible, not standby
                    // eligible, not opened from a reservation.
                    intent.putExtra("com.aa.android.eligible_for_upgrade", true);
                    intent.putExtra("com.aa.android.eligible_for_standby", false);
                    intent.putExtra("com.aa.android.came_from_reservation", false);
                    startActivity(intent);
                }
            });
        }

        mUpgradeListButton.setVisibility(refreshVisibility);
    }

    private void updateNotificationStatus() {
        // When notifications are disallowed the button is made INVISIBLE, which keeps its space in
        // the row, unlike the upgrade button.
        if (mSegment.isAllowFSN()) {
            mNotifyButton.setVisibility(View.VISIBLE);

            mNotifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The scheduled departure time is read at click time from the current
                    // mSegment.
                    DateTime dt = mSegment.getRawDepartScheduledTime().getDateTime();

                    FSNData fsnData = new FSNData();
                    // Only month and day are copied; the year and time of day from the DateTime
                    // are not stored in the notification data.
                    fsnData.setDepartureMonth(dt.getMonthOfYear());
                    fsnData.setDepartureDay(dt.getDayOfMonth());
                    fsnData.setOriginCode(mSegment.getOriginAirportCode());
                    fsnData.setDestCode(mSegment.getDestinationAirportCode());
                    fsnData.setFlightNumber(mSegment.getFlight());

                    Intent intent = new Intent(getActivity(), FSNActivity.class);
                    intent.putExtra("com.aa.android.date", mSegment.getDepartScheduledDate());
                    intent.putExtra("com.aa.android.flight", mSegment.getFlight());
                    intent.putExtra("com.aa.android.departCity", mSegment.getOriginAirportCode());
                    intent.putExtra("com.aa.android.arriveCity", mSegment.getDestinationAirportCode());
                    intent.putExtra("com.aa.android.operatedBy", mSegment.getOperatedBy());
                    intent.putExtra("com.aa.android.fsn", fsnData);
                    startActivity(intent);
                }
            });
        } else {
            mNotifyButton.setVisibility(View.INVISIBLE);
        }
    }

    private void updateWifiIconVisibility() {
        // GONE removes the icon from the layout when the segment has no wifi.
        if (mSegment.isWifiAvailable()) {
            mWifiIcon.setVisibility(View.VISIBLE);
        } else {
            mWifiIcon.setVisibility(View.GONE);
        }
    }

}
