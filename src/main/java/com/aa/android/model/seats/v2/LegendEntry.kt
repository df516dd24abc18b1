/*
 * Pairs a seat type string with the bitmap image shown for it.
 */
package com.aa.android.model.seats.v2

import android.graphics.Bitmap

data class LegendEntry(val seatType: String, val seatImage: Bitmap)
