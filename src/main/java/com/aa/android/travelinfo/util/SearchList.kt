/*
 * Wraps a ListCase in a searchable list. An empty query returns the case's list unchanged.
 * Otherwise, items whose main text contains the query come first, followed by items matched only
 * by their secondary text. Each group is ranked by the comparator, and clicks are passed straight
 * back to the case.
 */
package com.aa.android.travelinfo.util

import com.aa.android.compose_ui.ui.search.data.SearchableData
import com.aa.android.travelinfo.listcase.ListCase

class SearchList(val case: ListCase) {

    suspend fun search(query: String): List<SearchableData> {
        if (query.isEmpty()) return case.getList()
        // The insertion-ordered set drops an item that matches both texts from the second group,
        // so it keeps its main-text position.
        val set = linkedSetOf<SearchableData>()
        // Earlier match position in the display text first, then alphabetical
        val comparator = Comparator<SearchableData> { data1, data2 ->
            data1.displayText.indexOf(query, ignoreCase = true).compareTo(
                data2.displayText.indexOf(
                    query,
                    ignoreCase = true
                )
            ).takeIf { it != 0 } ?: data1.displayText.compareTo(data2.displayText)
        }
        val list = case.getList()
        // Filtering is case-insensitive, like the comparator's ranking by match
        // position.
        set.addAll(list.filter { it.mainText.contains(query, ignoreCase = true) }.sortedWith(comparator))
        set.addAll(list.filter { it.secondaryText.contains(query, ignoreCase = true) }.sortedWith(comparator))
        return set.toList()
    }

    suspend fun getList(): List<SearchableData> = case.getList()

    fun onClick(item: SearchableData) {
        case.onClick(item)
    }
}
