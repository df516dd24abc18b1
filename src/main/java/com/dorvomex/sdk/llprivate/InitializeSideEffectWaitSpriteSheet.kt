package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.delay

suspend fun LLViewModel.initializeSideEffectWaitSpriteSheet(assetVersion: String) {
    // Needs venueIDToLoad and venueFiles already set in state.
    checkSpriteSheetOnDiskOrCacheToDiskAndDispatchSetMapboxSpriteSheetIsAvailableOnDisk(
        requireStateValue().venueIDToLoad!!,
        assetVersion,
        requireStateValue().venueFiles!!
    )

    // Poll until the sprite sheet has been reported as available on disk
    while (requireStateValue().mapboxSpriteSheetIsAvailableOnDisk == false) {
        // Rechecks the flag every 50 ms. Only an explicit false keeps waiting; null ends the loop.
        delay(50)
    }

    // Runs only once the sprite sheet flag is no longer false.
    loadCategoryToBitmap(requireStateValue().venue!!)
}
