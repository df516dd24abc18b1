package com.dorvomex.sdk.llprivate

/**
 * A row of the search results: a suggested search term or a POI.
 */
interface SearchResult
