/*
 * Reacts to text changes in the origin or destination field of a NavigationInputFragment. For
 * visible, non-blank input it records in navigationInputViewModel which field is being edited,
 * then dispatches a ProximitySearchStart built from the text and the fragment's map and location
 * state. Blank input hides the no-results view and the suggestion list instead. Every call ends by
 * letting the fragment decide whether to show recent searches.
 */
package com.dorvomex.sdk.llprivate

import android.text.Editable
import android.view.View
import android.widget.EditText

internal class EditTextChangedHandler(
    private val editTextView: EditText,
    private val fragment: NavigationInputFragment
) : (Editable?) -> Unit {

    override fun invoke(editable: Editable?)  {
        val editTextIsVisible = editTextView.visibility == View.VISIBLE
        if (editTextIsVisible && !editable.isNullOrBlank()) {
            // Set navigationInputViewModel.LocationFieldToPopulate
            with (fragment) {
                // The field is matched against the fragment's own origin and destination views;
                // any other EditText throws an IllegalStateException.
                navigationInputViewModel.locationFieldToPopulate =
                    when (editTextView) {
                        llOriginEditTextView ->
                            LocationFieldToPopulate.Origin

                        llDestinationEditTextView ->
                            LocationFieldToPopulate.Destination

                        else ->
                            error("TextWatcher attached to |$editTextView|")
                    }
            }
            val searchOrLocalSearchId = editable.toString()
            val proximitySearchQuery = ProximitySearchQuery(
                searchOrLocalSearchId,
                null,
                fragment.llViewModel.mapboxCenter,
                fragment.llViewModel.renderedOrdinal,
                fragment.llState().currentLocation,
                false,
                locale(fragment.requireContext()),
                "typing",
                true,
                false,
            )
            fragment.llViewModel.dispatchAction(
                LLAction.ProximitySearchStart(proximitySearchQuery)
            )
        } else if (editable.isNullOrBlank()) {
            with (fragment) {
                updateNoResultsFoundVisibility(false)
                hideSuggestedLocationsRecyclerView()
            }
        }
        fragment.maybeShowRecentSearches()
    }
}
