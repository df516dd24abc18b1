/*
 * Drives the my-location button inside the hosting fragment's view: it looks up the button layout,
 * its background and three state icons, themes them, and switches which icon shows. initViewIDs
 * must run once the fragment has a view and before any other method, because every other method
 * reads lateinit fields and would throw if they were unset. The three set methods keep exactly one
 * state icon visible, while show and hide act on the whole layout.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment

internal class MyLocationButtonViewController(private val llLocusMapsFragment: LLLocusMapsFragment) {

    private lateinit var llMyLocationButtonLayout: ViewGroup
    private lateinit var llMyLocationBackgroundImageView: ImageView
    private lateinit var llMyLocationInViewImageView: ImageView
    private lateinit var llMyLocationNotInViewImageView: ImageView
    private lateinit var llMyLocationDisabledImageView: ImageView

    /**
     * Only the background and the in-view icon are themed; the in-view icon gets a normal and a
     * hover drawable, and the not-in-view and disabled icons keep their layout drawables.
     */
    fun applyLLUITheme(llUITheme: LLUITheme) {
        val globalBackground = llUITheme.globalBackground
        applyLLUIThemeToImageView(globalBackground, llMyLocationBackgroundImageView)

        val myLocationPrimaryButtonLayerList = llUITheme.myLocationPrimaryButton
        val myLocationPrimaryButtonHover = llUITheme.myLocationPrimaryButtonHover
        applyLLUIThemeSelectorToImageView(myLocationPrimaryButtonLayerList, myLocationPrimaryButtonHover, llMyLocationInViewImageView)
    }

    fun initViewIDs() {
        // requireView throws if the fragment has no view yet, so this cannot run before the view
        // is created.
        llMyLocationButtonLayout = llLocusMapsFragment.requireView().findViewById(R.id.llMyLocationButtonLayout)
        llMyLocationBackgroundImageView = llLocusMapsFragment.requireView().findViewById(R.id.llMyLocationBackgroundImageView)
        llMyLocationInViewImageView = llLocusMapsFragment.requireView().findViewById(R.id.llMyLocationInViewImageView)
        llMyLocationNotInViewImageView = llLocusMapsFragment.requireView().findViewById(R.id.llMyLocationNotInViewImageView)
        llMyLocationDisabledImageView = llLocusMapsFragment.requireView().findViewById(R.id.llMyLocationDisabledImageView)
    }

    fun setMyLocationDisabled() {
        llMyLocationInViewImageView.visibility = View.GONE
        llMyLocationNotInViewImageView.visibility = View.GONE
        llMyLocationDisabledImageView.visibility = View.VISIBLE
    }

    fun setMyLocationInView() {
        llMyLocationInViewImageView.visibility = View.VISIBLE
        llMyLocationNotInViewImageView.visibility = View.GONE
        llMyLocationDisabledImageView.visibility = View.GONE
    }

    fun setMyLocationNotInView() {
        llMyLocationInViewImageView.visibility = View.GONE
        llMyLocationNotInViewImageView.visibility = View.VISIBLE
        llMyLocationDisabledImageView.visibility = View.GONE
    }

    /**
     * Follow-me on maps to the in-view icon and off to not-in-view; this path never selects the
     * disabled icon.
     */
    fun setMyLocationStateBasedOnFollowMeMode(followMeMode: Boolean) {
        if (followMeMode) {
            setMyLocationInView()
        } else {
            setMyLocationNotInView()
        }
    }

    /**
     * Hiding the layout leaves the icon states untouched, so showMyLocationButton brings back
     * whichever icon was last set.
     */
    fun hideMyLocationButton() {
        llMyLocationButtonLayout.visibility = View.GONE
    }

    /**
     * The listener sits on the whole layout, so a tap anywhere on the button reaches it.
     */
    fun setMyLocationClickListener(myLocationClickListener: LLFaultTolerantClickListener) {
        llMyLocationButtonLayout.setOnClickListener(myLocationClickListener)
    }

    fun showMyLocationButton() {
        llMyLocationButtonLayout.visibility = View.VISIBLE
    }
}
