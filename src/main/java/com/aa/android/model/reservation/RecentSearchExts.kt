/*
 * Rebuilds multi-city origin and destination pairs from comma-joined airport code strings.
 */
package com.aa.android.model.reservation

fun RecentSearch.multiCityPairs(): List<Pair<String, String>> {
    // Trailing empty entries are dropped, so "JFK,,LAX," keeps [JFK, "", LAX]; null or all-empty
    // input gives an empty list.
    val froms = fromAirportCode
        ?.split(",")
        ?.let { e -> e.subList(0, (e.indexOfLast { it.isNotEmpty() }.takeIf { it >= 0 }?.inc() ?: 0)) }
        ?: listOf()
    val tos = toAirportCode
        ?.split(",")
        ?.let { e -> e.subList(0, (e.indexOfLast { it.isNotEmpty() }.takeIf { it >= 0 }?.inc() ?: 0)) }
        ?: listOf()

    // Codes are paired by position, and extra codes on the longer side are ignored.
    return froms.zip(tos)
}
