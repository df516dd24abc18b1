/*
 * Holds a product's flow detail and record locator for Moshi JSON conversion.
 */
package com.aa.android.model.store

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SDFCProductDetails(val flow: AppFlowProductDetail, val recordLocator: String)
