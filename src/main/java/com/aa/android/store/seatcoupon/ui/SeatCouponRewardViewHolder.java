package com.aa.android.store.seatcoupon.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.databinding.LineItemChooseYourSeatCouponsBinding;
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRewardModel;

/**
 * One coupon row of SeatCouponRewardAdapter. Setting the item swaps the binding's model, which is
 * the whole rebind of a reused row.
 */
public class SeatCouponRewardViewHolder extends RecyclerView.ViewHolder {

    private final LineItemChooseYourSeatCouponsBinding binding;

    public SeatCouponRewardViewHolder(@NonNull LineItemChooseYourSeatCouponsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void setRewardItem(SeatCouponRewardModel rewardModel) {
        binding.setViewModel(rewardModel);
    }
}
