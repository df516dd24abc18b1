/*
 * Shows the check-in upgrade choice. It reads flight and segment data from its arguments in
 * onCreate, then wires two buttons in onCreateView. One button starts AfterCheckInActivity with
 * the purchase-review-upgrades action and a bundle carrying the same flight and segment data plus
 * two flags. The other button finishes the hosting activity with result code 902. A screen-view
 * event is tracked each time the fragment resumes.
 */
package com.aa.android.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.aa.android.checkinbase.R;
import com.aa.android.checkinbase.databinding.FragmentCheckinPurchaseupgradeOptionBinding;
import com.aa.android.event.Event;
import com.aa.android.event.EventUtils;
import com.aa.android.event.Screen;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.ui.american.view.AmericanFragment;
import com.aa.android.view.AfterCheckInActivity;

public class CheckInPurchaseUpgradeOptionFragment extends AmericanFragment {
    private FlightData flightData = null;
    private SegmentData segmentData = null;

    private FragmentCheckinPurchaseupgradeOptionBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate. Both values are read once here and later copied
        // unchanged into the upgrade bundle.
        flightData = getArguments().getParcelable(FlightData.getExtraKey());
        segmentData = getArguments().getParcelable(SegmentData.getExtraKey());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkin_purchaseupgrade_option, container, false);
        mBinding.purchaseAndCheckin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle bundle = new Bundle();
                bundle.putString("com.aa.android.proxy_action", "com.aa.android.action.purchase_review_upgrades");
                bundle.putParcelable(FlightData.getExtraKey(), flightData);
                bundle.putParcelable(SegmentData.getExtraKey(), segmentData);
                // True only for two or more travelers: a list of size 2 gives true and size 1
                // gives false. flightData must be non-null by the time of the click.
                bundle.putBoolean("com.aa.android.multiple_passengers", flightData.getTravelers().size() > 1);
                bundle.putBoolean("com.aa.android.is_checkin_flow", true);
                Intent i = new Intent(getActivity(), AfterCheckInActivity.class);
                i.setAction("com.aa.android.action.purchase_review_upgrades");
                i.putExtras(bundle);
                // Started through the activity rather than the fragment, so the result for request
                // code 0 goes to the activity's onActivityResult.
                getActivity().startActivityForResult(i, 0);
            }
        });
        mBinding.justCheckin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the hosting activity with result code 902 without starting the purchase
                // flow.
                getActivity().setResult(902);
                getActivity().finish();
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventUtils.trackEvent(new Event.ScreenView(Screen.CHECK_IN_UPGRADE_OPTIONS, null));
    }
}
