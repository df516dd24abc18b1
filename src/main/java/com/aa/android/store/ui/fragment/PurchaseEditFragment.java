/*
 * Fragment hosted by PurchaseActivity that lists the items being bought, lets the user remove one
 * or leave to change one, and shows the running total, any refund and any applied seat coupons.
 * Products, discounts and currency formatting come from a PurchaseViewModel scoped to the
 * activity, so removals are seen by the activity and its other fragments. refreshAdapter rebuilds
 * the list and the coupon row, and setView recomputes the totals. A removal clears the coupon
 * state before both run again.
 */
package com.aa.android.store.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aa.android.R;
import com.aa.android.aabase.di.Injectable;
import com.aa.android.command.CommandUtils;
import com.aa.android.databinding.FragmentPurchaseEditBinding;
import com.aa.android.store.PaymentProvider;
import com.aa.android.store.seatcoupon.ui.model.AncillaryMerchandisingDetailsResponse;
import com.aa.android.store.ui.PurchaseEditProductAdapter;
import com.aa.android.store.ui.activity.PurchaseActivity;
import com.aa.android.store.ui.model.Product;
import com.aa.android.store.ui.model.ProductDiscount;
import com.aa.android.store.ui.viewmodel.PurchaseViewModel;
import com.aa.android.ui.american.view.AmericanFragment;
import com.aa.android.widget.DialogProvider;

import java.math.BigDecimal;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class PurchaseEditFragment extends AmericanFragment implements Injectable {
    public static final String TAG = "PurchaseEditFragment";

    /**
     * Must be injected before onCreate, which uses it to build the view model.
     */
    @Inject
    ViewModelProvider.Factory viewModelFActory;

    /**
     * Set from getActivity in onCreate; the cast fails if the host is not a PurchaseActivity.
     */
    private PurchaseActivity purchaseActivity;
    private PurchaseViewModel purchaseViewModel;

    private FragmentPurchaseEditBinding binding;
    /**
     * Null until setSeatCoupons is called, and null again after any removal. While it is non-null,
     * setView subtracts the applied seat discount and the coupon row can show.
     */
    private AncillaryMerchandisingDetailsResponse seatCouponsResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        purchaseActivity = (PurchaseActivity) getActivity();
        // Scoping to the activity rather than the fragment gives this fragment the same view model
        // instance that the activity and its other fragments get.
        purchaseViewModel = new ViewModelProvider(purchaseActivity, viewModelFActory).get(PurchaseViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase_edit, container, false);
        binding.setHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler may be bound to several views, so it checks the id; only the done
                // button acts, returning through the activity's goBackPopFragment.
                if (v.getId() == R.id.purchase_edit_done) {
                    purchaseActivity.goBackPopFragment();
                }
            }
        });

        // Building the list before the root view is returned means the recycler view has its
        // adapter on first layout.
        refreshAdapter();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Totals are recomputed on every resume, so changes made while the fragment was paused are
        // shown.
        setView();
    }

    private void refreshAdapter() {
        // A new listener and adapter are created on each refresh, so after a removal the list
        // shows the view model's current products.
        PurchaseEditProductAdapter.EditActionListener editActionListener = new PurchaseEditProductAdapter.EditActionListener() {
            @Override
            public void changeButtonTapped(@NotNull Product product) {
                PaymentProvider paymentProvider = purchaseViewModel.getPaymentProviderForProduct(product);
                // A product with no payment provider does nothing. Otherwise the activity finishes
                // with the provider's change result code, and a detached fragment skips this step.
                if (paymentProvider != null) {
                    int resultCodeOnChange = paymentProvider.getResultCodeOnChange();
                    if (getActivity() != null) {
                        getActivity().setResult(resultCodeOnChange);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void removeButtonTapped(@NotNull Product item) {
                // The product label is lowercased into the prefix. In the check-in flow the suffix
                // is placed before the question mark; otherwise the question mark follows the
                // title directly.
                String title = String.format(getString(R.string.store_product_remove_prefix), item.getProductLabel().toLowerCase());
                String message = purchaseViewModel.isCheckinFlow() ?
                        new StringBuilder(title).append(getString(R.string.store_product_remove_suffix)).append(getString(R.string.question_mark)).toString()
                        :
                        new StringBuilder(title).append(getString(R.string.question_mark)).toString();

                dialogs.showYesNoDialog(getString(R.string.are_you_sure), message, new DialogProvider.OnYesNoDialogListener() {
                    @Override
                    public void onYesClick() {
                        purchaseViewModel.removeItem(item);
                        // Coupons are cleared before the refresh, so updateCouponContainer finds
                        // no response and hides the row, and setView stops subtracting the seat
                        // discount.
                        removeCouponsClearCache();
                        refreshAdapter();
                        setView();

                        // Nothing left to purchase, so leave the edit screen
                        if (purchaseViewModel.getNumberOfProductsFromPaymentManager() == 0) {
                            purchaseActivity.goBackPopFragment();
                        }
                    }

                    @Override
                    public void onNoClick() {
                        // do nothing
                    }
                });
            }
        };

        PurchaseEditProductAdapter adapter = new PurchaseEditProductAdapter(purchaseViewModel, editActionListener);
        binding.productRecyclerView.setAdapter(adapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.productRecyclerView.setLayoutManager(mLayoutManager);

        updateCouponContainer();
    }

    /**
     * Any removal discards applied seat coupons. The cached reference is dropped, the coupon row is
     * hidden, and the clear command is sent asynchronously.
     */
    private void removeCouponsClearCache() {
        this.seatCouponsResponse = null;
        binding.totalSeatCouponsApplies.setVisibility(View.GONE);
        CommandUtils.sendAsyncCommand("com.aa.android.command.clear_coupon_cache", null);
    }

    private void setView() {
        // Costs are summed as floats. For example, products costing 20.00 and 15.50 give 35.50,
        // and with seat coupons and an intent extra of 10 the total shown is 25.50.
        float totalTotal = 0;
        for (Product item : purchaseViewModel.getProductsViaPaymentManager()) {
            totalTotal += item.getCost().floatValue();
        }
        float refundTotal = 0;
        for (ProductDiscount item : purchaseViewModel.getDiscountsViaPaymentManager()) {
            refundTotal += (item.getCost().floatValue());
        }
        if (seatCouponsResponse != null) {
            // A missing extra subtracts 0, leaving the total unchanged.
            totalTotal = totalTotal - getActivity().getIntent().getFloatExtra("totalSeatPriceApplied", 0);
        }

        binding.totalTotal.setText(getString(R.string.concatenate_two_strings, purchaseViewModel.getCurrency().getSymbol(),
                purchaseViewModel.getCurrencyNumberFormat().format(totalTotal)));
        // The refund divider and line appear only for a positive discount sum; a sum of zero or
        // less hides both.
        if (refundTotal > 0) {
            binding.refundDivider.setVisibility(View.VISIBLE);
            binding.refundLayout.setVisibility(View.VISIBLE);
            String refundMessage = getString(R.string.refund_msg_notification_with_price, purchaseViewModel.getCurrency().getSymbol(),
                    purchaseViewModel.getCurrencyNumberFormat().format(refundTotal));
            binding.refundTotal.setText(refundMessage);
        } else {
            binding.refundDivider.setVisibility(View.GONE);
            binding.refundLayout.setVisibility((View.GONE));
        }
    }

    private void updateCouponContainer() {
        int totalnumberOfCoupons = 0;
        BigDecimal totalSeatDiscount = new BigDecimal(0);

        if (seatCouponsResponse != null) {
            // The count and the discount are read only when a response is set. The discount comes
            // from the host activity's intent extra, not from the response.
            totalnumberOfCoupons = seatCouponsResponse.getSeatCouponRepriceResponse().getAppliedCoupons();
            totalSeatDiscount = new BigDecimal(getActivity().getIntent().getFloatExtra("totalSeatPriceApplied", 0));
        }

        // Any positive count shows the row, with the label chosen from the plurals resource by
        // count (1 versus 2, for example). A count of zero or less hides the row.
        if (totalnumberOfCoupons > 1) {
            binding.totalSeatCouponsApplies.setVisibility(View.VISIBLE);
            TextView appliedCoupontitle = (AppCompatTextView) binding.getRoot().findViewById(R.id.coupon_label);
            TextView appliedCouponCost = (AppCompatTextView) binding.getRoot().findViewById(R.id.coupon_total);

            appliedCoupontitle.setText(this.getResources().getQuantityString(R.plurals.apply_applied_coupon,
                    totalnumberOfCoupons, totalnumberOfCoupons));
            appliedCouponCost.setText(this.getResources().getString(R.string.apply_applied_coupons_price, purchaseViewModel.getCurrencyNumberFormat().format(totalSeatDiscount.floatValue())));
        } else if (totalnumberOfCoupons == 1) {
            binding.totalSeatCouponsApplies.setVisibility(View.VISIBLE);
            TextView appliedCoupontitle = (AppCompatTextView) binding.getRoot().findViewById(R.id.coupon_label);
            TextView appliedCouponCost = (AppCompatTextView) binding.getRoot().findViewById(R.id.coupon_total);

            appliedCoupontitle.setText(this.getResources().getQuantityString(R.plurals.apply_applied_coupon,
                    totalnumberOfCoupons, totalnumberOfCoupons));
            appliedCouponCost.setText(this.getResources().getString(R.string.apply_applied_coupons_price, purchaseViewModel.getCurrencyNumberFormat().format(totalSeatDiscount.floatValue())));
        } else {
            binding.totalSeatCouponsApplies.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the response. The coupon row changes on the next refreshAdapter and the total on
     * the next setView, such as at resume.
     */
    public void setSeatCoupons(AncillaryMerchandisingDetailsResponse seatCoupons) {
        this.seatCouponsResponse = seatCoupons;
    }
}
