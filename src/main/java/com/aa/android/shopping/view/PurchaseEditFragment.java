/*
 * Shows the products being bought as an editable list, with a total, an optional refund line and a
 * seat-coupon summary. onCreate builds the item list from the shared PaymentReviewViewModel and
 * the fragment arguments, onCreateView builds the list adapter, and onResume computes the totals.
 * Changing or removing an item drops the coupon response, hides the coupon section and broadcasts
 * a coupon-cache-clear event. Removing an item also rebuilds the list and totals, and leaves the
 * screen when no items remain. The coupon response is supplied through setSeatCoupons before the
 * fragment is shown.
 */
package com.aa.android.shopping.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aa.android.R;
import com.aa.android.purchases.databinding.FragmentPurchaseEditBinding;
import com.aa.android.seatcoupons.model.AncillaryMerchandisingDetailsResponse;
import com.aa.android.shopping.PurchasableItem;
import com.aa.android.shopping.adapter.PurchaseEditProductAdapter;
import com.aa.android.shopping.util.ReviewPayUtils;
import com.aa.android.shopping.viewmodel.PaymentReviewViewModel;
import com.aa.android.util.EventsUtils;
import com.aa.android.widget.textview.AATextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PurchaseEditFragment extends PaymentAbstractFragment {


    public static final String TAG = "PurchaseEditFragment";

    private FragmentPurchaseEditBinding mBinding;
    /**
     * Obtained with the hosting activity as owner, so it is the same instance the activity uses.
     */
    private PaymentReviewViewModel mPaymentReviewViewModel;
    private List<PurchasableItem<?>> purchasables = new ArrayList<>();
    /**
     * Null means no coupons apply. Once any edit clears it, the totals stop subtracting the coupon
     * amount.
     */
    private AncillaryMerchandisingDetailsResponse seatCouponsResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPaymentReviewViewModel = ViewModelProviders.of(getActivity()).get(PaymentReviewViewModel.class);
        // The list is cleared before refilling so it holds exactly the items derived from the
        // current arguments.
        purchasables.clear();
        purchasables.addAll(ReviewPayUtils.getEditPurchasables(mPaymentReviewViewModel.getProductType(), getPurchaseHelper(),
                getPaymentDelegate(), getArguments()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_edit, container, false);
        mBinding.setHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the done button is handled, and it pops back to the previous screen.
                if (v.getId() == R.id.purchase_edit_done) {
                    getPurchaseHelper().goBack();
                }
            }
        });

        refreshAdapter();

        return mBinding.getRoot();
    }

    /**
     * Copies every non-null list's items unchanged, cast to the requested type, without removing
     * any of them. A null input gives an empty list.
     */
    public static <PD> List<PurchasableItem<PD>> getFilteredList(List<PurchasableItem<?>> purchasableList) {
        List<PurchasableItem<PD>> purchasables = new ArrayList<>();

        if (purchasableList != null) {
            for (PurchasableItem<?> item : purchasableList) {
                purchasables.add((PurchasableItem<PD>) item);
            }
        }

        return purchasables;
    }

    private void refreshAdapter() {
        PurchaseEditProductAdapter adapter;
        PurchaseEditProductAdapter.EditActionListener listener =
                new PurchaseEditProductAdapter.EditActionListener() {

                    @Override
                    public void changeButtonTapped(PurchasableItem item) {
                        // Both a change and a removal drop the seat coupon response, hide the
                        // coupon section and broadcast the coupon cache clear event.
                        item.change();

                        removeCouponsClearCache();
                    }

                    // The item is removed from both the view model and the local list. The adapter
                    // and totals are then rebuilt, and removing the last item returns to the
                    // previous screen.
                    @Override
                    public void removeButtonTapped(PurchasableItem item) {
                        mPaymentReviewViewModel.removeItem(item);
                        purchasables.remove(item);

                        removeCouponsClearCache();
                        refreshAdapter();
                        setView();

                        if (purchasables.size() == 0) {
                            getPurchaseHelper().goBack();
                        }
                    }
                };

        // In instant upsell, every item is shown, copied through a raw list to fit the adapter's
        // type. Other flows use PurchasableItem's own filter.
        if (mPaymentReviewViewModel.isInstantUpsellFlow()) {
            List displayList = new ArrayList<>();
            displayList.addAll(getFilteredList(purchasables));
            adapter = new PurchaseEditProductAdapter(displayList, getPurchaseHelper(), listener);
        } else {
            adapter = new PurchaseEditProductAdapter(PurchasableItem.getFilteredList(purchasables), getPurchaseHelper(), listener);
        }
        mBinding.productRecyclerView.setAdapter(adapter);
        // The adapter and layout manager are replaced on every refresh, so the list always
        // reflects the current purchasables.
        mBinding.productRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Runs after the adapter is set, so the coupon section matches the current coupon
        // response.
        updateCouponContainer();
    }

    private void removeCouponsClearCache() {
        seatCouponsResponse = null;
        mBinding.totalSeatCouponsApplies.setVisibility(View.GONE);
        EventsUtils.get().sendAsyncEvent("com.aa.android.event.clear_coupon_cache", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        setView();
    }

    /**
     * Sums each item's total and refund as floats. When coupons apply, the intent's
     * totalSeatPriceApplied extra is subtracted, or 0 when that extra is missing. For example,
     * items of 50 and 30 with 20 applied give a total of 60. The refund section is shown only when
     * the summed refund is above zero.
     */
    private void setView() {
        String currencySymbol = getPurchaseHelper().getCurrency().getSymbol(Locale.US);
        float total = 0f;
        float refund = 0f;
        for (PurchasableItem<?> item : purchasables) {
            total += item.getTotal().floatValue();
            refund += item.getRefundTotal().floatValue();
        }

        if (seatCouponsResponse != null) {
            total -= getActivity().getIntent().getFloatExtra("totalSeatPriceApplied", 0.00f);
        }

        mBinding.totalTotal.setText(getString(com.aa.android.shopping.R.string.concatenate_two_strings,
                currencySymbol,
                getPurchaseHelper().getCurrencyNumberFormat().format(total)));

        if (refund > 0) {
            mBinding.refundDivider.setVisibility(View.VISIBLE);
            mBinding.refundLayout.setVisibility(View.VISIBLE);

            String refundMsg = getString(com.aa.android.shopping.R.string.refund_msg_notification_with_price,
                    currencySymbol,
                    getPurchaseHelper().getCurrencyNumberFormat().format(refund));

            mBinding.refundTotal.setText(refundMsg);
        } else {
            mBinding.refundDivider.setVisibility(View.GONE);
            mBinding.refundLayout.setVisibility(View.GONE);
        }
    }

    void setSeatCoupons(AncillaryMerchandisingDetailsResponse couponsResponse) {
        this.seatCouponsResponse = couponsResponse;
    }

    private void updateCouponContainer() {
        int appliedCoupons = 0;
        // With no coupon response, the count stays 0 and the value stays 0, so the section is
        // hidden.
        BigDecimal appliedValue = new BigDecimal(0.0);
        if (seatCouponsResponse != null) {
            appliedCoupons = seatCouponsResponse.getSeatCouponRepriceResponse().getAppliedCoupons();
            // The applied amount comes from the same intent extra that setView subtracts, so both
            // screens agree.
            appliedValue = new BigDecimal(getActivity().getIntent().getFloatExtra("totalSeatPriceApplied", 0.00f));
        }
        // One coupon or more shows the section, and the plural resource picks wording from the
        // count, such as 2 giving the plural form with 2 filled in. A count of zero hides it.
        if (appliedCoupons > 1) {
            mBinding.totalSeatCouponsApplies.setVisibility(View.VISIBLE);
            AATextView couponLabel = (AATextView) mBinding.getRoot().findViewById(R.id.coupon_label);
            AATextView couponValue = (AATextView) mBinding.getRoot().findViewById(R.id.coupon_total);
            couponLabel.setText(getResources().getQuantityString(R.plurals.apply_applied_coupon, appliedCoupons, appliedCoupons));
            couponValue.setText(getResources().getString(R.string.apply_applied_coupons_price, getPurchaseHelper().getCurrencyNumberFormat().format(appliedValue.floatValue())));
        } else if (appliedCoupons == 1) {
            mBinding.totalSeatCouponsApplies.setVisibility(View.VISIBLE);
            AATextView couponLabel = (AATextView) mBinding.getRoot().findViewById(R.id.coupon_label);
            AATextView couponValue = (AATextView) mBinding.getRoot().findViewById(R.id.coupon_total);
            couponLabel.setText(getResources().getQuantityString(R.plurals.apply_applied_coupon, appliedCoupons, appliedCoupons));
            couponValue.setText(getResources().getString(R.string.apply_applied_coupons_price, getPurchaseHelper().getCurrencyNumberFormat().format(appliedValue.floatValue())));
        } else {
            mBinding.totalSeatCouponsApplies.setVisibility(View.GONE);
        }
    }
}
