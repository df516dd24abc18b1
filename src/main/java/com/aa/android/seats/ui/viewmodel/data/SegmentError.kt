/*
 * Holds a segment's error text and code, with an optional review message.
 */
package com.aa.android.seats.ui.viewmodel.data

data class SegmentError(val message: String, val title: String, val errorCode: String?, val reviewMessage: String? = null)
