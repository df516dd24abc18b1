/*
 * Shows one seat coupon reward in a list row by setting its model as the row binding's viewModel,
 * so rebinding only swaps the model.
 */
package com.aa.android.store.seatcoupon.ui

import androidx.recyclerview.widget.RecyclerView
import com.aa.android.databinding.LineItemChooseYourSeatCouponsBinding
import com.aa.android.store.seatcoupon.ui.model.SeatCouponRewardModel

class SeatCouponRewardViewHolder(
    private val binding: LineItemChooseYourSeatCouponsBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun setRewardItem(rewardModel: SeatCouponRewardModel) {
        binding.viewModel = rewardModel
    }
}
