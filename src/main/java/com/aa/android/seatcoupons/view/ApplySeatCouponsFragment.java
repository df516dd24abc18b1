/*
 * Shows the result of applying the chosen seat coupons and lets the user accept it or go back.
 * onCreate hands the fragment arguments to its view model, and onCreateView builds a hidden layout
 * with an empty list adapter. onResume asks the view model for reprice data, and updateView fills
 * in the price, the list and any mismatch message before revealing the layout. Apply returns the
 * view model's cache id to the host activity, while Previous swaps the choose-coupons screen back
 * in with the same arguments.
 */
package com.aa.android.seatcoupons.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.model.AAError;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.seatcoupons.R;
import com.aa.android.seatcoupons.adapter.ApplyCouponAdapter;
import com.aa.android.seatcoupons.databinding.FragmentApplySeatCouponsBinding;
import com.aa.android.seatcoupons.model.SeatCouponRepriceResponse;
import com.aa.android.seatcoupons.viewModel.ApplySeatCouponsViewModel;
import com.aa.android.themes.AmericanFragment;
import com.aa.android.util.EventsUtils;

import java.util.ArrayList;
import java.util.Objects;

public class ApplySeatCouponsFragment extends AmericanFragment {

    private FragmentApplySeatCouponsBinding mBinding;

    private ApplySeatCouponsViewModel mViewModel;
    private ApplyCouponAdapter mApplyCouponAdapter;

    /**
     * Count of coupons the last reprice response reports as selected. It stays zero until a
     * response arrives, which lets onResume skip reloading once data is shown; a response
     * reporting zero selected causes a reload on every resume.
     */
    private int selectedCoupons;

    public ApplySeatCouponsFragment() {
    }

    private View.OnClickListener applyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent returnIntent = new Intent();
            // Returns the view model's cache id under this extra with result code 1, then finishes
            // the host activity.
            returnIntent.putExtra("com.aa.android.seat_coupons_cache_id", mViewModel.getCacheId());
            Objects.requireNonNull(getActivity()).setResult(1, returnIntent);
            getActivity().finish();
        }
    };

    private View.OnClickListener previousOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();

            ChooseYourSeatCouponsFragment fragment = new ChooseYourSeatCouponsFragment();
            // The new choose screen gets this fragment's own arguments unchanged.
            fragment.setArguments(ApplySeatCouponsFragment.this.getArguments());

            transaction.replace(R.id.card_fragment_content, Objects.requireNonNull(fragment));
            transaction.commit();
            transaction.show(fragment);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(ApplySeatCouponsViewModel.class);
        mViewModel.parseExtras(getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The spinner is fetched on every resume but shown only when a request is made.
        final ProgressDialog spinner = getDialogs().getSpinner(R.string.loading);
        if(selectedCoupons == 0) {
            spinner.show();
            mViewModel.requestAppliedCouponsData(new RxRequestListener<SeatCouponRepriceResponse>() {
                @Override
                public void onSuccess(SeatCouponRepriceResponse response) {
                    spinner.dismiss();
                    updateView(response);
                }

                @Override
                public void onAARequestFailure(AAError error) {
                    spinner.dismiss();
                    // On failure a clear-cache event is posted before the alert, and the alert's
                    // button finishes the activity.
                    EventsUtils.get().sendAsyncEvent("com.aa.android.event.clear_coupon_cache", null);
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
        }
    }

    private void updateView(SeatCouponRepriceResponse response){
        int appliedCoupons = response.getAppliedCoupons();
        selectedCoupons = response.getSelectedCoupons();

        // A mismatch such as 1 applied of 2 selected shows the error section with both counts;
        // when the counts are equal the section keeps its layout visibility.
        if(appliedCoupons != selectedCoupons){
            mBinding.applySeatCouponErrorSection.setVisibility(View.VISIBLE);
            mBinding.applyCouponsErrorText.setText(getResources().getString(R.string.apply_seat_coupon_detail_error_message, appliedCoupons, selectedCoupons));
        }

        mBinding.applyCouponPriceMoney.setText(getResources().getString(R.string.apply_total_seat_price_value, response.getSeatCouponTotalProductPrice().getPrice().toString()));

        // The view model is populated before the adapter reads its models, so this order must
        // hold.
        mViewModel.populateFromResponse(response);

        mApplyCouponAdapter.setModelList(mViewModel.getApplyCouponModels());
        // The refresh is posted through the activity to the UI thread, and requireNonNull throws
        // if the fragment is no longer attached.
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            public void run() {
                mApplyCouponAdapter.notifyDataSetChanged();
            }
        });
        mBinding.getRoot().setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the container argument is not used.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_apply_seat_coupons, null, false);
        // Kept invisible until updateView has data to show.
        mBinding.getRoot().setVisibility(View.INVISIBLE);
        mBinding.applyButton.setOnClickListener(applyOnClickListener);
        mBinding.previousButton.setOnClickListener(previousOnClickListener);
        setupRecyclerAdapter();

        return mBinding.getRoot();
    }

    private void setupRecyclerAdapter() {
        // Starts with an empty list; updateView replaces it once data arrives.
        mApplyCouponAdapter = new ApplyCouponAdapter(new ArrayList<>());

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_cloudy_blue));

        mBinding.applySeatCouponRecycleView.setAdapter(mApplyCouponAdapter);
        mBinding.applySeatCouponRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.applySeatCouponRecycleView.addItemDecoration(dividerItemDecoration);
    }

}
