/*
 * Loads styling and theme rules for the state's venue ID and files; null throws.
 */
package com.dorvomex.sdk.llprivate

suspend fun LLViewModel.initializeSideEffectLoadStyling(assetVersion: String) {
    loadMapBoxStylingAndThemeRules(
        requireStateValue().venueIDToLoad!!,
        assetVersion,
        requireStateValue().venueFiles!!
    )
}
