/*
 * Handles the reply to an ancillary merchandising request. On success it dismisses the spinner,
 * stores the response on the fragment and refreshes the view. It then registers a SeatsCoupon
 * discount sized by the seat passenger count. On failure it dismisses the spinner, runs the base
 * failure handling and shows a seat-coupon alert.
 */
package com.aa.android.shopping.view

import android.app.ProgressDialog
import android.content.Intent

import com.aa.android.R
import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.android.model.AAError
import com.aa.android.model.payment.data.Product
import com.aa.android.model.payment.data.ProductDiscount
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.seatcoupons.model.AncillaryMerchandisingDetailsResponse
import com.aa.android.shopping.model.SeatsCoupon
import com.aa.android.shopping.model.SeatsProduct

internal class PaymentReviewFragmentV2OnActivityResultListener(
    private val spinner: ProgressDialog,
    private val fragment: PaymentReviewFragmentV2,
    private val requestCode: Int,
    private val data: Intent?,
    private val resultCode: Int
) : RxRequestListener<AncillaryMerchandisingDetailsResponse>() {

    override fun onSuccess(response: AncillaryMerchandisingDetailsResponse) {
        // The spinner is dismissed before anything that can throw below, so it never stays open.
        spinner.dismiss()
        fragment.ancillaryDetailResponse = response
        fragment.updateView(response)

        // Defaults to 1 when no SeatsProduct exists. With several, the last one wins: products
        // [Seats(2), Bag, Seats(3)] give 3.
        var numberOfSeats = 1
        for (product: Product in fragment.mPaymentReviewViewModel.mPaymentManager.products) {
            if (product is SeatsProduct) {
                // Throws if a SeatsProduct reports a null passenger count.
                numberOfSeats = product.getNumberOfPax()!!
            }
        }

        // Throws if repricedAncillariesResponse or its coupon segments are null; by then the view
        // has already been updated with this response.
        fragment.mPaymentReviewViewModel.mPaymentManager.addDiscount(
            SeatsCoupon(response.repricedAncillariesResponse!!.repricedCouponSegments!!, numberOfSeats) as ProductDiscount
        )
    }

    override fun onAARequestFailure(error: AAError) {
        spinner.dismiss()
        super.onAARequestFailure(error)

        // The dialog's button callback does nothing, so dismissing it leaves the screen as it is.
        fragment.dialogs
            .show(
                MwsIconType.ALERT,
                fragment.getString(R.string.seat_coupon_error_title),
                fragment.getString(R.string.seat_coupon_error_message)
            ) { _, _ ->
                // no - op
            }
    }
}
