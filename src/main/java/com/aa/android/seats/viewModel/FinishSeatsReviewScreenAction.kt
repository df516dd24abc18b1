/*
 * Defines the closed set of outcomes that end the seats review screen; each case carries an
 * optional Bundle to pass onward, and only the seats-unavailable case also carries seat
 * confirmations.
 */
package com.aa.android.seats.viewModel

import android.os.Bundle

import com.aa.android.model.seats.SeatConfirmations

sealed class FinishSeatsReviewScreenAction(
    val outgoingBundle: Bundle?,
    val confirmations: SeatConfirmations? = null
) {

    /**
     * Unlike Auction, Bags and ReviewAndPay, this case accepts a null bundle.
     */
    class SameDayFlightChangePurchase(outgoingBundle: Bundle?) : FinishSeatsReviewScreenAction(outgoingBundle)

    class SameDayFlightChangeSeatSuccess : FinishSeatsReviewScreenAction(null)

    class SameDayFlightChangeSeatUnavailable : FinishSeatsReviewScreenAction(null)

    class InstantUpsell : FinishSeatsReviewScreenAction(null)

    class Auction(outgoingBundle: Bundle) : FinishSeatsReviewScreenAction(outgoingBundle)

    class Bags(outgoingBundle: Bundle) : FinishSeatsReviewScreenAction(outgoingBundle)

    class ReviewAndPay(outgoingBundle: Bundle) : FinishSeatsReviewScreenAction(outgoingBundle)

    class FinishSuccess : FinishSeatsReviewScreenAction(null)

    /**
     * Passes null for the bundle, so this case carries only the confirmations.
     */
    class FinishSeatsUnavailable(seatConfirmations: SeatConfirmations) :
        FinishSeatsReviewScreenAction(null, seatConfirmations)
}
