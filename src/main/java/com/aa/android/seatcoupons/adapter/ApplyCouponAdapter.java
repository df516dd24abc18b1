/*
 * Feeds a RecyclerView one card per ApplyCouponModel. Each card is a data-bound row layout that is
 * inflated once per holder. On each bind, the adapter sets the model on that binding and then
 * builds one breakdown row by hand for every RepricedCoupon in the model. The holder remembers the
 * rows it appended, so a recycled card can drop them before new ones are added. setModelList swaps
 * the backing list without notifying the RecyclerView, so callers must trigger the refresh
 * themselves.
 */
package com.aa.android.seatcoupons.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.seatcoupons.R;
import com.aa.android.seatcoupons.databinding.LineItemApplyYourSeatCouponsBinding;
import com.aa.android.seatcoupons.model.RepricedCoupon;
import com.aa.android.seatcoupons.viewModel.ApplyCouponModel;
import com.aa.android.widget.textview.AATextView;

import java.util.ArrayList;
import java.util.List;

public class ApplyCouponAdapter extends RecyclerView.Adapter<ApplyCouponAdapter.BindingHolder> {

    /**
     * Held by reference from the caller, not copied. Its size is the item count, and adapter
     * positions index straight into it.
     */
    private List<ApplyCouponModel> repriceModels;

    public ApplyCouponAdapter(List<ApplyCouponModel> models){
        this.repriceModels = models;
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself; parent only
        // supplies layout params here.
        LineItemApplyYourSeatCouponsBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.line_item_apply_your_seat_coupons, parent,false);

        return new BindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        ApplyCouponModel model = repriceModels.get(position);
        LineItemApplyYourSeatCouponsBinding binding = holder.mBinding;
        binding.setViewModel(model);
        List<RepricedCoupon> repricedCoupons = model.getRepricedCoupons();
        // A recycled holder still carries the rows from its previous model. Removing them first
        // stops rows piling up: a card bound to 2 coupons and then rebound to 3 ends with 3 rows,
        // not 5.
        for (View oldRow : holder.breakdownRows) {
            binding.applySeatCouponSection.removeView(oldRow);
        }
        holder.breakdownRows.clear();
        for(RepricedCoupon coupon: repricedCoupons){
            // Each coupon gets a freshly inflated row with no parent. A GONE set below therefore
            // never leaks into a later bind, and the row's layout params come only from the ones
            // set before addView.
            RelativeLayout layoutView = (RelativeLayout)LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.line_item_apply_seat_coupon_breakdown, null);
            AATextView titleTextView = layoutView.findViewById(R.id.seat_coupon_apply_item_title);
            AATextView productPriceTextView = layoutView.findViewById(R.id.seat_coupon_apply_item_price);
            AATextView couponTypeTextView = layoutView.findViewById(R.id.seat_coupon_apply_item_subtitle);
            AATextView discountPriceTextView = layoutView.findViewById(R.id.seat_coupon_apply_item_discounted_price);

            // The title string is formatted from the seat number and seat type, in that argument
            // order.
            String title = layoutView.getResources().getString(R.string.apply_seat_coupon_detail_title, coupon.getSeatNumber(), coupon.getSeatType());
            titleTextView.setText(title);

            // The original price shows only when both the price object and its inner price are
            // non-null; if either is null the text view is hidden.
            boolean showPrice = true;
            if (coupon.getOriginalProductPrice() == null || coupon.getOriginalProductPrice().getPrice() == null) {
                showPrice = false;
            }
            if (showPrice) {
                String price = layoutView.getResources().getString(R.string.apply_seat_coupon_detail_price, coupon.getOriginalProductPrice().getPrice().toString());
                productPriceTextView.setText(price);
            } else{
                productPriceTextView.setVisibility(View.GONE);
            }

            // The coupon type line is hidden when the type is null; otherwise it is formatted into
            // the subtitle string.
            if(coupon.getCouponType() != null){
                String type = layoutView.getResources().getString(R.string.apply_seat_coupon_detail_subtitle, coupon.getCouponType());
                couponTypeTextView.setText(type);
            } else{
                couponTypeTextView.setVisibility(View.GONE);
            }

            // Uses the same two-level null check as the original price, applied to the discounted
            // price.
            boolean showDiscountPrice = true;
            if (coupon.getDiscountedProductPrice() == null || coupon.getDiscountedProductPrice().getPrice() == null){
                showDiscountPrice = false;
            }
            if(showDiscountPrice){
                String discountPrice = layoutView.getResources().getString(R.string.apply_seat_coupon_detail_discount_price, coupon.getDiscountedProductPrice().getPrice().toString());
                discountPriceTextView.setText(discountPrice);
            } else{
                discountPriceTextView.setVisibility(View.GONE);
            }

            // Full width and wrapped height, positioned below the destination view through a
            // RelativeLayout rule.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW,binding.applyYourSeatCouponDestination.getId());
            layoutView.setLayoutParams(params);
            binding.applySeatCouponSection.addView(layoutView);
            // Recorded so the next bind of this holder can remove exactly the rows added here.
            holder.breakdownRows.add(layoutView);
        }

    }


    @Override
    public int getItemCount() {
        return repriceModels.size();
    }

    /**
     * Replaces the list reference only. Nothing is redrawn until the caller notifies the adapter.
     */
    public void setModelList(List<ApplyCouponModel> models){
        repriceModels = models;
    }

    /**
     * Pairs the card binding with the breakdown rows added on its last bind. The item view is
     * applySeatCouponSection, which is also the parent those rows are added to.
     */
    class BindingHolder extends RecyclerView.ViewHolder{
        private LineItemApplyYourSeatCouponsBinding mBinding;
        private final List<View> breakdownRows = new ArrayList<>();

        BindingHolder(LineItemApplyYourSeatCouponsBinding binding) {
            super(binding.applySeatCouponSection);
            mBinding = binding;
        }

    }
}
