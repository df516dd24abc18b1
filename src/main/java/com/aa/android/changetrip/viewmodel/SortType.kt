package com.aa.android.changetrip.viewmodel

import androidx.annotation.StringRes
import com.aa.android.R

/**
 * Orders of the change-trip flight results, in the order the sort sheet lists them; [label] is
 * the row text.
 */
enum class SortType(@StringRes val label: Int) {
    RELEVANCE(R.string.menu_sort_by_relevance_title),
    NUMBER_OF_STOPS(R.string.menu_sort_by_number_title),
    PRICE(R.string.menu_sort_by_price_title),
    DEPARTURE_EARLY_TO_LATE(R.string.menu_sort_by_departure_title_early_to_late),
    DEPARTURE_LATE_TO_EARLY(R.string.menu_sort_by_departure_title_late_to_early),
    ARRIVAL_EARLY_TO_LATE(R.string.menu_sort_by_arrival_title_early_to_late),
    ARRIVAL_LATE_TO_EARLY(R.string.menu_sort_by_arrival_title_late_to_early),
    TOTAL_TRAVEL_TIME(R.string.menu_sort_by_total_title)
}
