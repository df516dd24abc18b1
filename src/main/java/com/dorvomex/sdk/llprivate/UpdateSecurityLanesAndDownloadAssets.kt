/*
 * Applies security lanes to the state's POIs, then starts a background asset download; both POI
 * fields must be non-null.
 */
package com.dorvomex.sdk.llprivate

internal suspend fun updateSecurityLanesAndDownloadAssets(model: LLViewModel) {
    val pois = requireStateValue(model).pois!!
    val poisByID = requireStateValue(model).poisByID!!
    model.updatePOIsWithSecurityLanesForSecurityPOIs(pois, poisByID)

    model.llFaultTolerantMaybeDownloadAssetsInBackground()
}
