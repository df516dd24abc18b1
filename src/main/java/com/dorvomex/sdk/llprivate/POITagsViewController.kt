/*
 * Builds one clickable, themed tag chip for each display tag of the selected POI and lets a
 * ConstraintLayout Flow lay them out. Each populate empties the content group, puts the Flow back,
 * creates TextViews with generated ids in locale-aware sorted order and hands those ids to the
 * Flow. applyLLUITheme has to run before populateWidgets, because every chip reads the stored
 * theme. Tapping a chip dispatches a proximity search for that tag through the fragment's view
 * model.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow

import com.dorvomex.sdk.R

import java.text.Collator

class POITagsViewController(parentView:View, poiContentItemViewGroup:ViewGroup, private val poiViewFragment: POIViewFragment) : POIContentItemViewController(parentView, poiContentItemViewGroup) {
    /**
     * Reading it in populateWidgets before applyLLUITheme has set it throws, since it is lateinit.
     */
    private lateinit var llUITheme: LLUITheme
    /**
     * Looked up once at construction, so the same Flow instance survives removeAllViews and can be
     * added back.
     */
    private val llPOIViewTagFlow: Flow = parentView.findViewById(R.id.llPOIViewTagFlow)

    private fun overwriteResourceIdOfTemplateWithNewUniqueId(view:View) {
        // The Flow finds its children by id, so each chip needs an id of its own.
        view.id = View.generateViewId()
    }

    private fun removeExistingTextViewsButNotFlow() {
        poiContentItemViewGroup.removeAllViews()
        // Add Flow back that was removed by poiContentItemViewGroup.removeAllViews()
        poiContentItemViewGroup.addView(llPOIViewTagFlow)
    }

    override fun populateWidgets(llState:LLState) {
        val selectedPOI = llState.selectedPOI!!
        removeExistingTextViewsButNotFlow()

        val listOfReferenceIds = mutableListOf<Int>()
        // A Collator orders tags by the locale's rules; for example, an accented letter sorts near
        // its base letter instead of after z.
        selectedPOI.displayTags.sortedWith(Collator.getInstance(locale(parentView.context))).forEach { tag ->
            val tagTextView = TextView(poiContentItemViewGroup.context)
            overwriteResourceIdOfTemplateWithNewUniqueId(tagTextView)
            tagTextView.text = tag
            tagTextView.setOnClickListener(LLFaultTolerantClickListener {
                // The tag is both the query and its only search term, with "tag" as the search
                // method. The view model state is read when the chip is tapped, not when it is
                // built, and the !! assumes a state exists.
                val actions = actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(poiViewFragment.llViewModel, poiViewFragment.llViewModel.llState.value!!, tag, listOf(tag), locale(poiContentItemViewGroup.context), "tag")
                poiViewFragment.dispatchHideActions(actions, true)
            })

            // Converts 4dp to pixels; at density 2 that gives 8px, so the chip gets 16px side
            // padding and 8px top and bottom padding.
            val tagTextViewPadding = dipToPx(poiContentItemViewGroup.context, 4f)
            tagTextView.setPadding(tagTextViewPadding * 2, tagTextViewPadding, tagTextViewPadding * 2, tagTextViewPadding)
            applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryButton, tagTextView)
            applyLLUIThemeToRoundedViewWithBorder(llUITheme.globalBackground, llUITheme.globalPrimaryButton, llUITheme.globalPrimaryButton, 1f, tagTextView)
            poiContentItemViewGroup.addView(tagTextView)

            // add identifier to list of referenced Ids
            listOfReferenceIds.add(tagTextView.id)
        }

        // Let the flow lay out the generated tag views
        llPOIViewTagFlow.referencedIds = listOfReferenceIds.toIntArray()
    }

    override fun applyLLUITheme(llUITheme:LLUITheme) {
        this.llUITheme = llUITheme
    }

    override fun depopulateWidgets(llState: LLState) {
        // This also removes the Flow, which populateWidgets adds back.
        poiContentItemViewGroup.removeAllViews()
    }

    override fun shouldShow(venue:Venue, poi:POI):Boolean {
        return poi.displayTags.isNotEmpty()
    }

}
