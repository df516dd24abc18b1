/*
 * Holds Compose snapshot state for editing trip details: an invalid-dates flag, cities and
 * calendar dates keyed by index, and callouts. The set methods replace a whole collection by
 * clearing it and then adding. The update methods change one index. The observe methods return the
 * live state objects, so composables that read them recompose when they change.
 */
package com.aa.android.changetrip.model

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf

import com.aa.data2.booking.model.Callout

import java.time.LocalDate

class UpdateDetailsUiModel {

    private val invalidDates = mutableStateOf(false)
    /**
     * An update to an index not yet present adds that index.
     */
    private val citiesToSearch = mutableStateMapOf<Int, Pair<String, String>>()
    private var calendarDates = mutableStateMapOf<Int, LocalDate>()
    private val editTripCallouts = mutableStateListOf<Callout>()

    fun setCalendarDates(dates: Map<Int, LocalDate>) {
        calendarDates.clear()
        calendarDates.putAll(dates)
    }

    fun setCitiesToSearch(cities: Map<Int, Pair<String, String>>) {
        citiesToSearch.clear()
        citiesToSearch.putAll(cities)
    }

    fun setEditTripCallouts(callouts: List<Callout>) {
        editTripCallouts.clear()
        editTripCallouts.addAll(callouts)
    }

    /**
     * Returns the state map itself, not a copy, under a read-only type.
     */
    fun observeCalendarDates(): Map<Int, LocalDate> = calendarDates

    fun observeCitiesToSearch(): Map<Int, Pair<String, String>> = citiesToSearch

    fun observeEditTripCallouts() = editTripCallouts

    fun observeInvalidDates(): State<Boolean> = invalidDates

    fun setInvalidDates(invalid: Boolean) {
        invalidDates.value = invalid
    }

    fun updateCalendarDate(index: Int, localDate: LocalDate) {
        calendarDates[index] = localDate
    }

    fun updateCityToSearch(index: Int, cityPair: Pair<String, String>) {
        citiesToSearch[index] = cityPair
    }
}
