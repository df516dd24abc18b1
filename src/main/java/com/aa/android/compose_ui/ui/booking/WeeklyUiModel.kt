/*
 * Keeps the weekly strip's days and the selected index in Compose snapshot state, so composables
 * reading them recompose when either changes.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.time.LocalDate

class WeeklyUiModel(days: List<WeeklyDay> = listOf()) {
    // Days before today are left out of the initial list
    private val _days = mutableStateListOf(*days.filter { !it.localDate.isBefore(LocalDate.now()) }.toTypedArray())
    val days: List<WeeklyDay> = _days

    fun setDays(days: List<WeeklyDay>, selectedIndex: Int) {
        // Read before the list is replaced, so selectedIndex points into the new list; an
        // out-of-range index leaves the old selection index unchanged.
        val weeklyDay = days.getOrNull(selectedIndex)
        _days.clear()
        _days.addAll(days)
        if (weeklyDay != null) {
            setSelectedDay(weeklyDay)
        }
    }

    private var _selectedDayIndex by mutableStateOf(-1)
    fun selectedDayIndex(): Int = _selectedDayIndex

    fun setSelectedDay(weeklyDay: WeeklyDay) {
        // Matches by data-class equality; a day not in the list gives -1, meaning no selection.
        _selectedDayIndex = _days.indexOf(weeklyDay)
    }
}
