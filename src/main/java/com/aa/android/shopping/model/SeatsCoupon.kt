package com.aa.android.shopping.model

import com.aa.android.model.payment.data.ProductData
import com.aa.android.model.payment.data.ProductDiscount
import com.aa.android.model.payment.manager.PaymentProviderId
import com.aa.android.model.seatcoupons.RepricedCouponSegment

/**
 * The count is the number of repriced segments, not passengers: 2 segments for 3 passengers gives
 * a count of 2 and a paxCount of 3.
 */
class SeatsCoupon(
    val repricedSegments: List<RepricedCouponSegment>,
    val paxCount: Int
) : ProductDiscount {

    override fun getData(): ProductData<*> {
        return object : ProductData<List<RepricedCouponSegment>>() {
            override fun getData(): List<RepricedCouponSegment> {
                return repricedSegments
            }
        }
    }

    override fun getProviderId(): PaymentProviderId {
        return PaymentProviderId.SEATS
    }

    override fun getCount(): Int {
        return repricedSegments.size
    }

    override fun getNumberOfPax(): Int {
        return paxCount
    }

}
