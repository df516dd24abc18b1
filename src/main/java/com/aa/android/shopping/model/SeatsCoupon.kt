/*
 * Exposes repriced seat coupon segments as a ProductDiscount for the SEATS payment provider,
 * counting one per segment and passing the passenger count through unchanged.
 */
package com.aa.android.shopping.model

import com.aa.android.model.payment.data.ProductData
import com.aa.android.model.payment.data.ProductDiscount
import com.aa.android.model.payment.manager.PaymentProviderId
import com.aa.android.model.seatcoupons.RepricedCouponSegment

class SeatsCoupon(
    val repricedSegments: List<RepricedCouponSegment>,
    val paxCount: Int
) : ProductDiscount {

    /**
     * Builds a new wrapper on each read, whose data is the same segment list.
     */
    override val data: ProductData<*>
        get() = object : ProductData<List<RepricedCouponSegment>> {
            override val data: List<RepricedCouponSegment>
                get() = repricedSegments
        }

    override val providerId: PaymentProviderId
        get() = PaymentProviderId.SEATS

    override val count: Int
        get() = repricedSegments.size

    override val numberOfPax: Int
        get() = paxCount

}
