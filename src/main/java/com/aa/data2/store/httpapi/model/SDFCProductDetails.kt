/*
 * Pairs a flow product detail with its record locator.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SDFCProductDetails(val flow: AppFlowProductDetail, val recordLocator: String)
