/*
 * Search result carrying only a suggested text string.
 */
package com.dorvomex.sdk.llprivate

data class SearchSuggestion(val searchSuggestion: String): SearchResult {
}
