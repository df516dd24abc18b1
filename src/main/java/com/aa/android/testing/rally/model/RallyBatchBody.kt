/*
 * Gson model of a batch request body, serializing its entries under "Batch".
 */
package com.aa.android.testing.rally.model

import com.google.gson.annotations.SerializedName

data class RallyBatchBody(
    @SerializedName("Batch")
    val batchItems: List<RallyBatchEntry>
)
