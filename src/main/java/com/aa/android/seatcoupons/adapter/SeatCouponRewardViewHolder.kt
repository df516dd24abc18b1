package com.aa.android.seatcoupons.adapter

import androidx.recyclerview.widget.RecyclerView
import com.aa.android.seatcoupons.databinding.LineItemChooseYourSeatCouponsBinding
import com.aa.android.seatcoupons.viewModel.SeatCouponRewardModel

class SeatCouponRewardViewHolder(
    private val binding: LineItemChooseYourSeatCouponsBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun setRewardItem(rewardModel: SeatCouponRewardModel) {
        // Called again whenever a row is reused, so swapping the model here is the full rebind.
        binding.viewModel = rewardModel
    }
}
