/*
 * Pairs a traveler's identifier with their first and last names.
 */
package com.aa.android.seats.ui.viewmodel.data

data class TravelerInfo(val travelerId: String, val firstName: String, val lastName: String)
