/*
 * Maps the "QueryResult" object of a test-set query reply to a parcelable body field.
 */
package com.aa.android.testing.rally.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RallyTestSetResponse(@SerializedName("QueryResult") val body: RallyTestSetResponseBody) : Parcelable
