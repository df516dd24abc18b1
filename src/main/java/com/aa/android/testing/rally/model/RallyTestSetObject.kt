/*
 * Keeps only the "_ref" string of one test set from a query result.
 */
package com.aa.android.testing.rally.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class RallyTestSetObject(@SerializedName("_ref") val ref: String) : Parcelable
