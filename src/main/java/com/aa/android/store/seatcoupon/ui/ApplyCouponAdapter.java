/*
 * Shows one card per repriced seat-coupon model in a RecyclerView. onCreateViewHolder inflates the
 * data-bound card layout. onBindViewHolder sets the model on the binding, then builds one
 * breakdown row per coupon by hand and adds it to the card's section. Each holder remembers the
 * rows it added, so a recycled holder can drop them before adding rows for its new model. The
 * model list is held by reference, and setModelList swaps it without notifying, so the caller must
 * request the refresh itself.
 */
package com.aa.android.store.seatcoupon.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.R;
import com.aa.android.databinding.LineItemApplyYourSeatCouponsBinding;
import com.aa.android.store.seatcoupon.ui.model.ApplyCouponModel;
import com.aa.android.store.seatcoupon.ui.model.RepricedCoupon;

import java.util.ArrayList;
import java.util.List;

/*
    Lists the repriced seat coupons; each item adds a breakdown row per coupon
    with its original and discounted price.
 */
public class ApplyCouponAdapter extends RecyclerView.Adapter<ApplyCouponAdapter.BindingHolder> {

    /**
     * Holds the card binding and the breakdown rows added on the last bind, so the next bind can
     * take exactly those rows out again.
     */
    class BindingHolder extends RecyclerView.ViewHolder {
        private LineItemApplyYourSeatCouponsBinding mBinding;
        private final List<View> mBreakdownRows = new ArrayList<>();

        BindingHolder(LineItemApplyYourSeatCouponsBinding binding) {
            // The card's section view, not necessarily the binding root, becomes this holder's
            // item view.
            super(binding.applySeatCouponSection);
            this.mBinding = binding;
        }
    }

    private List<ApplyCouponModel> repriceModels;

    public ApplyCouponAdapter(List<ApplyCouponModel> models) {
        this.repriceModels = models;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        ApplyCouponModel model = repriceModels.get(position);
        LineItemApplyYourSeatCouponsBinding binding = holder.mBinding;
        binding.setViewModel(model);
        // Holders are reused for other positions, so the rows of the previous model must come out
        // first. Without this, a rebound card would show both sets of coupon rows.
        for (View row : holder.mBreakdownRows) {
            binding.applySeatCouponSection.removeView(row);
        }
        holder.mBreakdownRows.clear();
        for (RepricedCoupon coupon: model.getRepricedCoupons()) {
            // A fresh row is inflated for each coupon on every bind, so any view hidden below
            // starts out visible each time. Because the parent is null, the layout's own params
            // are not applied, and they are set explicitly before the row is added.
            RelativeLayout section = (RelativeLayout) LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.line_item_apply_seat_coupon_breakdown, null);
            AppCompatTextView title = section.findViewById(R.id.seat_coupon_apply_item_title);
            AppCompatTextView price = section.findViewById(R.id.seat_coupon_apply_item_price);
            AppCompatTextView subtitle = section.findViewById(R.id.seat_coupon_apply_item_subtitle);
            AppCompatTextView discountedPrice = section.findViewById(R.id.seat_coupon_apply_item_discounted_price);

            title.setText(section.getResources().getString(R.string.apply_seat_coupon_detail_title, coupon.getSeatNumber(), coupon.getSeatType()));
            // Each optional field hides its text view when it is missing. For example, a coupon
            // with no original price shows only its title, subtitle and discounted price.
            if (coupon.getOriginalProductPrice() != null && coupon.getOriginalProductPrice().getPrice() != null) {
                price.setText(section.getResources().getString(R.string.apply_seat_coupon_detail_price, coupon.getOriginalProductPrice().getPrice().toString()));
            } else {
                price.setVisibility(View.GONE);
            }
            
            if (coupon.getCouponType() != null) {
                subtitle.setText(section.getResources().getString(R.string.apply_seat_coupon_detail_subtitle, coupon.getCouponType()));
            } else {
                subtitle.setVisibility(View.GONE);
            }

            if (coupon.getDiscountedProductPrice() != null && coupon.getDiscountedProductPrice().getPrice() != null) {
                discountedPrice.setText(section.getResources().getString(R.string.apply_seat_coupon_detail_discount_price, coupon.getDiscountedProductPrice().getPrice().toString()));
            } else {
                discountedPrice.setVisibility(View.GONE);
            }

            // Each row fills the section's width and is anchored below the card's destination
            // view.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, binding.applyYourSeatCouponDestination.getId());
            section.setLayoutParams(params);
            binding.applySeatCouponSection.addView(section);
            holder.mBreakdownRows.add(section);
        }
    }

    @NonNull
    @Override
    public ApplyCouponAdapter.BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        LineItemApplyYourSeatCouponsBinding layoutBinding = DataBindingUtil.inflate(inflater, R.layout.line_item_apply_your_seat_coupons, parent, false);

        return new BindingHolder(layoutBinding);
    }

    @Override
    public int getItemCount() {
        return repriceModels.size();
    }

    /**
     * Replaces the backing list without calling any notify method, so the RecyclerView keeps
     * showing the old items until the caller notifies it.
     */
    public void setModelList(List<ApplyCouponModel> models) {
        this.repriceModels = models;
    }
}
