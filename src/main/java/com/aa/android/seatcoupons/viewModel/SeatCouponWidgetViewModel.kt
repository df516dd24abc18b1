/*
 * Fetches seat coupon eligibility for a flight and its seat purchases, stores the response in the
 * shared SeatCouponLRUUtil cache, and reports analytics for the review-and-pay screen.
 * requestSeatCouponEligibilityData builds the request, stores a successful response before passing
 * it to the caller's listener, and then sends eligibility analytics once per view model instance
 * when the response is eligible. A login-required answer triggers an automatic login when the user
 * allows it, and the whole request is repeated with the returned user; otherwise the error goes to
 * the caller. The other methods build key-value maps and send them as analytics states or actions,
 * and the applied and purchase events share the same per-subtype coupon counts.
 */
package com.aa.android.seatcoupons.viewModel

import androidx.lifecycle.ViewModel

import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.AAnalytics
import com.aa.android.feature.seatCoupons.AAFeatureSeatCoupons
import com.aa.android.model.AAError
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.seatcoupons.CouponPassengerRepricedProduct
import com.aa.android.model.seatcoupons.RepricedCouponSegment
import com.aa.android.model.seats.SeatPurchases
import com.aa.android.model.user.AAUser
import com.aa.android.network.api.LoginApi
import com.aa.android.network.domain.UserLoginInfo
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.seatcoupons.R
import com.aa.android.seatcoupons.api.SeatCouponEligibilityApi
import com.aa.android.seatcoupons.model.AncillaryMerchandisingDetailsResponse
import com.aa.android.seatcoupons.model.CouponEligibilityRequest
import com.aa.android.seatcoupons.model.CouponEligibilityResponse
import com.aa.android.seatcoupons.util.SeatCouponLRUUtil
import com.aa.android.seatcoupons.util.SeatCouponRequestBuilder

class SeatCouponWidgetViewModel : ViewModel() {
    /**
     * The API object is created on the first eligibility request and reused after that.
     */
    private val mSeatCouponEligibilityApi by lazy {
        SeatCouponEligibilityApi()
    }

    val isFeatureHighRelevancy: Boolean
        get() {
            val features = AAFeatureSeatCoupons.getNativeInstance()
            // The threshold is inclusive, so a relevancy of 90 gives true and 89 gives false.
            return features.relevancy >= 90
        }

    fun requestSeatCouponEligibilityData(
        mFlightData: FlightData?,
        mSeatPurchases: SeatPurchases?,
        isCheckinFlow: Boolean,
        isReservationFlow: Boolean,
        user: AAUser,
        listener: RxRequestListener<CouponEligibilityResponse>?,
    ) {

        val couponEligibilityRequest: CouponEligibilityRequest = SeatCouponRequestBuilder(mFlightData, mSeatPurchases).createCouponEligibilityRequest()
        mSeatCouponEligibilityApi.getSeatCoupons(couponEligibilityRequest, object : RxRequestListener<CouponEligibilityResponse>() {

            override fun onSuccess(data: CouponEligibilityResponse) {
                // The response is cached before the listener runs, so a listener that reads
                // seatCouponEligibilityData already sees this response.
                setSeatCouponEligibilityData(data)

                listener?.onSuccess(data)

                // Analytics are sent only for an eligible response, and only until the flag below
                // has been set once.
                if (data.eligible && !sentSeatCouponEligibilityAnalytics) {
                    sendSeatCouponEligibilityAnalytics(isCheckinFlow, isReservationFlow)
                }
            }

            override fun onAARequestFailure(error: AAError?) {
                listener?.onAARequestFailure(error)
            }

            override fun onLoginRequired(error: AAError?) {
                // Log in again silently when possible, then retry the request
                if (user.canAutoLogin()) {
                    LoginApi.login(UserLoginInfo(user), object : RxRequestListener<AAUser>() {
                        override fun onSuccess(user: AAUser) {
                            // The retry uses the freshly logged-in user, and a further
                            // login-required answer goes through this same branch again.
                            requestSeatCouponEligibilityData(mFlightData, mSeatPurchases, isCheckinFlow, isReservationFlow, user, listener)
                        }

                        override fun onAARequestFailure(error: AAError?) {
                            listener?.onAARequestFailure(error)
                        }
                    })
                } else {
                    // Without auto-login, the caller receives the original error and decides how
                    // to handle the login.
                    listener?.onLoginRequired(error)
                }
            }


        })
    }

    fun setSeatCouponEligibilityData(data: CouponEligibilityResponse) {
        SeatCouponLRUUtil.setCouponEligibilityResponse(data)
    }

    /**
     * The value comes from SeatCouponLRUUtil, not from this instance, so it is whatever response
     * was last stored there, or null if none was stored.
     */
    val seatCouponEligibilityData: CouponEligibilityResponse?
        get() = SeatCouponLRUUtil.getCouponEligibilityResponse()

    /**
     * The flag is set only after the state has been tracked and is never reset, so each view model
     * instance sends eligibility analytics at most once.
     */
    private var sentSeatCouponEligibilityAnalytics = false

    fun sendSeatCouponEligibilityAnalytics(isCheckinFlow: Boolean, isReservationFlow: Boolean) {
        val data = getSeatCouponEligibilityAnalytics(isCheckinFlow, isReservationFlow)
        AAnalytics.trackState(AALibUtils.get().context, R.string.screen_review_and_pay, data)
        sentSeatCouponEligibilityAnalytics = true
    }

    /**
     * The channel is Check In for the check-in flow and View Res in every other case.
     */
    private fun getSeatCouponEligibilityAnalytics(isCheckinFlow: Boolean, isReservationFlow: Boolean): HashMap<String, Any> {
        return hashMapOf(
                "amr.seat_coupon_eligible" to "Y",
                "amr.page_name" to AALibUtils.get().context.getString(R.string.screen_review_and_pay),
                "amr.channel" to if (isCheckinFlow) "Check In" else "View Res")
    }

    fun sendSeatCouponModalViewAnalytics(isCheckinFlow: Boolean, isReservationFlow: Boolean) {
        val data = getSeatCouponModalViewAnalytics()
        // The channel is added to the map after it is built, using the same Check In or View Res
        // rule as the eligibility state.
        data["amr.channel"] = if (isCheckinFlow) "Check In" else "View Res"
        AAnalytics.trackAction(AALibUtils.get().context, "amr.modal_shown", data)
    }

    private fun getSeatCouponModalViewAnalytics() : HashMap<String, Any> {
        return hashMapOf(
                "amr.event_category" to "Modal",
                "amr.event_name" to "choose coupons",
                "amr.event_action" to "View",
                "amr.page_name" to AALibUtils.get().context.getString(R.string.screen_review_and_pay)
        )
    }

    fun sendAppliedCouponsAnalytics(list: List<RepricedCouponSegment>) {
        val data = getMerchandisingAnalytics(list)
        AAnalytics.trackState(AALibUtils.get().context, R.string.screen_review_and_pay, data)
    }

    /**
     * Example: products with subtypes "Preferred", "preferred" and "MCE" give
     * seat_coupon_applied_preferred = 2 and seat_coupon_applied_mce = 1, and an empty segment list
     * gives an empty map.
     */
    private fun getMerchandisingAnalytics(segments: List<RepricedCouponSegment>): HashMap<String, Any> {
        // Counts applied coupons per lower-cased sub type
        val couponData = HashMap<String, Int>()

        segments.forEach {
            it.couponPassengerRepricedProduct.forEach {
                val coupon: CouponPassengerRepricedProduct = it
                // Lower-casing merges subtypes that differ only in case into a single count.
                val subType = coupon.repricedProduct.subType.toLowerCase()
                val couponCount = if (couponData.containsKey(subType)) {
                    couponData[subType]!! + 1
                } else {
                    1
                }
                couponData[subType] = couponCount
            }
        }

        val analyticsData = HashMap<String, Any>()

        for (key in couponData.keys) {
            // Each key comes from the map's own key set, so the lookup always finds a count.
            analyticsData["seat_coupon_applied_" + key] = couponData[key]!!
        }

        return analyticsData
    }

    fun sendSeatCouponPurchaseAnalytics(response: AncillaryMerchandisingDetailsResponse, isCheckinFlow: Boolean, isReservationFlow: Boolean) {
        val context = AALibUtils.get().context
        // The purchase event starts from the applied-coupon counts and then adds the modal event
        // fields to the same map.
        val data = getMerchandisingAnalytics(response.repricedAncillariesResponse.repricedCouponSegments)

        data["amr.event_category"] = "Modal"
        data["amr.event_name"] = "seat purchase successful"
        data["amr.event_action"] = "View"
        data["amr.page_name"] = context.getString(R.string.screen_review_and_pay)
        data["amr.channel"] = if (isCheckinFlow) "Check In" else "View Res"

        AAnalytics.trackAction(context, "amr.payment_confirmation", data)
    }
}
