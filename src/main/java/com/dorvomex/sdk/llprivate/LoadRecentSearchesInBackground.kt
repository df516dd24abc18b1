/*
 * Loads recent searches for the current venue; venue and poisByID must already be set.
 */
package com.dorvomex.sdk.llprivate

internal suspend fun loadRecentSearchesInBackground(model: LLViewModel) {
    model.loadRecentSearches(requireStateValue(model).venue!!.id, requireStateValue(model).poisByID!!)
}
