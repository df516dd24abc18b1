/*
 * Handles the result of a seat coupon details request made while a progress dialog is showing.
 * Both outcomes dismiss that dialog first. On success it stores the response on the fragment,
 * refreshes the view and adds a SeatsCoupon discount to the payment manager. On failure it runs
 * the base failure handling and then shows an alert whose button takes no action.
 */
package com.aa.android.store.ui.fragment

import android.app.ProgressDialog
import android.content.DialogInterface

import com.aa.android.R
import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.android.model.AAError
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.store.seatcoupon.ui.model.AncillaryMerchandisingDetailsResponse
import com.aa.android.store.ui.model.SeatsCoupon
import com.aa.android.store.ui.model.SeatsProduct

class SeatsCouponDetailsListener(
    private val spinner: ProgressDialog,
    private val fragment: PaymentReviewFragment
) : RxRequestListener<AncillaryMerchandisingDetailsResponse>() {

    public override fun onSuccess(response: AncillaryMerchandisingDetailsResponse) {
        spinner.dismiss()
        fragment.ancillaryDetailResponse = response
        fragment.updateView(response)
        // numPax falls back to 1 when no SeatsProduct exists; with several, the last one wins, so
        // products Seats(2), Other, Seats(3) yield 3.
        var numPax = 1

        fragment.purchaseViewModel.paymentManager.products.forEach { product ->
            if (product is SeatsProduct) {
                numPax = product.numberOfPax
            }
        }

        fragment.purchaseViewModel.paymentManager.addDiscount(
            SeatsCoupon(
                response.repricedAncillariesResponse.repricedCouponSegments,
                numPax
            )
        )
    }

    public override fun onAARequestFailure(error: AAError) {
        spinner.dismiss()
        // The base handler runs only after the spinner is gone, and the alert is shown after it.
        super.onAARequestFailure(error)
        fragment.dialogs.show(
            MwsIconType.ALERT, fragment.getString(R.string.seat_coupon_error_title),
            fragment.getString(R.string.seat_coupon_error_message),
            DialogInterface.OnClickListener { _, _ ->
                // Do nothing
            }
        )
    }
}
