/*
 * Pairs an app flow detail with a record locator, both required when read from JSON.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LFBUProductDetails(
    val flow: AppFlowProductDetail,
    val recordLocator: String
)
