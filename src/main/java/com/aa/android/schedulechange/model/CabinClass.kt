/*
 * Parcelable cabin record with two mutable strings, empty by default, read from JSON through Gson
 * field names.
 */
package com.aa.android.schedulechange.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class CabinClass (
    @SerializedName("name")
    var name: String = "",
    @SerializedName("cabinOriginalName")
    var cabinOriginalName: String = ""
): Parcelable
