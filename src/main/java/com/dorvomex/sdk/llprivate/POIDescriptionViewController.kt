/*
 * Shows a POI's description collapsed to a configured line count with a trailing ellipsis, and
 * lets a second text view toggle between the collapsed and full text. populateWidgets sets the
 * text, resets to the collapsed mode, then posts a check after layout that hides the toggle when
 * the laid-out text already contains the whole description. The click listener and populateWidgets
 * share the isDescriptionAbbreviated flag, and each reapplies the display mode that matches it.
 * shouldShow limits this item to POIs whose description is not blank.
 */
package com.dorvomex.sdk.llprivate

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvomex.sdk.R

class POIDescriptionViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    private val llPOIViewDescriptionTextView: TextView =
        parentView.findViewById<TextView>(R.id.llPOIViewDescriptionTextView)
    private val llPOIViewDescriptionShowMoreOrLessTextView: TextView =
        parentView.findViewById<TextView>(R.id.llPOIViewDescriptionShowMoreOrLessTextView)

    /**
     * Starts true to match the collapsed mode that populateWidgets applies, and the click listener
     * reads it to pick the next mode.
     */
    private var isDescriptionAbbreviated = true

    init {
        llPOIViewDescriptionShowMoreOrLessTextView.setOnClickListener(LLFaultTolerantClickListener {
            // The flag is flipped first, so its new value names the mode to show: a click while
            // collapsed sets it false and expands the text.
            isDescriptionAbbreviated = !isDescriptionAbbreviated
            if (isDescriptionAbbreviated) {
                showAbbreviatedDescription()
            } else {
                showFullDescription()
            }
        })
    }

    private fun showAbbreviatedDescription() {
        llPOIViewDescriptionTextView.maxLines =
            llPOIViewDescriptionShowMoreOrLessTextView.resources.getInteger(R.integer.ll_poi_description_short_max_lines)
        llPOIViewDescriptionTextView.ellipsize = TextUtils.TruncateAt.END
        llPOIViewDescriptionShowMoreOrLessTextView.text =
            llPOIViewDescriptionShowMoreOrLessTextView.resources.getText(R.string.ll_show_more)
    }

    private fun showFullDescription() {
        // Integer.MAX_VALUE removes the line cap, and clearing ellipsize keeps the end of the text
        // from being cut off.
        llPOIViewDescriptionTextView.maxLines = Integer.MAX_VALUE
        llPOIViewDescriptionTextView.ellipsize = null
        llPOIViewDescriptionShowMoreOrLessTextView.text =
            llPOIViewDescriptionShowMoreOrLessTextView.resources.getText(R.string.ll_show_less)
    }

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToTextView(
            llUITheme.h2Light,
            llUITheme.globalPrimaryText,
            llPOIViewDescriptionTextView
        )

        applyLLUIThemeToTextView(
            llUITheme.h2Light,
            llUITheme.globalPrimaryButton,
            llPOIViewDescriptionShowMoreOrLessTextView
        )
        llPOIViewDescriptionShowMoreOrLessTextView.paint.isUnderlineText = true
    }

    override fun populateWidgets(llState: LLState) {
        // A selected POI must be present here, because the !! throws NullPointerException if it is
        // null.
        val selectedPOI = llState.selectedPOI!!

        llPOIViewDescriptionTextView.text = selectedPOI.description
        // The mode is reset on every populate, so an expanded description does not carry over to
        // the next POI.
        isDescriptionAbbreviated = true
        showAbbreviatedDescription()
        maybeHideShowMoreOrLessTextView(selectedPOI)
    }

    /**
     * If the view fits the full text then hide the Show more or less.
     *
     * If the view does not fit the full text then show the Show more or less.
     */
    private fun maybeHideShowMoreOrLessTextView(poi: POI) {
        // Posted so the check runs once the text view has laid out its text.
        llPOIViewDescriptionTextView.post {
            // layout is null until the view has been laid out, and in that case the toggle keeps
            // its current visibility.
            if (llPOIViewDescriptionTextView.layout != null) {
                val textWithEllipsis =
                    llPOIViewDescriptionTextView.layout.text.toString()
                val description = poi.description
                // A null description also leaves the toggle's visibility unchanged.
                description?.let {
                    if (textWithEllipsis.contains(description)) {
                        llPOIViewDescriptionShowMoreOrLessTextView.visibility = View.GONE
                    } else {
                        llPOIViewDescriptionShowMoreOrLessTextView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun depopulateWidgets(llState: LLState) {
    }

    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        // A whitespace-only description such as "  " returns false, just as null does.
        return (poi.description != null && !poi.description!!.isBlank())
    }


}
