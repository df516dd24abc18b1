/*
 * Holds the create responses that Gson reads from the "Results" array.
 */
package com.aa.android.testing.rally.model

import com.google.gson.annotations.SerializedName

data class RallyBatchResult(
    @SerializedName("Results")
    val results: List<RallyTestResultCreateResponse>
)
