/*
 * Base for POI detail sections: subclasses theme, fill and clear their widgets and decide with
 * shouldShow whether a venue/POI pair gets the section.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup

abstract class POIContentItemViewController(val parentView: View, val poiContentItemViewGroup: ViewGroup) {
    abstract fun applyLLUITheme(llUITheme: LLUITheme)
    abstract fun populateWidgets(llState: LLState)
    abstract fun depopulateWidgets(llState: LLState)
    abstract fun shouldShow(venue: Venue, poi: POI): Boolean

    open fun show() {
        poiContentItemViewGroup.visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so a hidden section takes no layout space.
     */
    open fun hide() {
        poiContentItemViewGroup.visibility = View.GONE
    }
}
