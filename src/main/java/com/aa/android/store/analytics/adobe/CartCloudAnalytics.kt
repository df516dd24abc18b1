/*
 * Turns review-and-pay analytics tag maps into a fixed list of three analytics events, and Moshi
 * can read and write it through its JSON adapter. Both map fields may be null and are passed
 * through unchanged.
 */
package com.aa.android.store.analytics.adobe

import com.aa.android.event.Event
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.data2.store.httpapi.model.ReviewAndPayInfoResponse
import com.aa.dataretrieval2.DataResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartCloudAnalytics(
    val stateAnalyticsTags: Map<String, Any>?,
    val eventAnalyticsTags: Map<String, Any>?,
    val reviewAndPayInfoResponse: DataResponse<ReviewAndPayInfoResponse>
) : AdobeAnalyticsProvider {
    /**
     * The events come in this order: screen view, then user action, then log. The first two share
     * the state tags, and the log gets the event tags.
     */
    override fun toAdobeAnalytics(): List<Event> {
        return mutableListOf<Event>().apply {
            add(Event.ScreenView(Screen.REVIEW_AND_PAY, stateAnalyticsTags))
            add(Event.UserAction(UserActionType.REVIEW_AND_PAY, stateAnalyticsTags))
            add(Event.Log(LogType.STORED_PAYMENT_INFO, eventAnalyticsTags))
        }
    }
}
