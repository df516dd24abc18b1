/*
 * Lets the user pick which seat coupons to use, then moves on to the apply screen. onCreate gives
 * the view model a cache id, taken from the arguments or from the cached ancillary details in
 * SeatCouponLRUUtil. onResume reuses a cached retrieve response or fetches one for the current
 * user and caches it. updateView fills in the notice and the reward list, preselecting coupon ids
 * from the arguments or the cached ancillary details. Next passes the view model's bundle to the
 * fragment factory for the apply action, and Cancel finishes the activity.
 */
package com.aa.android.seatcoupons.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.model.AAError;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.seatcoupons.R;
import com.aa.android.seatcoupons.SeatCouponsFragmentFactory;
import com.aa.android.seatcoupons.adapter.SeatCouponRewardAdapter;
import com.aa.android.seatcoupons.databinding.FragmentChooseYourSeatCouponsBinding;
import com.aa.android.seatcoupons.model.AncillaryMerchandisingDetailsResponse;
import com.aa.android.seatcoupons.model.SeatCouponRetrieveResponse;
import com.aa.android.seatcoupons.util.SeatCouponLRUUtil;
import com.aa.android.seatcoupons.viewModel.ChooseYourSeatCouponsViewModel;
import com.aa.android.themes.AmericanFragment;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public class ChooseYourSeatCouponsFragment extends AmericanFragment {

    private FragmentChooseYourSeatCouponsBinding mBinding;

    private ChooseYourSeatCouponsViewModel mViewModel;
    private SeatCouponRewardAdapter rewardAdapter;

    public ChooseYourSeatCouponsFragment() {
    }

    @Nullable
    public static ChooseYourSeatCouponsFragment newInstance(@Nullable Bundle extras) {
        ChooseYourSeatCouponsFragment fragment = new ChooseYourSeatCouponsFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    private View.OnClickListener cancelOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Objects.requireNonNull(getActivity()).finish();
        }
    };

    private View.OnClickListener nextOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
             onSubmit();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AncillaryMerchandisingDetailsResponse ancillaryDetailResponse = SeatCouponLRUUtil.INSTANCE.getAncillaryDetailResponse();

        mViewModel = ViewModelProviders.of(this).get(ChooseYourSeatCouponsViewModel.class);

        // Without a cached ancillary response the cache id comes from the arguments
        if (ancillaryDetailResponse == null && getArguments() != null && getArguments().containsKey("com.aa.android.seat_coupons_cache_id")) {
            mViewModel.parseExtras(getArguments());
        } else {
            // This branch is also taken when the arguments lack the key, and then a cached
            // ancillary response is required or requireNonNull throws; when both exist, the cached
            // response wins.
            String cacheId = Objects.requireNonNull(ancillaryDetailResponse).getSeatCouponRepriceResponse().getCacheId();
            Bundle bundle = new Bundle();
            bundle.putString("com.aa.android.seat_coupons_cache_id", cacheId);
            mViewModel.parseExtras(bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retrieve responses are shared through the SeatCouponLRUUtil singleton, so one fetched
        // once is reused on later resumes and by new instances of this screen.
        final SeatCouponRetrieveResponse seatCouponRetrieveResponse = SeatCouponLRUUtil.INSTANCE.getSeatCouponRetrieveResponse();
        final ProgressDialog spinner;

        if(seatCouponRetrieveResponse == null) {
            spinner = getDialogs().getSpinner(R.string.loading);
            spinner.show();
            // Fetched for the current user; on success the response is stored in the shared cache
            // before the view is updated.
            mViewModel.requestSeatCouponRetrieveChoiceData(AAUser.getCurrentUser(), new RxRequestListener<SeatCouponRetrieveResponse>() {
                @Override
                public void onSuccess(SeatCouponRetrieveResponse response) {
                    spinner.dismiss();
                    SeatCouponLRUUtil.INSTANCE.setSeatCouponRetrieveResponse(response);
                    updateView(response);
                }

                @Override
                public void onAARequestFailure(AAError error) {
                    spinner.dismiss();
                    // On failure nothing is cached, and the alert's button finishes the activity.
                    getDialogs().show(
                            MwsIconType.ALERT,
                            getString(R.string.seat_coupon_error_title),
                            getString(R.string.seat_coupon_error_message),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Objects.requireNonNull(getActivity()).finish();
                                }
                            });
                }
            });
        } else {
            updateView(seatCouponRetrieveResponse);
            // Also makes the fragment's view visible, which needs onCreateView to have returned
            // one.
            Objects.requireNonNull(getView()).setVisibility(View.VISIBLE);
            Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
                public void run() {
                    rewardAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void updateView(SeatCouponRetrieveResponse response){
        mBinding.rootLayout.setVisibility(View.VISIBLE);
        // The view model must be populated before updateCouponSelectionRewardsList builds the list
        // below.
        mViewModel.populateFromResponse(response);

        int numCoupons = response.getNumberOfCouponsToChoose();
        mBinding.chooseYourSeatCouponNotice.setText(getResources().getString(R.string.choose_seat_coupon_dialogue_notice, numCoupons));

        // Arguments must be present here. Coupon ids from the arguments take precedence; only when
        // they are absent are the cached ancillary response's selected ids used, cast to
        // ArrayList, and if neither exists null is passed on.
        ArrayList<String> couponIds = Objects.requireNonNull(getArguments()).getStringArrayList("com.aa.android.seat_coupons_ids");
        if(couponIds == null && SeatCouponLRUUtil.INSTANCE.getAncillaryDetailResponse() != null) {
            couponIds = (ArrayList<String>) SeatCouponLRUUtil.INSTANCE.getAncillaryDetailResponse().getRepricedAncillariesResponse().getCouponIdsSelected();
        }
        rewardAdapter.setModelList(mViewModel.updateCouponSelectionRewardsList(couponIds));
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            public void run() {
                rewardAdapter.notifyDataSetChanged();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_choose_your_seat_coupons, null, false);
        // Hidden until updateView has data.
        mBinding.rootLayout.setVisibility(View.INVISIBLE);
        // Binds the view model created in onCreate, so onCreate must have run first.
        mBinding.setViewModel(mViewModel);
        mBinding.nextButton.setOnClickListener(nextOnClickListener);
        mBinding.cancelButton.setOnClickListener(cancelOnClickListener);
        setupRecyclerAdapter();

        return mBinding.getRoot();
    }

    private void onSubmit() {
        // At least one reward must be selected; otherwise only the error section is shown and the
        // screen stays put.
        if(mViewModel.getTotalRewardsSelected() > 0) {
            Bundle applySeatCouponBundle = mViewModel.getApplySeatCouponsBundle();
            FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();

            // The apply screen receives the bundle built by the view model, not this fragment's
            // arguments.
            Fragment fragment = SeatCouponsFragmentFactory.getInstance().getFragmentForAction("com.aa.android.action.apply_seat_coupons", applySeatCouponBundle);

            // Replace is skipped if the factory returns a fragment that is already added; commit
            // and show run either way.
            if (!fragment.isAdded()) {
                transaction.replace(R.id.card_fragment_content, fragment);
            }
            transaction.commit();
            transaction.show(fragment);
        } else {
            mBinding.chooseSeatCouponErrorSection.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerAdapter() {
        // Empty until updateView sets the model list.
        rewardAdapter = new SeatCouponRewardAdapter(new ArrayList<>());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_cloudy_blue));
        mBinding.seatCouponRecycleView.setAdapter(rewardAdapter);
        mBinding.seatCouponRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.seatCouponRecycleView.addItemDecoration(dividerItemDecoration);
    }
}
