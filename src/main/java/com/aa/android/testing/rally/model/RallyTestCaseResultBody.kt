/*
 * Parcelable wrapper that nests result content under "TestCaseResult"; it is the body each batch
 * entry carries.
 */
package com.aa.android.testing.rally.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RallyTestCaseResultBody(
    @SerializedName("TestCaseResult")
    val resultContent: RallyTestCaseResultBodyContent
) : Parcelable
