package com.dorvomex.sdk.llprivate

/**
 * Load the feature collection of the given level, possibly caching it to disk.
 */
suspend fun LLViewModel.loadLevelFeatureCollection(
    venue: Venue,
    levelOnOrdinal: Level
): String {
    // Needs venueFiles already set in state; otherwise `!!` throws.
    return loadLevelFeatureCollectionAndMaybeCacheToDisk(
        venue.id,
        venue.assetVersion,
        levelOnOrdinal.id,
        requireStateValue().venueFiles!!
    )
}
