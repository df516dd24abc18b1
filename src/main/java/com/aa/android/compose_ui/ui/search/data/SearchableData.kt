/*
 * Search entry whose displayText, unless passed, joins mainText and secondaryText with a hyphen.
 */
package com.aa.android.compose_ui.ui.search.data

class SearchableData(
    val mainText: String = "",
    val secondaryText: String = "",
    val url: String = "",
    val displayText: String = "$mainText - $secondaryText",
) {
}
