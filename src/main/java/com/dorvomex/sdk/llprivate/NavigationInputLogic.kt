package com.dorvomex.sdk.llprivate

import android.content.res.Resources
import android.widget.EditText
import com.dorvomex.sdk.R

internal fun editTextWatcherAction(editTextView: EditText, fragment: NavigationInputFragment): (android.text.Editable?) -> Unit =
    EditTextChangedHandler(editTextView, fragment)

internal fun searchResultClickAction(searchResult: SearchResult, fragment: NavigationInputFragment): () -> Unit =
    SearchResultClickAction(searchResult, fragment)

/**
 * Directions can be asked for once origin and destination are both set and differ.
 */
fun isReadyToShowDirectionsSummaryButton(llState: LLState): Boolean {
    val origin = llState.origin
    val destination = llState.destination
    return origin != null && destination != null && !areLatLngLevelEqual(origin, destination)
}

/**
 * Only the POIs of the recent searches; typed suggestions cannot be an origin or destination.
 */
fun filterOutSearchSuggestionsFromRecentSearches(recentSearches: List<SearchResult>): List<SearchResult> =
    recentSearches.filterIsInstance<SearchResultPOI>()

/**
 * "5 min" for a walk time in minutes; with roundUp a fraction counts as a whole minute, and the
 * result is at least one minute.
 */
fun Resources.calculateTimeString(minutes: Double, roundUp: Boolean): String {
    val wholeMinutes = if (roundUp) Math.ceil(minutes).toInt() else Math.round(minutes).toInt()
    return getString(R.string.ll_minutes, maxOf(1, wholeMinutes))
}

/**
 * Image names of the POI data are resolved against the asset server; full URLs stay as they are.
 */
fun getImageURL(image: String): String =
    if (image.startsWith(URL_HTTP_PREFIX) || image.startsWith(URL_HTTPS_PREFIX)) image.replace(" ", URL_SPACE_CHAR)
    else llAssetsBaseURL() + image.trimStart('/').replace(" ", URL_SPACE_CHAR)
