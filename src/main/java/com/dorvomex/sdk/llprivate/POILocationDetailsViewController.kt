/*
 * Fills and themes the location details of the selected POI: location text, level, building and
 * walk time, all in one shared text style. The four text views are found once, when the controller
 * is built, so parentView must already contain them at that point. The section always shows; only
 * the location and walk-time lines hide themselves when there is nothing to put in them.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvomex.sdk.R

internal class POILocationDetailsViewController(parentView: View, poiContentItemViewGroup: ViewGroup): POIContentItemViewController(parentView, poiContentItemViewGroup) {

    /**
     * Looked up once at construction and reused by every later theme and populate call.
     */
    private var llPOILocationTextView: TextView = parentView.findViewById(R.id.llPOILocationTextView)
    private var llPOILevelTextView: TextView = parentView.findViewById(R.id.llPOILevelTextView)
    private var llPOIBuildingTextView: TextView = parentView.findViewById(R.id.llPOIBuildingTextView)
    private var llPOIWalkTimeTextView: TextView = parentView.findViewById(R.id.llPOIWalkTimeTextView)

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.globalSecondaryText, llPOILocationTextView)
        applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.globalSecondaryText, llPOILevelTextView)
        applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.globalSecondaryText, llPOIBuildingTextView)
        applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.globalSecondaryText, llPOIWalkTimeTextView)
    }

    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        return true
    }

    override fun depopulateWidgets(llState: LLState) {
    }

    override fun populateWidgets(llState: LLState) {
        val selectedPOI = llState.selectedPOI!!
        val venue = llState.venue
        // The venue may be null here, in which case a null category is passed. A blank result
        // hides the line instead of leaving an empty gap.
        val locationWithOptionalNearbyLandmarkSecurity = selectedPOI.locationWithOptionalNearbyLandmarkSecurity(venue?.category)
        if(locationWithOptionalNearbyLandmarkSecurity.isBlank()) {
            llPOILocationTextView.visibility = View.GONE
        }
        else {
            llPOILocationTextView.visibility = View.VISIBLE
            llPOILocationTextView.text = locationWithOptionalNearbyLandmarkSecurity
        }
        // Level and building are always set and never hidden.
        llPOILevelTextView.text = selectedPOI.level.getNameWithOptionalDetails()
        llPOIBuildingTextView.text = selectedPOI.level.building.name
        // Walk times are keyed by POI, so a POI with no entry gets no walk-time line.
        val walkTimeAccordingToCurrentPOI = llState.currentWalkTimes.get(selectedPOI)
        if(null == walkTimeAccordingToCurrentPOI) {
            llPOIWalkTimeTextView.visibility = View.GONE
        }
        else {
            llPOIWalkTimeTextView.visibility = View.VISIBLE
            val calculatedDisplaySecondsString = parentView.resources.calculateTimeString(walkTimeAccordingToCurrentPOI, true)
            llPOIWalkTimeTextView.text = calculatedDisplaySecondsString
        }
    }
}
