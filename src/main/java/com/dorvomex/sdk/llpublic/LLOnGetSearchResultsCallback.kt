/*
 * Delivers search-result POIs as a mutable list, or a failure.
 */
package com.dorvomex.sdk.llpublic

interface LLOnGetSearchResultsCallback: LLFailureCallback {
    fun successCallback(pois: MutableList<LLPOI>)
}
