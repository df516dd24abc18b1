/*
 * Fetches seat coupon eligibility for a booking and sends analytics events about seat coupons.
 * requestSeatCouponEligibilityData answers basic economy bookings at once, otherwise builds a
 * request, subscribes to the repository, caches a successful response through SeatCouponLRUUtil
 * and then hands it to the listener. Subscriptions go into a CompositeDisposable that onCleared
 * disposes. On the request path the eligibility event is sent only while a flag shows it has not
 * yet been sent; the other analytics methods send on every call.
 */
package com.aa.android.store.seatcoupon.ui.model

import androidx.lifecycle.ViewModel
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.model.reservation.FlightData
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.seats.ui.model.SeatPurchases
import com.aa.android.store.seatcoupon.api.SeatCouponRequestBuilder
import com.aa.android.store.seatcoupon.data.SeatCouponLRUUtil
import com.aa.android.store.seatcoupon.data.SeatCouponsRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject

class SeatCouponWidgetViewModel @Inject constructor(
    var seatCouponsRepository: SeatCouponsRepository
) : ViewModel() {

    /**
     * Set by sendSeatCouponEligibilityAnalytics and checked in the request callback, so that path
     * fires the eligibility event at most once per ViewModel instance.
     */
    private var sentSeatCouponEligibilityAnalytics = false
    /**
     * Holds every eligibility subscription so that onCleared can dispose of them together.
     */
    private var compositeDisposable = CompositeDisposable()

    // Counts applied coupons per product subtype, keyed as "seat_coupon_applied_<subtype>"
    private fun getMerchandisingAnalytics(repricedSegments: List<RepricedCouponSegment>): HashMap<String, Any> {
        val merchandisingAnalytics = HashMap<String, Any>()

        // Example: passengers with subtypes "A", "a" and "B" give {a: 2, b: 1}, because
        // lowercasing merges case variants; the output is then seat_coupon_applied_a=2 and
        // seat_coupon_applied_b=1.
        for (segment in repricedSegments) {
            for (repricedPassenger in segment.couponPassengerRepricedProduct) {
                val repricedProductSubType = repricedPassenger.repricedProduct.subType.lowercase(Locale.getDefault())
                // The first sighting stores 1, and later ones cast the stored Any back to Int and
                // add one.
                if (merchandisingAnalytics.containsKey(repricedProductSubType))
                    merchandisingAnalytics[repricedProductSubType] =
                        (merchandisingAnalytics[repricedProductSubType] as Int).plus(1)
                else
                    merchandisingAnalytics[repricedProductSubType] = 1
            }
        }

        // A HashMap keeps no key order; this step only adds the seat_coupon_applied_ prefix to
        // each count key.
        val sortedMerchandisingAnalytics = HashMap<String, Any>()
        for (key in merchandisingAnalytics.keys) {
            sortedMerchandisingAnalytics["seat_coupon_applied_$key"] = merchandisingAnalytics[key]!!
        }

        // Empty repricedSegments yields an empty map, so the tracked event then carries no coupon
        // keys.
        return sortedMerchandisingAnalytics
    }

    /**
     * Channel is "Check In" when isCheckinFlow is true, otherwise "View Res"; the page name comes
     * from a string resource read through the app context.
     */
    private fun getSeatCouponEligibilityAnalytics(isCheckinFlow: Boolean, isReservationFlow: Boolean): HashMap<String, Any> {
        val context = AALibUtils.get().context
        return hashMapOf(
            "amr.seat_coupon_eligible" to "Y",
            "amr.page_name" to context.getString(R.string.screen_review_and_pay),
            "amr.channel" to if (isCheckinFlow) "Check In" else "View Res"
        )
    }

    /**
     * Has no amr.channel key; sendSeatCouponModalViewAnalytics adds it after building this map.
     */
    private fun getSeatCouponModalViewAnalytics(): HashMap<String, Any> {
        return hashMapOf(
            "amr.event_category" to "Modal",
            "amr.event_name" to "choose coupons",
            "amr.event_action" to "View",
            "amr.page_name" to AALibUtils.get().context.getString(R.string.screen_review_and_pay)
        )
    }

    /**
     * Disposing stops pending eligibility callbacks from reaching a listener after the ViewModel
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Reads back the response cached in SeatCouponLRUUtil, which every successful request
     * overwrites.
     */
    fun getSeatCouponEligibilityData(): CouponEligibilityResponse? {
        return SeatCouponLRUUtil.getCouponEligibilityResponse()
    }

    fun setSeatCouponEligibilityData(data: CouponEligibilityResponse) {
        SeatCouponLRUUtil.setCouponEligibilityResponse(data)
    }

    fun requestSeatCouponEligibilityData(
        flightData: FlightData,
        seatPurchases: SeatPurchases,
        isCheckinFlow: Boolean,
        isReservationFlow: Boolean,
        listener: RxRequestListener<CouponEligibilityResponse>?
    ) {

        // Basic economy bookings get a not-eligible response built in place, with no network call,
        // no caching and no analytics.
        if (flightData.isBasicEconomyPnr) {
            listener?.onSuccess(CouponEligibilityResponse("", 0, false, null))
            return
        }

        val request =
            SeatCouponRequestBuilder(flightData, seatPurchases.getSeatPurchaseSegments())
                .createCouponEligibilityRequest()

        // A null request means it could not be built from the flight data and purchase segments;
        // this is reported as an error with no throwable.
        if (request == null) {
            listener?.onError(null)
            return
        }

        val couponEligibilityRequestDisposable =
            seatCouponsRepository.getSeatCoupons(request).subscribe({ dataResponse ->
                if (dataResponse is DataResponse.Success) {
                    val eligibilityResponse = dataResponse.value
                    // Caching comes before notifying, so a listener that calls
                    // getSeatCouponEligibilityData sees the new response.
                    setSeatCouponEligibilityData(eligibilityResponse)
                    listener?.onSuccess(eligibilityResponse)

                    // Only eligible responses trigger the event, and only if this instance has not
                    // already sent it.
                    if (eligibilityResponse.eligible && sentSeatCouponEligibilityAnalytics.not()) {
                        sendSeatCouponEligibilityAnalytics(isCheckinFlow, isReservationFlow)
                    }
                } else if (dataResponse is DataResponse.Error) {
                    // Error results from the repository and failures of the stream itself both end
                    // in listener.onError.
                    listener?.onError(dataResponse.throwable)
                }
            }, { throwable ->
                listener?.onError(throwable)
            })

        // Kept so that onCleared can cancel the request if it is still running.
        compositeDisposable.add(couponEligibilityRequestDisposable)
    }


    /**
     * Sends the per-subtype applied-coupon counts as a Review and Pay screen view.
     */
    fun sendAppliedCouponsAnalytics(repricedSegments: List<RepricedCouponSegment>) {
        val eligibilityAnalytics = getMerchandisingAnalytics(repricedSegments)

        EventUtils.trackEvent(
            Event.ScreenView(Screen.REVIEW_AND_PAY, eligibilityAnalytics)
        )
    }

    fun sendSeatCouponEligibilityAnalytics(isCheckinFlow: Boolean, isReservationFlow: Boolean) {
        val seatCouponAnalytics: HashMap<String, Any> =
            getSeatCouponEligibilityAnalytics(isCheckinFlow, isReservationFlow)

        EventUtils.trackEvent(
            Event.ScreenView(Screen.REVIEW_AND_PAY, seatCouponAnalytics)
        )

        // Set even when called directly, which suppresses the automatic send in later eligibility
        // responses.
        sentSeatCouponEligibilityAnalytics = true
    }

    fun sendSeatCouponModalViewAnalytics(
        isCheckinFlow: Boolean,
        isReservationFlow: Boolean
    ) {

        val eligibilityAnalytics = getSeatCouponModalViewAnalytics()
        // Same channel rule as the eligibility event, added here because the modal map has no
        // channel.
        eligibilityAnalytics["amr.channel"] =
            if (isCheckinFlow) "Check In" else "View Res"

        EventUtils.trackEvent(
            Event.ScreenView(Screen.SEAT_COUPON_MODAL, eligibilityAnalytics)
        )
    }

    /**
     * Merges coupon counts from the repriced response with fixed modal keys; the keys cannot
     * collide because the counts carry the seat_coupon_applied_ prefix. The result is logged as a
     * payment-result event, not as a screen view.
     */
    fun sendSeatCouponPurchaseAnalytics(
        purchaseDetailsResponse: AncillaryMerchandisingDetailsResponse,
        isCheckinFlow: Boolean,
        isReservationFlow: Boolean
    ) {

        val context = AALibUtils.get().context
        val omnitureData: HashMap<String, Any> =
            getMerchandisingAnalytics(purchaseDetailsResponse.repricedAncillariesResponse.repricedCouponSegments)

        omnitureData.putAll(
            hashMapOf(
                "amr.event_category" to "Modal",
                "amr.event_name" to "seat purchase successful",
                "amr.event_action" to "View",
                "amr.page_name" to context.getString(R.string.screen_review_and_pay),
                "amr.channel" to if (isCheckinFlow) "Check In" else "View Res"
            )
        )

        EventUtils.trackEvent(
            Event.Log(LogType.SEAT_COUPONS_PAYMENT_RESULT, omnitureData)
        )
    }
}
