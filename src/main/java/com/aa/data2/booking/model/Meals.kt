/*
 * Pairs a meal label with its list of meal value strings.
 */
package com.aa.data2.booking.model

data class Meals(
    val label: String?,
    val values: List<String>?
)
