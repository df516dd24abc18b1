/*
 * Holds callout fields from Airship and derives the callout style and message layout from them on
 * every read.
 */
package com.aa.android.notifications.airship.model

import com.aa.android.widget.callout.CalloutMessageType
import com.aa.android.widget.callout.CalloutType

data class AirshipCalloutModel(
    val type: String,
    val accessory: AccessoryType,
    val title: String?,
    val body: String?,
    val callToActionText: String?,
    val attached: Boolean? = false,
    val url: String?
) {
    /**
     * Any unmatched type string, including case variants, falls back to GENERAL, like "info".
     */
    val calloutType: CalloutType
        get() = when (type) {
            "success" -> CalloutType.SUCCESS
            "info" -> CalloutType.GENERAL
            "warn" -> CalloutType.ALERT
            "error" -> CalloutType.ERROR
            else -> CalloutType.GENERAL
        }

    val calloutMessageType: CalloutMessageType
        get() = when {
            // Branches run top down, so the fullest combination wins and empty strings count as
            // missing; title "A", body "", action "Go" gives MessageAndCallToAction.
            !title.isNullOrEmpty() && !body.isNullOrEmpty() && !callToActionText.isNullOrEmpty() -> CalloutMessageType.MessageBodyAndCallToAction(
                title,
                body,
                callToActionText
            )
            !title.isNullOrEmpty() && !body.isNullOrEmpty() -> CalloutMessageType.MessageAndBody(title, body)
            !title.isNullOrEmpty() && !callToActionText.isNullOrEmpty() -> CalloutMessageType.MessageAndCallToAction(
                title,
                callToActionText
            )
            // Without a title, body wins over call to action: both present gives BodyOnly.
            !body.isNullOrEmpty() -> CalloutMessageType.BodyOnly(body)
            !callToActionText.isNullOrEmpty() -> CalloutMessageType.CallToActionOnly(callToActionText)
            else -> CalloutMessageType.None()
        }
}
