package com.dorvomex.sdk.llprivate

/**
 * Keyword to POIs for user search, the same for programmatic tags, and POI id to POI.
 */
data class SearchIndices(
    val keywordIndex: Map<String, List<POI>>,
    val programmaticSearchKeywordIndex: Map<String, List<POI>>,
    val poiIDIndex: Map<String, POI>
)
