/*
 * Parcelable reference to a test case, carried as its "_ref" string in JSON.
 */
package com.aa.android.testing.rally.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class RallyTestCaseObject(
    @SerializedName("_ref")
    val ref: String
) : Parcelable
