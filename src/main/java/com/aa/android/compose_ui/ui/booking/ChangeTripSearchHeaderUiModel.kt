package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The header above the change-trip search results: the searched slice's date and title, the
 * previous trip's price line and the change fee line. Compose state, so the results screen
 * recomposes when the view model fills it in after the search.
 */
class ChangeTripSearchHeaderUiModel {
    var departDate: String? by mutableStateOf(null)
    var title: String? by mutableStateOf(null)
    var previousTrip: ChangeTripSearchHeaderItem by mutableStateOf(ChangeTripSearchHeaderItem())
    var changeFee: ChangeTripSearchHeaderItem by mutableStateOf(ChangeTripSearchHeaderItem())
}

/**
 * One price line of the header: its title and text, the amount with its currency, and an optional
 * link (text, url and the title of the web view it opens).
 */
class ChangeTripSearchHeaderItem {
    var headerText: String = ""
    var displayText: String? = null
    var currencySymbol: String? = null
    var currencyCode: String? = null
    var total: String? = null
    var linkText: String? = null
    var linkUrl: String? = null
    var webviewTitle: String? = null
}
