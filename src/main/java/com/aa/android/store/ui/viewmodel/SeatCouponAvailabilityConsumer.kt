/*
 * Given optional flight data, asks the seat coupon widget view model for coupon eligibility and
 * relays the outcome as one DataResponse item followed by completion on an Rx emitter. Missing
 * flight data or missing seat purchases short-circuit to an empty success without any request. The
 * listener maps success to the response and both failure callbacks to an empty success, so this
 * class never calls onError on the emitter.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.android.model.AAError
import com.aa.android.model.reservation.FlightData
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.store.seatcoupon.ui.model.CouponEligibilityResponse
import com.aa.android.store.seatcoupon.ui.model.SeatCouponWidgetViewModel
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

internal class SeatCouponAvailabilityConsumer(
    private val viewModel: PurchaseViewModel,
    private val emitter: ObservableEmitter<DataResponse<CouponEligibilityResponse>>,
    private val seatCouponWidgetViewModel: SeatCouponWidgetViewModel
) : Consumer<Optional<FlightData>> {
    override fun accept(flightData: Optional<FlightData>) {
        // Read once so the null check and the request both use the same value.
        val seatPurchases = viewModel.seatPurchasesViaPaymentManager
        if (!flightData.isPresent || seatPurchases == null) {
            emitter.onNext(DataResponse.Success(null))
            emitter.onComplete()
            return
        }

        val flightDataParam = flightData.get()

        // The emitter is completed later from the listener callbacks, not here, so the stream
        // stays open until the request answers.
        seatCouponWidgetViewModel.requestSeatCouponEligibilityData(
            flightDataParam,
            seatPurchases,
            viewModel.isCheckinFlow,
            viewModel.isReservationFlow,
            object : RxRequestListener<CouponEligibilityResponse>() {
                override fun onSuccess(response: CouponEligibilityResponse?) {
                    emitter.onNext(DataResponse.Success(response))
                    emitter.onComplete()
                }

                // Failures still emit an empty success so the stream completes normally
                override fun onAARequestFailure(e: AAError?) {
                    // super still runs the base listener's failure handling before the fallback
                    // item is emitted.
                    super.onAARequestFailure(e)
                    emitter.onNext(DataResponse.Success(null))
                    emitter.onComplete()
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    emitter.onNext(DataResponse.Success(null))
                    emitter.onComplete()
                }
            }
        )
    }
}
