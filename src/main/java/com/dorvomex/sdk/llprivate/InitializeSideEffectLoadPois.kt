/*
 * Waits until the state holds a venue, then loads its POIs, fills the levels of the default
 * ordinal with them and any custom badges, builds indices, and may start food ordering.
 */
package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.delay

/**
 * Load point of interests / markers data from this venue
 */
suspend fun LLViewModel.initializeSideEffectLoadPois() {
    // Poll until the venue has been loaded into the state
    while (requireStateValue().venue == null) {
        // Polls every 50 ms; if no venue is ever set, this loops until the coroutine is cancelled.
        delay(50)
    }

    // Only venue is awaited, so a null venueFiles here throws.
    val allPOIsForVenue = loadPOIsIntoLLState(
        requireStateValue().venue!!.id,
        requireStateValue().venue!!.assetVersion,
        requireStateValue().venue!!.buildings,
        requireStateValue().venue!!.queueTypes,
        requireStateValue().venueFiles!!
    )
    val customBadgesForVenue = provideCustomBadgesIfShouldBeShown(
        requireStateValue().areCustomBadgesShown,
        requireStateValue().customBadges
    )

    loadAllLevelsForOrdinal(
        requireStateValue().venue!!,
        requireStateValue().venue!!.defaultOrdinal,
        allPOIsForVenue,
        customBadgesForVenue
    )

    buildIndicesAndSaveIntoLLState(allPOIsForVenue)

    // Only venues with enableGrab dispatch the start action.
    if (requireStateValue().venue!!.enableGrab) {
        dispatchAction(LLAction.InitGrabFoodOrderingStart)
    }
}
