/*
 * Models the outcomes that can end the seats review screen. Each subclass is one destination or
 * result and carries an optional bundle for the next screen. Cases that take no bundle pass null.
 */
package com.aa.android.seats.ui

import android.os.Bundle
import com.aa.android.model.seats.SeatConfirmations

sealed class FinishSeatsReviewScreenAction(val outgoingBundle:Bundle?, val confirmations: SeatConfirmations? = null) {
    class Bags(outgoingBundle: Bundle) : FinishSeatsReviewScreenAction(outgoingBundle)
    class InstantUpsell() : FinishSeatsReviewScreenAction(null)
    class Auction(outgoingBundle: Bundle) : FinishSeatsReviewScreenAction(outgoingBundle)
    class ReviewAndPay(outgoingBundle: Bundle) : FinishSeatsReviewScreenAction(outgoingBundle)
    class FinishSuccess() : FinishSeatsReviewScreenAction(null)
    class SameDayFlightChangeSeatSuccess() : FinishSeatsReviewScreenAction(null)
    class SameDayFlightChangePurchase(outgoingBundle: Bundle?) : FinishSeatsReviewScreenAction(outgoingBundle)
    class SameDayFlightChangeSeatUnavailable() : FinishSeatsReviewScreenAction(null)
    /**
     * This is the only case that sets confirmations, and its outgoing bundle is always null.
     */
    class FinishSeatsUnavailable(seatConfirmations: SeatConfirmations) : FinishSeatsReviewScreenAction(null, seatConfirmations)
}
