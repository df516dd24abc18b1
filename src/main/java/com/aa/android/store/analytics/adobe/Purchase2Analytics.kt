/*
 * Builds one purchase-confirmation analytics event from a prepared analytics map, picking a
 * confirmation or error action and stamping the confirmation page name.
 */
package com.aa.android.store.analytics.adobe

import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.event.Event
import com.aa.android.event.UserActionType
import com.aa.data2.entity.store.network2.PurchaseResponse
import com.aa.dataretrieval2.DataResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Purchase2Analytics(
    val analyticsData: Map<String, Any>?,
    val purchaseResponse: DataResponse<PurchaseResponse>
) : AdobeAnalyticsProvider {
    override fun toAdobeAnalytics(): List<Event> {
        val events = mutableListOf<Event>()
        // Any non-null "amr.error_code" selects REVIEW_PAY_ERROR; a null map yields
        // REVIEW_PAY_CONFIRMATION with null data, since the page name is only added to a copy of
        // an existing map.
        events.add(
            Event.UserAction(
                if (analyticsData?.get("amr.error_code") == null) UserActionType.REVIEW_PAY_CONFIRMATION
                else UserActionType.REVIEW_PAY_ERROR,
                analyticsData?.toMutableMap()?.apply {
                    put("amr.page_name", AnalyticsUtil.AmrPageName.CONFIRMATION.value)
                }
            )
        )

        return events
    }
}
