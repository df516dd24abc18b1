/*
 * Shows the selected POI's images as pages in a ViewPager2 and can show a separate hint view. The
 * host sets the theme through applyLLUITheme and only then calls populateWidgets, because
 * llUITheme is lateinit and reading it unset throws. shouldShow returns true only when the POI has
 * at least one image. Each call to populateWidgets builds a new pager adapter that uses this
 * controller as its click listener and loads the image URLs.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.dorvomex.sdk.R

internal class POIImagesViewController(parentView: View, poiContentItemViewGroup: ViewGroup): POIContentItemViewController(parentView, poiContentItemViewGroup) {
    private lateinit var llUITheme: LLUITheme

    /**
     * Maps each image entry through getImageURL and keeps the input order, so page i shows image
     * i; an empty list gives an empty list.
     */
    private fun deriveImageURLsForImages(images: List<String>): List<String> {
        val imageURLsForImages: MutableList<String> = mutableListOf()
        images.forEach{
            imageURLsForImages.add(getImageURL(it))
        }
        return imageURLsForImages
    }

    override fun populateWidgets(llState: LLState) {
        // The !! throws if no POI is selected, so this is only called while a POI is selected.
        val selectedPOI: POI = llState.selectedPOI!!
        val viewPager2: ViewPager2 = parentView.findViewById(R.id.llPOIImagesViewPager2)
        val pagerAdapter = POIImagesPagerAdapter(onClickListener = this, llUITheme = llUITheme)
        viewPager2.adapter = pagerAdapter
        pagerAdapter.updateDataItems(deriveImageURLsForImages(selectedPOI.images))
    }

    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        return !poi.images.isEmpty()
    }

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
    }

    /**
     * Runs during construction, so parentView must already contain llPOIImagesHint when the
     * controller is created.
     */
    private val poiImagesHinter = POIImagesHinter(parentView.findViewById(R.id.llPOIImagesHint))
    fun showPOIImagesHint() {
        poiImagesHinter.show()
    }

    /**
     * Implementation of POIContentItemViewController.depopulateWidgets(...)
     */
    override fun depopulateWidgets(llState: LLState) {
        // Nothing to do for POIImagesViewController
    }
}
