/*
 * Backs one SeatCoupon reward in a quantity picker. A counter counts up from zero and also indexes
 * reward.ids, so the selected id list always holds the first N ids of the reward, in order. Each
 * add or subtract tells the parent listener first and then calls notifyChange, so data-bound views
 * re-read the labels and button states. The parent can stop further additions with
 * setMaxOfferReached.
 */
package com.aa.android.seatcoupons.viewModel

import androidx.databinding.BaseObservable

import com.aa.android.aabase.AALibUtils
import com.aa.android.seatcoupons.R
import com.aa.android.seatcoupons.model.SeatCoupon

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class SeatCouponRewardModel(
        private val reward: SeatCoupon,
        private val parentViewModel: SeatCouponRewardViewModelListener) : BaseObservable() {
    private var mutableSelectedCouponsIds: MutableList<String> = ArrayList()
    private var selectedRewardCount = 0
    private var maxOfferReached = false

    val title: String
        get() = reward.couponTypeDisplay
    val account: String
        get() = AALibUtils.get().getString(R.string.account_label, reward.firstName, reward.lastName)
    val expiration: String
        get() {
            // Joda parse throws if expirationDate does not match yyyy-MM-dd; the label then uses
            // the full month name, two-digit day and year.
            val jodaDate: DateTime = DateTime.parse(reward.expirationDate, DateTimeFormat.forPattern("yyyy-MM-dd"))
            val dateLabel = jodaDate.toString(DateTimeFormat.forPattern("MMMM dd, yyyy"))
            return AALibUtils.get().getString(R.string.expire_label, dateLabel)
        }
    val available: String
        get() = reward.available.toString()
    val rewardCount: String
        get() {
            return selectedRewardCount.toString()
        }


    /**
     * With available 3 the plus sign turns off once the count reaches 3, or sooner when the parent
     * flags the offer limit.
     */
    fun enablePlusSign(): Boolean = selectedRewardCount < reward.available.toInt() && !maxOfferReached
    fun enableMinusSign(): Boolean = selectedRewardCount > 0


    fun onClickAdd() {
        if (!enablePlusSign()) return
        // Post-increment reads ids[count] before bumping it, so from 0 it adds ids[0] and leaves
        // 1; ids needs at least as many entries as available.
        mutableSelectedCouponsIds.add(reward.ids[selectedRewardCount++])
        // The parent is told before notifyChange, so it can update the offer limit for every
        // reward in the same step.
        parentViewModel.onRewardSelectionChange()
        notifyChange()
    }

    fun onClickSubtract() {
        if (!enableMinusSign()) return
        // Pre-decrement removes the entry added last, so the list stays the same length as the
        // counter.
        mutableSelectedCouponsIds.removeAt(--selectedRewardCount)
        parentViewModel.onRewardSelectionChange()
        notifyChange()
    }

    fun getSelectedRewardCount(): Int {
        return selectedRewardCount
    }

    fun setMaxOfferReached(reached: Boolean) {
        this.maxOfferReached = reached
        notifyChange()
    }

    /**
     * Returns the backing mutable list itself, which later clicks keep changing.
     */
    fun getSelectedCouponsIds(): List<String> {
        return mutableSelectedCouponsIds
    }




    fun getCouponIds() : List<String> {
        return reward.ids
    }



    interface SeatCouponRewardViewModelListener {
        fun onRewardSelectionChange()
    }
}
