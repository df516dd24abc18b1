/*
 * Loads the background for the state's venueIDToLoad; a null ID throws.
 */
package com.dorvomex.sdk.llprivate

suspend fun LLViewModel.initializeSideEffectLoadMapboxBackground(assetVersion: String) {
    loadMapboxBackground(
        requireStateValue().venueIDToLoad!!,
        assetVersion
    )
}
