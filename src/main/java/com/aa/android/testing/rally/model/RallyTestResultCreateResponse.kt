/*
 * Maps the "CreateResult" object of a test-result creation reply to a parcelable body field.
 */
package com.aa.android.testing.rally.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RallyTestResultCreateResponse(@SerializedName("CreateResult") val body: RallyTestResultCreateResponseBody) : Parcelable
