/*
 * Maps an offers-fulfillment network response onto the app's generic AAMessage, copying status,
 * error and info fields across unchanged and converting the data-layer alert into the app's
 * AlertMessage type.
 */
package com.aa.android.store.util

import com.aa.android.model.messages.AAMessage
import com.aa.android.model.messages.AlertMessage
import com.aa.data2.entity.offersfulfillment.OffersFulfillmentResponse
import com.aa.data2.entity.offersfulfillment.AlertMessage as DataOffersFulfillmentAlertMessage

object OfferFulfillmentUtils {

    private fun convertAlertMessage(alertMessage: DataOffersFulfillmentAlertMessage) = AlertMessage(
        alertMessage.type,
        alertMessage.title,
        alertMessage.text,
        alertMessage.url
    )

    fun createAAMessage(offersFulfillmentResponse: OffersFulfillmentResponse): AAMessage<*> {
        val offersFulfillment = offersFulfillmentResponse.offersFulfillment
        return AAMessage(
            offersFulfillment.fieldErrors,
            offersFulfillment.infoMessages,
            offersFulfillment.messageParams,
            offersFulfillment.fulfillmentStatus,
            offersFulfillment.presentationErrors,
            offersFulfillment.reasonForStatus,
            if (offersFulfillment.alertMessage != null) convertAlertMessage(offersFulfillment.alertMessage!!) else null,
            null
        )
    }

}
