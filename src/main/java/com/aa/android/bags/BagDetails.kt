/*
 * Pairs a sample bag price with its matrix index, compared by value as a data class.
 */
package com.aa.android.bags

import com.aa.android.model.offers.BagSamplePrice

data class BagDetails(val samplePrice: BagSamplePrice, val matrixIndex: Int)
