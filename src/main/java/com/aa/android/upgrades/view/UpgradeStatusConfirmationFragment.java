/*
 * Reuses the request screen's rows to list only check-in-ready segments whose upgrade is requested
 * or confirmed, with no selectable checkboxes. setView swaps in another title and disclaimer,
 * hides both links and makes the button a Next that ends the activity with RESULT_OK;
 * setFlightSegments builds rows with canRequest false.
 */
package com.aa.android.upgrades.view;

import android.app.Activity;
import android.view.View;

import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.UpgradeStatus;
import com.aa.android.upgrades.R;

import java.util.List;

/**
 * Subclass of UpgradeRequestViewFragment that shows segments with a requested or confirmed upgrade
 */
public class UpgradeStatusConfirmationFragment extends UpgradeRequestViewFragment {

    @Override
    protected void setView() {
        mBinding.upgradeTitle.setText(R.string.upgrade_status);
        mBinding.upgradesDisclaimerView.setText(R.string.msg_no_ai25_msg);
        mBinding.aboutUpgrades.setVisibility(View.GONE);
        mBinding.aboutUpgradingWithMiles.setVisibility(View.GONE);
        // The button here only finishes the activity and never runs validation or a request.
        mViewModel.setAlwaysShowContinue(true);
        mBinding.contButton.setText(R.string.next);
        mBinding.contButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void setFlightSegments() {
        List<SegmentData> segments = mViewModel.getSegments();
        int visibleCount = 0;
        for (SegmentData segmentData : segments) {
            // show only segments that can be checked in and have a requested or confirmed upgrade
            if (segmentData.getUpgradeInfo() != null && segmentData.canCheckIn() &&
                (segmentData.getUpgradeInfo().getUpgradeStatus().equals(UpgradeStatus.Requested) ||
                segmentData.getUpgradeInfo().getUpgradeStatus().equals(UpgradeStatus.Confirmed))) {

                // index counts only the shown segments
                mBinding.segmentsLayout.addView(getSegmentLayout(mBinding.segmentsLayout,
                    segmentData, false, visibleCount++));
            }
        }
        // Each shown row adds a hidden checkbox to mCheckBoxes, so Next is visible exactly when at
        // least one row was built.
        if (mCheckBoxes.size() < 1) {
            mBinding.contButton.setVisibility(View.GONE);
        } else {
            mBinding.contButton.setVisibility(View.VISIBLE);
        }
    }

}
