/*
 * Asks the search controller to prime its result cache with the configured primer.
 */
package com.dorvomex.sdk.llprivate

internal suspend fun primeSearchCache(
    model: LLViewModel,
    llViewModelThis: LLViewModel
) {
    model.searchController.primeSearchResultCache(llViewModelThis, llConfig().cachePrimer)
}
