/*
 * Pairs a BagSamplePrice with an integer matrixIndex as an immutable value.
 */
package com.aa.android.bags.model

data class BagDetails(
    val samplePrice: BagSamplePrice,
    val matrixIndex: Int
)
