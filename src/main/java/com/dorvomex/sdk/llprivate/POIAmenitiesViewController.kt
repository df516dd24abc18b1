/*
 * Builds the amenities section of a POI detail view by adding one row to the list layout for each
 * amenity string of the selected POI. Each row is inflated from an item layout and given a label
 * and icon found by resource-name lookup, falling back to the raw string or a generic icon, then
 * themed. applyLLUITheme must run before populateWidgets, because the lateinit theme is read
 * there. depopulateWidgets empties the list so that repopulating does not duplicate rows, and
 * shouldShow hides the section when there are no amenities.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvomex.sdk.R

class POIAmenitiesViewController(parentView: View, poiContentItemViewGroup: ViewGroup): POIContentItemViewController(parentView, poiContentItemViewGroup) {
    /**
     * Set only by applyLLUITheme; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var llUITheme: LLUITheme

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
        val amenitiesBackground = parentView.findViewById<View>(R.id.llPOIAmenitiesBackgroundView)
        val header = parentView.findViewById<TextView>(R.id.llPOIAmenitiesHeader)

        applyLLUIThemeToRoundedViewWithBorder(llUITheme.globalPrimary, null, llUITheme.globalPrimaryText, 14f, 2f, amenitiesBackground)

        applyLLUIThemeToTextView(llUITheme.h5Medium, llUITheme.globalPrimaryText, header)
    }

    override fun populateWidgets(llState: LLState) {
        // Requires a selected POI (the !! throws otherwise). Rows are appended, so earlier rows
        // remain unless depopulateWidgets ran first.
        val selectedPOI = llState.selectedPOI!!
        val inflater = parentView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        for (amenityItem in selectedPOI.amenities) {
            // Inflated without a parent, so the layout params of the item's root are not applied
            // from the XML; addView supplies the list's defaults.
            val poiAmenityItemView = inflater.inflate(R.layout.ll_poi_view_amenity_item, null) as ConstraintLayout
            val textView = poiAmenityItemView.findViewById<TextView>(R.id.llPOIAmenityItemTextView)
            textView.text = getAmenityLabel(amenityItem)
            applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, textView)
            val imageView = poiAmenityItemView.findViewById<ImageView>(R.id.llPOIAmenityItemImageView)
            imageView.setImageDrawable(getAmenityDrawableResourceId(amenityItem))
            applyLLUIThemeToImageView(llUITheme.globalPrimaryText, imageView)
            // Looked up on every iteration, but it resolves to the same container each time.
            val llPOIAmenitiesListLayout = parentView.findViewById<ViewGroup>(R.id.llPOIAmenitiesListLayout)
            llPOIAmenitiesListLayout.addView(poiAmenityItemView)
        }
    }

    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        return poi.amenities.isNotEmpty()
    }

    override fun depopulateWidgets(llState: LLState) {
        val llPOIAmenitiesListLayout = parentView.findViewById<ViewGroup>(R.id.llPOIAmenitiesListLayout)
        llPOIAmenitiesListLayout.removeAllViews()
    }

    /**
     * Builds the string name from the amenity, e.g. "wifi" becomes "ll_poi_amenity_wifi". An
     * identifier of 0 means no such resource, and the raw amenity string is shown instead.
     */
    private fun getAmenityLabel(amenityItem: String): String {
        val resourceIdentifier = getResourceIdentifier(parentView.context, "ll_poi_amenity_$amenityItem", "string")
        return if (resourceIdentifier != 0) {
            parentView.resources.getString(resourceIdentifier)
        } else {
            amenityItem
        }
    }

    /**
     * The drawable name has no underscore before the amenity, e.g. "wifi" becomes
     * "ll_poi_icon_amenitywifi". When it is not found, poi_icon_amenity_generic is used.
     */
    private fun getAmenityDrawableResourceId(amenityItem: String): Drawable {
        var drawableResourceId = getResourceIdentifier(parentView.context, "ll_poi_icon_amenity$amenityItem", "drawable")
        if (drawableResourceId == 0) {
            drawableResourceId = R.drawable.poi_icon_amenity_generic
        }
        return parentView.resources.getDrawable(drawableResourceId, null)
    }
}
