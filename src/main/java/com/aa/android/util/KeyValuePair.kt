package com.aa.android.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One name/value pair of a form post (e.g. the data posted to a web view).
 */
@Parcelize
data class KeyValuePair(val key: String?, val value: String?) : Parcelable
