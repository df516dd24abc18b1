/*
 * Narrows the base upgrade screen into a confirmation step. Only segments that can check in and
 * whose upgrade status is Requested or Confirmed get a row. Unlike the base hook, this one calls
 * neither segmentShown nor the analytics event. setView shows a disclaimer, hides both link rows,
 * forces the continue button visible and makes it finish the activity with RESULT_OK.
 */
package com.aa.android.upgrades.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.aa.android.R;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.UpgradeStatus;

@Deprecated
public class UpgradeStatusConfirmationFragment extends UpgradeRequestViewFragment {
    @Override
    protected void setFlightSegments() {
        int position = 0;
        for (SegmentData segment : mViewModel.getSegments()) {
            // The null check on upgradeInfo comes first, so the status is read only when upgrade
            // info exists.
            if (segment.getUpgradeInfo() != null && segment.canCheckIn() &&
                    (segment.getUpgradeInfo().getUpgradeStatus().equals(UpgradeStatus.Requested) ||
                     segment.getUpgradeInfo().getUpgradeStatus().equals(UpgradeStatus.Confirmed))) {
                final ViewGroup infoPanel = mBinding.segmentsLayout;
                // Positions count only the rows added, so the first row shown is always tagged
                // "0:..." even if earlier segments were skipped.
                infoPanel.addView(getSegmentLayout(infoPanel, segment, position++));
            }
        }
    }

    @Override
    protected void setView(boolean containsFiveHundredMileUpgrades) {
        mBinding.upgradeTitle.setText(R.string.upgrade_status);
        mBinding.upgradesDisclaimerView.setVisibility(View.VISIBLE);
        mBinding.upgradesDisclaimerView.setText(R.string.msg_no_ai25_msg);
        mBinding.aboutUpgrades.setVisibility(View.GONE);
        mBinding.aboutUpgradingWithMiles.setVisibility(View.GONE);
        // Unlike the base setView, this one never hides continueButtonParent and asks the view
        // model to keep continue shown.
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
}
