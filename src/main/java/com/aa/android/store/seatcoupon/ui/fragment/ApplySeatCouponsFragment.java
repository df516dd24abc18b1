/*
 * Shows repriced seat-coupon totals and a per-coupon breakdown, and lets the user confirm or go
 * back. onCreate gets the view model and feeds it the fragment arguments. onCreateView inflates
 * the layout hidden and wires up the buttons and the list. onResume requests the reprice data
 * behind a loading spinner. A successful response flows through updateView, which fills in the
 * totals, loads the view model's models into the adapter and then reveals the layout, while a
 * failed request clears the coupon cache and shows an alert that closes the activity.
 */
package com.aa.android.store.seatcoupon.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aa.android.R;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.aabase.model.enums.MwsIconType;
import com.aa.android.command.CommandUtils;
import com.aa.android.databinding.FragmentApplySeatCouponsBinding;
import com.aa.android.model.AAError;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.store.seatcoupon.ui.ApplyCouponAdapter;
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRepriceResponse;
import com.aa.android.store.seatcoupon.ui.viewmodel.ApplySeatCouponsViewModel;
import com.aa.android.ui.american.view.AmericanFragment;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * This fragment lists the user's reprice seat coupons amounts and
 * allows them to finish applying the seat coupons to the current product in the cart.
 * On apply, the hosting activity is finished with result code 1 and the coupons cache id.
 */
public class ApplySeatCouponsFragment extends AmericanFragment implements Injectable {

    private ApplySeatCouponsViewModel mViewModel;

    private FragmentApplySeatCouponsBinding mBinding;

    private ApplyCouponAdapter mApplyCouponAdapter;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Stays zero until a response arrives, and onResume only requests data while it is zero. A
     * later resume after a non-zero response therefore does not fetch again.
     */
    private int selectedCoupons;

    private View.OnClickListener applyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cache id from the view model goes back to the host's caller in the result
            // intent.
            Intent applyIntent = new Intent();
            applyIntent.putExtra("com.aa.android.seat_coupons_cache_id", mViewModel.getCacheId());
            Activity act = getActivity();
            if (act != null) {
                act.setResult(1, applyIntent);
                act.finish();
            }
        }
    };

    private View.OnClickListener previousOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Swaps this fragment for the choose-coupons step in the same container. It passes the
            // same arguments along, so that step gets the input this one was given.
            FragmentActivity act = getActivity();
            if (act != null) {
                FragmentManager fragmentManager = act.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                ChooseYourSeatCouponsFragment fragment = new ChooseYourSeatCouponsFragment();
                fragment.setArguments(getArguments());
                transaction.replace(R.id.card_fragment_content, fragment);
                transaction.commit();
                transaction.show(fragment);
            }
        }
    };

    /**
     * The adapter starts empty, and updateView gives it its models later. A divider drawable
     * separates the rows vertically.
     */
    private void setupRecyclerAdapter() {
        mApplyCouponAdapter = new ApplyCouponAdapter(new ArrayList<>());
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.divider_cloudy_blue);
        divider.setDrawable(drawable);
        mBinding.applySeatCouponRecycleView.addItemDecoration(divider);

        mBinding.applySeatCouponRecycleView.setAdapter(mApplyCouponAdapter);
        mBinding.applySeatCouponRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void updateView(SeatCouponRepriceResponse response) {
        // A mismatch shows the error section. For example, 2 applied of 3 selected fills the
        // message with 2 and 3. When the counts match, the section keeps whatever visibility the
        // layout gives it.
        int appliedCoupons = response.getAppliedCoupons();
        selectedCoupons  = response.getSelectedCoupons();
        if (appliedCoupons != selectedCoupons) {
            // Show Error Section
            mBinding.applySeatCouponErrorSection.setVisibility(View.VISIBLE);
            mBinding.applyCouponsErrorText.setText(getResources().getString(R.string.apply_seat_coupon_detail_error_message, appliedCoupons, selectedCoupons));
        }

        // The total is read without null checks, so the response must carry a total product price
        // that has a price.
        mBinding.applyCouponPriceMoney.setText(getResources().getString(R.string.apply_total_seat_price_value, response.getSeatCouponTotalProductPrice().getPrice().toString()));
        // The view model is populated first because the adapter's list is taken from it on the
        // next line.
        mViewModel.populateFromResponse(response);

        mApplyCouponAdapter.setModelList(mViewModel.getApplyCouponModels());

        Activity activity = getActivity();
        if (activity != null) {
            // The notify call is posted to the UI thread, where RecyclerView changes must happen,
            // whichever thread delivered the response.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mApplyCouponAdapter.notifyDataSetChanged();
                }
            });
        }
        // The layout is revealed only after the data is in place, so the empty layout is never
        // shown.
        mBinding.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so it survives this fragment's configuration
        // changes.
        mViewModel = new ViewModelProvider(this, viewModelFactory).get(ApplySeatCouponsViewModel.class);
        mViewModel.parseExtras(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent and kept hidden until updateView shows it.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_apply_seat_coupons, null, false);
        mBinding.getRoot().setVisibility(View.INVISIBLE);
        mBinding.applyButton.setOnClickListener(applyOnClickListener);
        mBinding.previousButton.setOnClickListener(previousOnClickListener);
        setupRecyclerAdapter();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        final ProgressDialog spinner = getDialogs().getSpinner(R.string.loading);
        if (selectedCoupons == 0) {
            spinner.show();
            mViewModel.requestAppliedCouponsData(new RxRequestListener<SeatCouponRepriceResponse>() {
                @Override
                public void onAARequestFailure(AAError error) {
                    spinner.dismiss();
                    // The coupon cache is cleared before the alert appears. Tapping the alert
                    // closes the host activity, which ends the coupon flow.
                    CommandUtils.sendAsyncCommand("com.aa.android.command.clear_coupon_cache", null);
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

                @Override
                public void onSuccess(SeatCouponRepriceResponse response) {
                    spinner.dismiss();
                    updateView(response);
                }
            });
        }
    }
}
