package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

/**
 * data class for the FiveHundredMile product details.
 *
 * This Class has the attributes related to the FiveHundredMile product details response.
 *
 * @param flow AppFlowProductDetail field (inner object).
 * @param recordLocator String field with the record locator.
 *
 * @see Product<FiveHundredMileProductDetails>, Generic class wrapper for various type of product details.
 * @see AppFlowProductDetail
 */
@JsonClass(generateAdapter = true)
data class FiveHundredMileProductDetails(
    val flow: AppFlowProductDetail,
    val recordLocator: String
)
