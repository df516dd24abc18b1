/*
 * Wraps one batch entry body so Gson nests it under "Entry".
 */
package com.aa.android.testing.rally.model

import com.google.gson.annotations.SerializedName

data class RallyBatchEntry(
    @SerializedName("Entry")
    val entry: RallyBatchEntryBody
)
