/*
 * Gson model of a batch response, read from the "BatchResult" key.
 */
package com.aa.android.testing.rally.model

import com.google.gson.annotations.SerializedName

data class RallyBatchResponse(
    @SerializedName("BatchResult")
    val batchResult: RallyBatchResult
)
