/*
 * Holds a test-set query's total count, the returned test-set references and any error messages.
 */
package com.aa.android.testing.rally.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RallyTestSetResponseBody(@SerializedName("TotalResultCount") val testSetCount: Int,
                                    @SerializedName("Results") val testSetList: List<RallyTestSetObject>,
                                    @SerializedName("Errors") val errors: List<String>) : Parcelable
