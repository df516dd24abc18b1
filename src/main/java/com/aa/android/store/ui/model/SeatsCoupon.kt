package com.aa.android.store.ui.model

import com.aa.android.store.PaymentProviderId
import com.aa.android.store.seatcoupon.ui.model.RepricedCouponSegment

/**
 * The seat coupons applied to the seats in the cart, as a discount of the seats provider. The
 * count is the number of repriced segments, not passengers.
 */
class SeatsCoupon(
    val repricedSegments: List<RepricedCouponSegment>,
    val paxCount: Int
) : ProductDiscount {

    override fun getData(): ProductData<*> = object : ProductData<List<RepricedCouponSegment>>() {
        override fun getData(): List<RepricedCouponSegment> = repricedSegments
    }

    override fun getProviderId(): PaymentProviderId = PaymentProviderId.SEATS

    override fun getCount(): Int = repricedSegments.size

    override fun getNumberOfPax(): Int = paxCount
}
