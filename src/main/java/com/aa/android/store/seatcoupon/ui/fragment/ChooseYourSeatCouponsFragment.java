/*
 * The view model is built in onCreate from the injected factory and given a cache id. onCreateView
 * inflates the still hidden layout and wires the buttons and the reward list. onResume fills the
 * screen from the retrieve response cached in SeatCouponLRUUtil, or fetches that response and
 * caches it. updateView marks coupons chosen before, and Next hands the view model's apply bundle
 * to the fragment factory. SeatCouponLRUUtil is state shared with the other coupon steps, and the
 * order matters: viewModelFactory must be injected before onCreate, and mBinding and rewardAdapter
 * exist only after onCreateView, while updateView uses both.
 */
package com.aa.android.store.seatcoupon.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.aa.android.R;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.databinding.FragmentChooseYourSeatCouponsBinding;
import com.aa.android.model.AAError;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.store.seatcoupon.SeatCouponsFragmentFactory;
import com.aa.android.store.seatcoupon.data.SeatCouponLRUUtil;
import com.aa.android.store.seatcoupon.ui.SeatCouponRewardAdapter;
import com.aa.android.store.seatcoupon.ui.model.AncillaryMerchandisingDetailsResponse;
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRetrieveResponse;
import com.aa.android.store.seatcoupon.ui.viewmodel.ChooseYourSeatCouponsViewModel;
import com.aa.android.ui.american.view.AmericanFragment;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * First coupon step: lists the coupon rewards to pick. Next moves to the apply step
 * (ApplySeatCouponsFragment) only when at least one reward is selected; Cancel finishes the host.
 */
public class ChooseYourSeatCouponsFragment extends AmericanFragment implements Injectable {

    /**
     * Set in onCreateView; updateView and onSubmit read it.
     */
    private FragmentChooseYourSeatCouponsBinding mBinding;

    private ChooseYourSeatCouponsViewModel mViewModel;

    private SeatCouponRewardAdapter rewardAdapter;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * getActivity is null once the fragment is detached, so a late click then does nothing.
     */
    private final View.OnClickListener cancelOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Activity act = getActivity();
            if (act != null) {
                act.finish();
            }
        }
    };

    private final View.OnClickListener nextOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSubmit();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model is returned while the fragment lives,
        // across configuration changes.
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(ChooseYourSeatCouponsViewModel.class);

        AncillaryMerchandisingDetailsResponse ancillaryDetailResponse = SeatCouponLRUUtil.INSTANCE.getAncillaryDetailResponse();
        // Without a cached ancillary response the cache id comes from the arguments; otherwise
        // from the cached reprice response.
        if (ancillaryDetailResponse == null) {
            mViewModel.parseExtras(getArguments());
        } else {
            // This bundle holds only the cache id, so in this case parseExtras sees none of the
            // fragment's arguments.
            Bundle bundle = new Bundle();
            bundle.putString("com.aa.android.seat_coupons_cache_id", ancillaryDetailResponse.getSeatCouponRepriceResponse().getCacheId());
            mViewModel.parseExtras(bundle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the fragment manager attaches the returned
        // root view.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_choose_your_seat_coupons, null, false);
        // Hidden until updateView makes it visible.
        mBinding.rootLayout.setVisibility(View.INVISIBLE);
        mBinding.setViewModel(mViewModel);
        mBinding.nextButton.setOnClickListener(nextOnClickListener);
        mBinding.cancelButton.setOnClickListener(cancelOnClickListener);
        // Must run here, because onResume's updateView writes into rewardAdapter.
        setupRecyclerAdapter();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cached retrieve response skips the network call; a fetched one is cached, so coming
        // back from the apply step reuses it.
        SeatCouponRetrieveResponse cached = SeatCouponLRUUtil.INSTANCE.getSeatCouponRetrieveResponse();
        if (cached != null) {
            updateView(cached);
            return;
        }
        // The spinner appears only when a network fetch is needed and is dismissed in both
        // callbacks.
        final ProgressDialog spinner = getDialogs().getSpinner(R.string.loading);
        spinner.show();
        mViewModel.requestSeatCouponRetrieveChoiceData(new RxRequestListener<SeatCouponRetrieveResponse>() {
            @Override
            public void onSuccess(SeatCouponRetrieveResponse response) {
                spinner.dismiss();
                SeatCouponLRUUtil.INSTANCE.setSeatCouponRetrieveResponse(response);
                updateView(response);
            }

            @Override
            public void onAARequestFailure(AAError error) {
                spinner.dismiss();
                // The dialog offers no retry; its button finishes the host activity when it is
                // still attached.
                getDialogs().show(MwsIconType.ALERT,
                        getString(R.string.seat_coupon_error_title),
                        getString(R.string.seat_coupon_error_message),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Activity act = getActivity();
                                if (act != null) {
                                    act.finish();
                                }
                            }
                        });
            }
        });
    }

    private void updateView(SeatCouponRetrieveResponse response) {
        mViewModel.populateFromResponse(response);
        // The notice puts the number of coupons the response allows into the string resource.
        mBinding.chooseYourSeatCouponNotice.setText(getResources().getString(R.string.choose_seat_coupon_dialogue_notice, response.getNumberOfCouponsToChoose()));

        // Coupon ids from the arguments take precedence; the fallback is the ids selected in the
        // cached ancillary response.
        ArrayList<String> couponIds = getArguments() != null ? getArguments().getStringArrayList("com.aa.android.seat_coupons_ids") : null;
        AncillaryMerchandisingDetailsResponse ancillaryDetailResponse = SeatCouponLRUUtil.INSTANCE.getAncillaryDetailResponse();
        // Cases: arguments with ["c1"] use ["c1"] even when a cached response exists; no id list
        // in the arguments with a cached response uses a copy of its selected ids; with neither,
        // null goes to the view model.
        if (couponIds == null && ancillaryDetailResponse != null) {
            couponIds = new ArrayList<>(ancillaryDetailResponse.getRepricedAncillariesResponse().getCouponIdsSelected());
        }
        // The adapter's list is replaced whole and every row is redrawn.
        rewardAdapter.setModelList(mViewModel.updateCouponSelectionRewardsList(couponIds));
        rewardAdapter.notifyDataSetChanged();
        mBinding.rootLayout.setVisibility(View.VISIBLE);
    }

    private void onSubmit() {
        // With no rewards selected the error section is shown and the screen stays.
        if (mViewModel.getTotalRewardsSelected() > 0) {
            FragmentActivity act = getActivity();
            Fragment fragment = SeatCouponsFragmentFactory.getInstance()
                    .getFragmentForAction("com.aa.android.action.apply_seat_coupons", mViewModel.getApplySeatCouponsBundle());
            if (act != null && fragment != null) {
                FragmentTransaction transaction = act.getSupportFragmentManager().beginTransaction();
                // Replaces whatever the host's card_fragment_content holds, this fragment
                // included; with no back stack entry, Back does not return to this step.
                transaction.replace(R.id.card_fragment_content, fragment);
                transaction.commit();
                transaction.show(fragment);
            }
        } else {
            mBinding.chooseSeatCouponErrorSection.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerAdapter() {
        // Starts empty; updateView supplies the rows.
        rewardAdapter = new SeatCouponRewardAdapter(new ArrayList<>());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Vertical list with a drawable divider between rows.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_cloudy_blue));
        mBinding.seatCouponRecycleView.setAdapter(rewardAdapter);
        mBinding.seatCouponRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.seatCouponRecycleView.addItemDecoration(dividerItemDecoration);
    }
}
