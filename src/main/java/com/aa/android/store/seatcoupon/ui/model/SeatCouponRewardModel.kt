/*
 * Backs one coupon type's row with add and subtract controls, tracking which of its coupon ids are
 * selected. Adding takes the next id from reward.ids in order and subtracting drops the last one,
 * so the list holds the first selectedRewardCount ids. Each change informs the parent listener,
 * then calls notifyChange so bound views refresh.
 */
package com.aa.android.store.seatcoupon.ui.model

import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.BaseObservable
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

@StabilityInferred(parameters = 0)
class SeatCouponRewardModel(
    private val reward: SeatCoupon,
    private val parentViewModel: SeatCouponRewardViewModelListener
) : BaseObservable() {

    interface SeatCouponRewardViewModelListener {
        fun onRewardSelectionChange()
    }

    /**
     * The parent sets this to block adds; the setter notifies so bound views re-read
     * enablePlusSign.
     */
    var maxOfferReached: Boolean = false
        set(value) {
            field = value
            notifyChange()
        }

    private var selectedRewardCount = 0
    private val selectedCouponsIdsList: ArrayList<String> = ArrayList()

    fun getSelectedCouponsIds(): List<String> {
        return selectedCouponsIdsList
    }

    fun getExpiration(): String {
        val format = DateTimeFormat.forPattern("yyyy-MM-dd")
        // Reformats a yyyy-MM-dd expiration into month name, two-digit day and year before filling
        // the label.
        val dateTime = DateTime.parse(reward.expirationDate, format)
            .toString(DateTimeFormat.forPattern("MMMM dd, yyyy"))
        return AALibUtils.get()!!.getString(R.string.expire_label, dateTime)
    }

    fun getAccount(): String {
        return AALibUtils.get()!!.getString(
            R.string.account_label,
            reward.firstName,
            reward.lastName
        )
    }

    fun getAvailable(): String {
        return reward.available.toString()
    }

    fun getCouponIds(): List<String> {
        return reward.ids
    }

    fun getRewardCount(): String {
        return selectedRewardCount.toString()
    }

    fun getSelectedRewardCount(): Int{
        return selectedRewardCount
    }

    fun getTitle(): String {
        return reward.couponTypeDisplay
    }

    fun onClickAdd() {
        if (enablePlusSign()) {
            // The count doubles as the index, so with two selected, ids[2] is added next.
            selectedCouponsIdsList.add(reward.ids[selectedRewardCount])
            selectedRewardCount++
            parentViewModel.onRewardSelectionChange()
            notifyChange()
        }
    }

    fun onClickSubtract() {
        if (enableMinusSign()) {
            // Pre-decrement removes the most recent id, e.g. count 3 removes index 2 and leaves 2.
            selectedCouponsIdsList.removeAt(--selectedRewardCount)
            parentViewModel.onRewardSelectionChange()
            notifyChange()
        }
    }

    fun enableMinusSign(): Boolean {
        return selectedRewardCount > 0
    }

    fun enablePlusSign(): Boolean {
        // Adds stop at the available count or once maxOfferReached is set.
        return selectedRewardCount < reward.available && !maxOfferReached
    }
}
