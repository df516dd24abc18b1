/*
 * Parcelable test case result content that Gson maps to capitalized JSON keys; the test case
 * reference is required, while the test set may be null.
 */
package com.aa.android.testing.rally.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RallyTestCaseResultBodyContent(
    @SerializedName("Build")
    val build: String,
    @SerializedName("Date")
    val date: String,
    @SerializedName("Notes")
    val notes: String,
    @SerializedName("Verdict")
    val verdict: String,
    @SerializedName("TestCase")
    val testCase: RallyTestCaseObject,
    @SerializedName("TestSet")
    val testSet: RallyTestSetObject?
) : Parcelable
