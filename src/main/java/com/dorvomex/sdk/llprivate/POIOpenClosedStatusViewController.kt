/*
 * Shows whether the selected POI is open or closed. For security checkpoints with queue data it
 * shows the current wait time with a pulsing indicator instead. For those checkpoints only the
 * queue data is used; for every other POI, the open/closed data chooses between the open and the
 * closed label. populateWidgets only ever makes views visible, so when the POI changes it depends
 * on depopulateWidgets having hidden everything first.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.dorvomex.sdk.R

internal class POIOpenClosedStatusViewController(parentView: View, poiContentItemViewGroup: ViewGroup): POIContentItemViewController(parentView, poiContentItemViewGroup) {

    /**
     * Set by applyLLUITheme; reading it before that first call throws.
     */
    private lateinit var llUITheme: LLUITheme

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme

        val llPOISecurityWaitTime = parentView.findViewById<View>(R.id.llPOISecurityWaitTime)
        val llPOISecurityWaitTimeTextView = parentView.findViewById<TextView>(R.id.llPOISecurityWaitTimeTextView)
        val llPOIIsPOITemporarilyClosedTextView = parentView.findViewById<TextView>(R.id.llPOIIsPOITemporarilyClosedTextView)
        val llPOIIsPOITemporarilyOpenTextView = parentView.findViewById<TextView>(R.id.llPOIIsPOITemporarilyOpenTextView)

        val statusWaitTimeBackground: Int = llUITheme.statusWaitTimeBackground
        // The wait-time box is tinted through a color filter on its background instead of being
        // given a new background.
        applyLLUIThemeToViewBackgroundColorFilter(statusWaitTimeBackground, llPOISecurityWaitTime)

        val h3Regular = llUITheme.h3Regular
        val statusOnTimeAndOpenText = llUITheme.statusOnTimeAndOpenText
        applyLLUIThemeToTextView(h3Regular, statusOnTimeAndOpenText, llPOISecurityWaitTimeTextView)
        applyLLUIThemeToClosedTextView(llUITheme, llPOIIsPOITemporarilyClosedTextView)
        applyLLUIThemeToOpenTextView(llUITheme, llPOIIsPOITemporarilyOpenTextView)
    }

    /**
     * Current open/closed data alone is enough to show the section for any POI except a
     * security checkpoint with queue data, for which only the queue is consulted.
     */
    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        // Example: a checkpoint with queue data that is not closed and whose queue time is default
        // or expired returns false, even if it also has current open/closed data. This matches
        // populateWidgets, which would show nothing for that POI.
        return (poi.isSecurityCheckpoint && poi.hasDynamicDataQueue() && (poi.isTemporarilyClosedAccordingToDynamicDataQueue() || poi.isNotQueueTimeDefaultAndNotExpired())
                || !(poi.isSecurityCheckpoint && poi.hasDynamicDataQueue()) && poi.hasCurrentDynamicDataOpenClosed())
    }

    /**
     * Hides both labels and the queue time so that a following POI starts with none shown.
     */
    override fun depopulateWidgets(llState: LLState) {
        setClosedTextViewVisibility(View.GONE)
        setOpenTextViewVisibility(View.GONE)
        // Stops the pulse started by showQueueTime so it does not keep running once the box is
        // hidden.
        parentView.findViewById<ImageView>(R.id.llPOISecurityWaitTimePulsingImageView).clearAnimation()
        hideQueueTime()
    }

    override fun populateWidgets(llState: LLState) {
        val selectedPOI = llState.selectedPOI!!
        // Each branch mirrors shouldShow, and cases that shouldShow rejects fall through here
        // without touching any view.
        if (selectedPOI.isSecurityCheckpoint && selectedPOI.hasDynamicDataQueue()) {
            if (selectedPOI.isTemporarilyClosedAccordingToDynamicDataQueue()) {
                setClosedTextViewVisibility(View.VISIBLE)
            } else {
                if (selectedPOI.isNotQueueTimeDefaultAndNotExpired()) {
                    showQueueTime(selectedPOI)
                }
            }
        } else {
            if (selectedPOI.hasCurrentDynamicDataOpenClosed()) {
                if (selectedPOI.isOpenAccordingToDynamicDataOpenClosed()) {
                    setOpenTextViewVisibility(View.VISIBLE)
                } else {
                    setClosedTextViewVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    private fun setClosedTextViewVisibility(visibilityOrView: Int) {
        parentView.findViewById<TextView>(R.id.llPOIIsPOITemporarilyClosedTextView).apply {
            visibility = visibilityOrView
        }
    }

    private fun setOpenTextViewVisibility(visibilityOrView: Int) {
        parentView.findViewById<TextView>(R.id.llPOIIsPOITemporarilyOpenTextView).apply {
            visibility = visibilityOrView
        }
    }

    private fun hideQueueTime() {
        parentView.findViewById<ViewGroup>(R.id.llPOISecurityWaitTime).apply {
            visibility = View.GONE
        }
    }

    private fun showQueueTime(selectedPOI: POI) {
        parentView.findViewById<ViewGroup>(R.id.llPOISecurityWaitTime).apply {
            visibility = View.VISIBLE
        }
        val queueTimeAccordingToDynamicDataQueue = selectedPOI.queueTimeAccordingToDynamicDataQueue()
        // The queue time is passed as the format argument of the ll_wait_time string.
        val queueTimeAccordingToDynamicDataQueueMessage = parentView.resources.getString(R.string.ll_wait_time, queueTimeAccordingToDynamicDataQueue)
        parentView.findViewById<TextView>(R.id.llPOISecurityWaitTimeTextView).apply {
            text = queueTimeAccordingToDynamicDataQueueMessage
        }
        // Fade the indicator in and out to make it pulse
        val pulsingImageView = parentView.findViewById<ImageView>(R.id.llPOISecurityWaitTimePulsingImageView)
        // Fades from fully opaque to transparent over 1000 ms after a 500 ms delay. REVERSE makes
        // each repeat fade back in, so when it repeats, the indicator pulses. The number of
        // repeats comes from maybeRepeatAnimationInfinitely.
        val animation = AlphaAnimation(1f, 0f)
        animation.startOffset = 500L
        animation.duration = 1000L
        animation.repeatCount = maybeRepeatAnimationInfinitely()
        animation.repeatMode = Animation.REVERSE
        pulsingImageView.startAnimation(animation)
    }
}
