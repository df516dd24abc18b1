/*
 * Reuses the request screen's layout and row builder to show a read-only upgrade status list. Rows
 * are built only for segments with upgrade info that can be checked in and whose status is
 * Requested or Confirmed. Because rows are built with request mode off, no checkbox appears and
 * canRequest and the counters stay untouched. Since setView and setFlightSegments replace the
 * parent's versions, the parent's disclaimer link, request submission and screen analytics do not
 * run here. The continue button is always shown and closes the activity with RESULT_OK.
 */
package com.aa.android.view.fragments;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aa.android.R;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UpgradeStatusConfirmationFragment extends UpgradeRequestViewFragment {

    @Override
    protected void setView() {
        upgrade_title.setText(R.string.upgrade_status);
        upgrades_disclaimer_view.setText(R.string.msg_upgrade_unconfirmed);
        // The parent hides the button when no row is requestable and enables it only once a box is
        // checked. Here nothing needs selecting, so it is made visible and enabled directly.
        continue_button.setVisibility(View.VISIBLE);
        continue_button.setEnabled(true);
        continue_button.setText(R.string.cont);
        continue_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                UpgradeStatusConfirmationFragment.this.getActivity().setResult(Activity.RESULT_OK);
                UpgradeStatusConfirmationFragment.this.getActivity().finish();
            }
        });
    }

    @Override
    protected void setFlightSegments() {
        List<SegmentData> segments = flightData.getSegments();
        // checkInCount rises only when a row is added, so tags run 0, 1, 2 over the shown rows,
        // unlike the parent, which uses each segment's position in the full list.
        int checkInCount = 0;
        for (SegmentData segment : segments) {
            // The row is kept only if upgrade info is present, the segment can be checked in, and
            // the status is Requested or Confirmed. A None status, or any other status, gives no
            // row.
            if (segment.getUpgradeInfo() != null && segment.canCheckIn()) {
                if (segment.getUpgradeInfo().getUpgradeStatus().equals(SegmentData.UpgradeStatus.Requested) ||
                        segment.getUpgradeInfo().getUpgradeStatus().equals(SegmentData.UpgradeStatus.Confirmed)
                        ) {
                    // Request mode false means no checkbox. This override also neither resets the
                    // analytics counters nor sends analytics.
                    segments_layout.addView(getSegmentLayout(segment, false, checkInCount));
                    checkInCount++;
                }
            }
        }
    }

    @Deprecated
    private View getFlightUpgradeStatusView(SegmentData segmentData) {
        boolean isUs = "US".equals(segmentData.getOperatorCode());

        View myView = getActivity().getLayoutInflater().inflate(R.layout.flight_upgrade_500_sys_status, null);

        TextView flight_number_label = (TextView) ButterKnife.findById(myView, R.id.flight_number_label);
        TextView departing_label = (TextView) ButterKnife.findById(myView, R.id.departing_label);
        TextView o_and_d_label = (TextView) ButterKnife.findById(myView, R.id.o_and_d_label);
        TextView miles = (TextView) ButterKnife.findById(myView, R.id.miles);
        TextView upgrade_type_label = (TextView) ButterKnife.findById(myView, R.id.upgrade_type_label);
        TextView requested_confirmed_label = (TextView) ButterKnife.findById(myView, R.id.requested_confirmed_label);
        TextView upgrade_message_label = (TextView) ButterKnife.findById(myView, R.id.upgrade_message);

        ButterKnife.findById(myView, R.id.divider).setVisibility(View.VISIBLE);

        // set flight label
        flight_number_label.setText(segmentData.getOperatorName() + " " + getString(R.string.flight) + " " + segmentData.getFlight());
        if (segmentData.getRawDepartTime() != null) {
            departing_label.setText(getString(R.string.departing) + ": " + (DateTimeUtils.getAADateStr(segmentData.getRawDepartTime().getDateTime())));
        }
        o_and_d_label.setText(segmentData.getOandD());

        SegmentData.UpgradeType upgradeType = SegmentData.UpgradeType.fromString(segmentData.getUpgradeInfo().getUpgradeType());
        // Miles are shown for segments that are not US-operated and not systemwide or mileage
        // award; otherwise they are hidden but keep their space.
        if (!isUs && !upgradeType.equals(SegmentData.UpgradeType.SystemwideUpgrade) && !upgradeType.equals(SegmentData.UpgradeType.MileageAward)) {
            miles.setVisibility(View.VISIBLE);
            miles.setText(String.valueOf(segmentData.getUpgradeInfo().getMiles()) + " miles");
        } else {
            miles.setVisibility(View.INVISIBLE);
        }
        String upgradeStatus = segmentData.getUpgradeInfo().getUpgradeStatus().getUpgradeStatusName();
        if (segmentData.getUpgradeInfo().getUpgradeStatus().equals(SegmentData.UpgradeStatus.Requested)) {
            requested_confirmed_label.setTextColor(getResources().getColor(R.color.american_medium_grey));
        } else if (segmentData.getUpgradeInfo().getUpgradeStatus().equals(SegmentData.UpgradeStatus.Confirmed)) {
            requested_confirmed_label.setTextColor(getResources().getColor(R.color.american_dark_grey_black));
        }
        requested_confirmed_label.setText(upgradeStatus);

        List<String> complimentary = new ArrayList<>();
        List<String> others = new ArrayList<>();
        for (String message : segmentData.getUpgradeInfo().getUpgradeMessages()) {
            if (message.contains("Complimentary"))
                complimentary.add(message);
            else
                others.add(message);
        }

        // Unlike setUpgradeMessages, the type label gets the type text here only when that text is
        // non-empty; when it is empty, the type label receives the messages instead.
        TextView label;
        if (segmentData.getUpgradeInfo().getUpgradeType().length() == 0) {
            upgrade_message_label.setVisibility(View.INVISIBLE);
            label = upgrade_type_label;
        } else {
            upgrade_type_label.setText(segmentData.getUpgradeInfo().getUpgradeType());
            label = upgrade_message_label;
        }

        String othersStr = StringUtils.join(others, "\n");

        if (complimentary.isEmpty()) {
            label.setText(othersStr);
        } else {
            String complimentaryStr = StringUtils.join(complimentary, "\n");
            SpannableString complimentarySpanStr = new SpannableString(complimentaryStr);
            complimentarySpanStr.setSpan(new ForegroundColorSpan(R.color.american_medium_grey), 0, complimentaryStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            label.setText(complimentarySpanStr);
            SpannableString othersSpanStr = new SpannableString(othersStr);
            othersSpanStr.setSpan(new ForegroundColorSpan(R.color.american_dark_grey_black), 0, othersStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            label.append("\n" + othersSpanStr);
        }

        return myView;
    }
}
