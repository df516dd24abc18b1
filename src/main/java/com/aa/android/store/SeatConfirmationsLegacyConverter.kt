/*
 * Builds the legacy SeatConfirmations from a MerchandisingFulfillment in one pass: the overall
 * status and reason, one SeatConfirmation per passenger product, an AAMessage made from the
 * message lists, and a presentation error looked up from those lists. It keeps no state and uses
 * the app context from AALibUtils for the presentation error lookup.
 */
package com.aa.android.store

import com.aa.android.aabase.AALibUtils
import com.aa.android.model.AAError
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.seats.SeatConfirmations
import com.aa.android.model.seats.SeatConfirmations.ConfirmationStatus
import com.aa.android.model.seats.SeatConfirmations.ConfirmationStatusReason
import com.aa.android.model.seats.SeatConfirmations.SeatConfirmation
import com.aa.android.util.MoneyWrapper
import com.aa.data2.seats.entity.MerchandisingFulfillment
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Turns the seat fulfillment answer of the data layer into the legacy SeatConfirmations the seat
 * purchase screens read, field by field as SeatConfirmations.parse reads the JSON.
 */
object SeatConfirmationsLegacyConverter {

    fun convertToSeatConfirmations(fulfillment: MerchandisingFulfillment): SeatConfirmations {
        // An absent or unknown status becomes FAILED, an absent or unknown reason UNKNOWN.
        val status = ConfirmationStatus.fromString(fulfillment.status.orEmpty())
        val statusReason = ConfirmationStatusReason.fromString(fulfillment.reasonForStatus.orEmpty())

        // A null product list stays null instead of becoming empty. A null total leaves that
        // seat's money null, and each product's status is parsed as given, without orEmpty.
        val confirmations = fulfillment.passengerProductsResponseList?.map { product ->
            SeatConfirmation(
                product.passengerId,
                product.segmentId,
                product.legOriginAirportCode,
                product.seatId,
                product.totalAmount?.let { MoneyWrapper(it) },
                ConfirmationStatus.fromString(product.status),
                product.errorMessage
            )
        }

        // The alert message is written back out as JSON with Gson; when it is absent the text is
        // empty.
        val alertMessageJson = fulfillment.alertMessage?.let { Gson().toJson(it) }.orEmpty()
        val message = AAMessage<android.os.Parcelable>(
            fulfillment.fieldErrors.orEmpty(),
            fulfillment.infoMessages.orEmpty(),
            fulfillment.messageParams.orEmpty(),
            fulfillment.presentationErrors.orEmpty(),
            fulfillment.reasonForStatus.orEmpty(),
            alertMessageJson
        )

        // A fresh JSONObject holding only the presentation errors under "presentationErrors" is
        // passed in, so no other field of the answer reaches the lookup.
        val presentationError = AAError.getPresentationErrorIfPresent(
            AALibUtils.get().context,
            JSONObject().put("presentationErrors", fulfillment.presentationErrors.orEmpty())
        )

        return SeatConfirmations(status, statusReason, confirmations, presentationError, message)
    }
}
