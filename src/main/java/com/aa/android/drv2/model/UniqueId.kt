/*
 * Immutable value of origin, destination and date strings plus a list of Int flight numbers.
 */
package com.aa.android.drv2.model

class UniqueId(
    val origin: String,
    val destination: String,
    val flightNumbers: List<Int>,
    val date: String
)
