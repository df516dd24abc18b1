/*
 * Builds cart analytics from a review-and-pay response and queues it; the state and event tags
 * become null when the response carries no data.
 */
package com.aa.android.store.ui.viewmodel

import com.aa.android.store.analytics.adobe.CartCloudAnalytics
import com.aa.data2.store.httpapi.model.ReviewAndPayInfoResponse
import com.aa.dataretrieval2.DataResponse

fun StoreViewModel.queueCloudCartAnalytics(dr: DataResponse<ReviewAndPayInfoResponse>) {
    queueAdobeAnalytics(
        CartCloudAnalytics(
            dr.toData()?.reviewAndPayInfo?.stateAnalyticsTags,
            dr.toData()?.reviewAndPayInfo?.eventAnalyticsTags,
            dr
        )
    )
}
