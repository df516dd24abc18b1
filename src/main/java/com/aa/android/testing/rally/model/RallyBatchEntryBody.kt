/*
 * One batched call's path and result body; the method defaults to "POST" when omitted.
 */
package com.aa.android.testing.rally.model

import com.google.gson.annotations.SerializedName

data class RallyBatchEntryBody(
    @SerializedName("Path")
    val path: String,
    @SerializedName("Body")
    val body: RallyTestCaseResultBody,
    @SerializedName("Method")
    val method: String = "POST"
)
