/*
 * One search leg: origin, destination, date text and a nearby-airports flag that defaults to true.
 */
package com.aa.android.booking

internal data class Slice(
    val orig: String,
    val dest: String,
    val date: String,
    val nearby: Boolean = true,
)
