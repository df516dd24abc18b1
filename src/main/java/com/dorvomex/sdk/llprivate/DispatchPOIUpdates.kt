/*
 * Replaces the model's POIs with a downloaded list, refreshing an open POI view in the same
 * dispatch.
 */
package com.dorvomex.sdk.llprivate

internal suspend fun dispatchPOIUpdates(model: LLViewModel, poisDownloaded: List<POI>) {
    val actions = mutableListOf<LLAction>()
    actions.add(LLAction.SetPOIs(poisDownloaded))
    if (requireStateValue(model).isPOIViewDisplayed) {
        // A displayed POI view must have a selection, or this throws.
        val selectedPOI = requireStateValue(model).selectedPOI!!
        actions.add(LLAction.PopulatePOIViewStart(selectedPOI, null, true))
    }
    model.dispatchMultipleActions(actions)
}
