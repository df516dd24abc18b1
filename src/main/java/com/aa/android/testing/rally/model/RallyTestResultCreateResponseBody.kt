/*
 * Holds API major and minor version strings and error messages from a test-result creation reply.
 */
package com.aa.android.testing.rally.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RallyTestResultCreateResponseBody(@SerializedName("_rallyAPIMajor") val major: String,
                                             @SerializedName("_rallyAPIMinor") val minor: String,
                                             @SerializedName("Errors") val errors: List<String>) : Parcelable
