/*
 * Shows up to three secondary action buttons for the selected POI: grab ordering, shop, menu, and
 * one extra button supplied by a registered handler. populateWidgets collects an
 * ExtraButtonDefinition for each of these that applies, always in that order. If there are more
 * than three, it trims the list to three. It then shows either the single-button layout or two or
 * three slots of the row layout, and wires each one through configureButton. applyLLUITheme stores
 * the theme that configureButton reads, so it must run before populateWidgets builds any button.
 * shouldShow checks the same four conditions that populateWidgets uses to add buttons.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLPOI
import com.dorvomex.sdk.llpublic.LLVenue

internal class POIExtraButtonsViewController(parentView: View,
                                             poiContentItemViewGroup: ViewGroup,
                                             private val poiViewFragment: POIViewFragment) :
    POIContentItemViewController(parentView, poiContentItemViewGroup) {
    /**
     * One button's content, filled into a layout by configureButton, which attaches the same
     * listener to the container, the icon and the label.
     */
    data class ExtraButtonDefinition(val label: String,
                                     val icon: Drawable,
                                     val clickListener: View.OnClickListener)

    /**
     * Assigned only in applyLLUITheme; configureButton reads it, and lateinit throws
     * UninitializedPropertyAccessException if no theme has been applied yet.
     */
    private lateinit var llUITheme: LLUITheme

    /**
     * The singular layout is used only when there is exactly one button; the three Multiple
     * layouts form a row used for two or three buttons.
     */
    private val llPOIExtraButtonSingularLayout: ViewGroup = parentView.findViewById(R.id.llPOIExtraButtonSingularLayout)
    private val llPOIExtraButtonMultiple1Of3Layout: ViewGroup = parentView.findViewById(R.id.llPOIExtraButtonMultiple1Of3Layout)
    private val llPOIExtraButtonMultiple2Of3Layout: ViewGroup = parentView.findViewById(R.id.llPOIExtraButtonMultiple2Of3Layout)
    private val llPOIExtraButtonMultiple3Of3Layout: ViewGroup = parentView.findViewById(R.id.llPOIExtraButtonMultiple3Of3Layout)

    /**
     * Each layout passed in must contain views with the ids llPOIExtraButtonImageView and
     * llPOIExtraButtonTextView.
     */
    private fun configureButton(viewGroup: ViewGroup, extraButtonDef: ExtraButtonDefinition) {
        val extraButtonIconView: ImageView = viewGroup.findViewById(R.id.llPOIExtraButtonImageView)
        val extraButtonLabelTextView: TextView = viewGroup.findViewById(R.id.llPOIExtraButtonTextView)

        applyLLUIThemeToImageView(llUITheme.globalSecondaryButtonText, extraButtonIconView)
        applyLLUIThemeToTextView(
            llUITheme.h2Medium,
            llUITheme.globalSecondaryButtonText,
            extraButtonLabelTextView)
        extraButtonLabelTextView.text = extraButtonDef.label
        extraButtonIconView.setImageDrawable(extraButtonDef.icon)
        // Setting the listener on the icon and label as well as the container makes them clickable
        // too, so the same action fires whichever of the three receives the tap.
        viewGroup.setOnClickListener(extraButtonDef.clickListener)
        extraButtonIconView.setOnClickListener(extraButtonDef.clickListener)
        extraButtonLabelTextView.setOnClickListener(extraButtonDef.clickListener)
    }

    /**
     * Wraps the internal Venue and POI in the public LLVenue and LLPOI types for the handler; with
     * no handler registered the result is false.
     */
    private fun doShowExtraButtonForPOI(venue: Venue, poi: POI): Boolean = run {
        // No handler registered means no extra button
        llPublicDI().poiExtraButtonHandler?.doShowExtraButtonForPOI(LLVenue(venue), LLPOI(poi)) ?: false
    }

    /**
     * Takes one View visibility constant per layout, in the order singular, 1 of 3, 2 of 3, 3 of
     * 3.
     */
    private fun setButtonVisibility(llPOIExtraButtonSingularLayoutVisibility: Int,
                                    llPOIExtraButtonMultiple1Of3LayoutVisibility: Int,
                                    llPOIExtraButtonMultiple2Of3LayoutVisibility: Int,
                                    llPOIExtraButtonMultiple3Of3LayoutVisibility: Int) {
        llPOIExtraButtonSingularLayout.visibility = llPOIExtraButtonSingularLayoutVisibility
        llPOIExtraButtonMultiple1Of3Layout.visibility = llPOIExtraButtonMultiple1Of3LayoutVisibility
        llPOIExtraButtonMultiple2Of3Layout.visibility = llPOIExtraButtonMultiple2Of3LayoutVisibility
        llPOIExtraButtonMultiple3Of3Layout.visibility = llPOIExtraButtonMultiple3Of3LayoutVisibility
    }

    /**
     * All four layouts are themed whether or not they are visible, so a later change in the button
     * count needs no new theming.
     */
    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme
        applyLLUIThemeToRoundedView(
            llUITheme.globalSecondaryButton,
            llUITheme.globalSecondaryButtonHover,
            llPOIExtraButtonSingularLayout)
        applyLLUIThemeToRoundedView(
            llUITheme.globalSecondaryButton,
            llUITheme.globalSecondaryButtonHover,
            llPOIExtraButtonMultiple1Of3Layout)
        applyLLUIThemeToRoundedView(
            llUITheme.globalSecondaryButton,
            llUITheme.globalSecondaryButtonHover,
            llPOIExtraButtonMultiple2Of3Layout)
        applyLLUIThemeToRoundedView(
            llUITheme.globalSecondaryButton,
            llUITheme.globalSecondaryButtonHover,
            llPOIExtraButtonMultiple3Of3Layout)
    }

    override fun populateWidgets(llState: LLState) {
        // Throws NullPointerException if the state has no venue or no selected POI.
        val venue = llState.venue!!
        val selectedPOI = llState.selectedPOI!!
        val poiExtraButtonDefs = mutableListOf<ExtraButtonDefinition>()
        val resources = llConfig().requireApplicationContext().resources

        // The order of the checks below sets each button's slot: grab, then shop, then menu, then
        // the handler's button.
        if (selectedPOI.isGrabEnabled) {
            val label = resources.getString(R.string.ll_grab_button_label)
            val icon = resources.getDrawable(R.drawable.ll_poi_icon_grabordering, null)
            val clickListener = LLFaultTolerantClickListener { poiViewFragment.llViewModel.dispatchAction(
                LLAction.ShowGrabForSelectedPOIStart) }
            poiExtraButtonDefs.add(ExtraButtonDefinition(label, icon, clickListener))
        }

        val shopURL = selectedPOI.shopURL()
        if (shopURL != null) {
            val label = resources.getString(R.string.ll_shop_button_label)
            val icon = resources.getDrawable(R.drawable.ll_places_icon_shop, null)
            val capturedShopURL = shopURL
            // The shop URL read now is the one sent when the button is tapped.
            val clickListener = LLFaultTolerantClickListener { poiViewFragment.llViewModel.dispatchAction(
                LLAction.TapExternalActionShopStart(capturedShopURL)) }
            poiExtraButtonDefs.add(ExtraButtonDefinition(label, icon, clickListener))
        }

        val menuURL = selectedPOI.menuURL()
        if (menuURL != null) {
            val label = resources.getString(R.string.ll_menu_button_label)
            val icon = resources.getDrawable(R.drawable.ll_poi_icon_menu, null)
            val capturedMenuURL = menuURL
            val clickListener = LLFaultTolerantClickListener {poiViewFragment.llViewModel.dispatchAction(
                LLAction.TapExternalActionMenuStart(capturedMenuURL)) }
            poiExtraButtonDefs.add(ExtraButtonDefinition(label, icon, clickListener))
        }

        if (doShowExtraButtonForPOI(venue, selectedPOI)) {
            val llVenue = LLVenue(venue)
            val llPOI = LLPOI(selectedPOI)
            // The label falls back to an empty string if the handler is gone by this call; the
            // same label is sent with the dispatched action.
            val extraButtonLabelForPOI = llPublicDI().poiExtraButtonHandler?.getExtraButtonLabelForPOI(llVenue, llPOI) ?: ""
            // Fall back to the menu icon when the handler supplies none
            val extraButtonIconForPOI = llPublicDI().poiExtraButtonHandler?.getExtraButtonIconForPOI(llVenue, llPOI) ?: resources.getDrawable(R.drawable.ll_poi_icon_menu, null)
            val clickListener = LLFaultTolerantClickListener { poiViewFragment.llViewModel.dispatchAction(
                LLAction.TapExternalActionExtraButtonStart(extraButtonLabelForPOI)) }
            poiExtraButtonDefs.add(ExtraButtonDefinition(extraButtonLabelForPOI, extraButtonIconForPOI, clickListener))
        }
        // Removing at index 0 drops the earliest-added buttons first; for example, grab, shop,
        // menu and the handler button (four) become shop, menu and the handler button.
        if (poiExtraButtonDefs.size > 3) {
            llLogFailure(IllegalArgumentException("Expected 0-3 extra buttons but got |${poiExtraButtonDefs.count()}| so will trim to 3"))
            while (poiExtraButtonDefs.size > 3) {
                poiExtraButtonDefs.removeAt(0)
            }
        }
        // With two buttons, the first two slots of the row are used and the third is hidden; the
        // singular layout appears only for exactly one.
        when (poiExtraButtonDefs.size) {
            0 -> {
                setButtonVisibility(View.GONE, View.GONE, View.GONE, View.GONE)
            }
            1 -> {
                setButtonVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE)
                configureButton(llPOIExtraButtonSingularLayout, poiExtraButtonDefs[0])
            }
            2 -> {
                setButtonVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE)
                configureButton(llPOIExtraButtonMultiple1Of3Layout, poiExtraButtonDefs[0])
                configureButton(llPOIExtraButtonMultiple2Of3Layout, poiExtraButtonDefs[1])
            }
            3 -> {
                setButtonVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE)
                configureButton(llPOIExtraButtonMultiple1Of3Layout, poiExtraButtonDefs[0])
                configureButton(llPOIExtraButtonMultiple2Of3Layout, poiExtraButtonDefs[1])
                configureButton(llPOIExtraButtonMultiple3Of3Layout, poiExtraButtonDefs[2])
            }
            else -> {
                // After the trim above the list has at most three items, so this branch is not
                // reached.
                error("Expected 0-3 extra buttons but got |$poiExtraButtonDefs.count()|")
            }
        }
    }

    //// POIContentItemViewController ////
    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        // Requires the same four conditions that add buttons in populateWidgets, so when the
        // handler gives the same answer both times, a POI shown here gets at least one button.
        return poi.isGrabEnabled || poi.shopURL() != null || poi.menuURL() != null || doShowExtraButtonForPOI(venue, poi)
    }

    // Intentionally no-op
    override fun depopulateWidgets(llState: LLState) {
    }
}
