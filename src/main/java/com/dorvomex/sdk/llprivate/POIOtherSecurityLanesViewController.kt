/*
 * Shows the selected POI's other security lanes in a themed card. The header text and three
 * stacked background images take colors from the theme. populateWidgets fills a RecyclerView
 * through an OtherSecurityLanesAdapter that is given this controller and fed
 * selectedPOI.otherSecurityLanes. handleSelectDifferentPOI passes a chosen POI on to the owning
 * POIViewFragment. The card is shown only when the POI reports other security lanes.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R

class POIOtherSecurityLanesViewController(parentView:View, poiContentItemViewGroup:ViewGroup, private val poiViewFragment: POIViewFragment) : POIContentItemViewController(parentView, poiContentItemViewGroup) {
    /**
     * Set by applyLLUITheme; because it is lateinit, reading it before that call throws.
     */
    lateinit var llUITheme: LLUITheme
    private var llPOIOtherSecurityLanesBackgroundTopRim: ImageView = parentView.findViewById(R.id.llPOIOtherSecurityLanesBackgroundTopRim)
    private var llPOIOtherSecurityLanesBackground: ImageView = parentView.findViewById(R.id.llPOIOtherSecurityLanesBackground)
    private var llPOIOtherSecurityLanesBackgroundBottomRim: ImageView = parentView.findViewById(R.id.llPOIOtherSecurityLanesBackgroundBottomRim)
    private var llPOIOtherSecurityLanesHeaderTextView: TextView = parentView.findViewById(R.id.llPOIOtherSecurityLanesHeaderTextView)

    override fun applyLLUITheme(llUITheme:LLUITheme) {
        this.llUITheme = llUITheme
        applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.globalPrimaryText, llPOIOtherSecurityLanesHeaderTextView)
        // Both rims use the primary text color, while the middle background layer uses the primary
        // color.
        applyLLUIThemeToImageView(llUITheme.globalPrimaryText, llPOIOtherSecurityLanesBackgroundTopRim)
        applyLLUIThemeToImageView(llUITheme.globalPrimary, llPOIOtherSecurityLanesBackground)
        applyLLUIThemeToImageView(llUITheme.globalPrimaryText, llPOIOtherSecurityLanesBackgroundBottomRim)
    }

    override fun populateWidgets(llState:LLState) {
        // A POI must be selected; the !! throws if this runs with none selected.
        val selectedPOI = llState.selectedPOI!!
        // Setup contentRecyclerView and adapter
        val contentRecyclerView:RecyclerView = parentView.findViewById(R.id.llPOIOtherSecurityLanesRecyclerView)
        // Every populate builds a fresh adapter and replaces any earlier one, so rows from a
        // previously shown POI do not carry over.
        contentRecyclerView.adapter = OtherSecurityLanesAdapter(this)
        val adapter  = contentRecyclerView.adapter as OtherSecurityLanesAdapter
        adapter.updateDataItems(selectedPOI.otherSecurityLanes)
    }

    /**
     * Nothing is cleared here; the old rows stay until the next populate swaps in a new adapter.
     */
    override fun depopulateWidgets(llState: LLState) {
    }

    fun handleSelectDifferentPOI(poi:POI) {
        poiViewFragment.handleSelectDifferentPOI(poi)
    }

    override fun shouldShow(venue: Venue, poi:POI):Boolean {
        // The venue argument is not used; visibility depends only on the POI.
        return poi.hasOtherSecurityLanes()
    }

}
