/*
 * Handles a tap on a search result by dispatching SetOriginStart or SetDestinationStart with its
 * POI. The choice follows the field recorded in navigationInputViewModel, and the fragment's
 * follow-up side effects run afterward.
 */
package com.dorvomex.sdk.llprivate

internal class SearchResultClickAction(
    private val searchResult: SearchResult,
    private val fragment: NavigationInputFragment
) : () -> Unit {

    override fun invoke()  {
                // The cast throws ClassCastException unless searchResult is a SearchResultPOI.
                val poi = (searchResult as SearchResultPOI).poi
                fragment.llViewModel.dispatchAction(
                    when (fragment.navigationInputViewModel.locationFieldToPopulate) {
                        LocationFieldToPopulate.Origin ->
                            LLAction.SetOriginStart(poi)

                        LocationFieldToPopulate.Destination ->
                            LLAction.SetDestinationStart(poi)
                    }
                )
                fragment.performSideEffectsAfterUpdatingOriginOrDestination()
            }
}
