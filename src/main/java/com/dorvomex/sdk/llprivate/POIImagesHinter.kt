package com.dorvomex.sdk.llprivate

import android.view.View

/**
 * Shows the "swipe for more photos" hint and fades it out after
 * SHOW_HIDE_TOOLTIP_ANIMATION_DURATION_MILLISECONDS.
 */
internal class POIImagesHinter(private val hintView: View) {

    fun show() {
        hintView.animate().cancel()
        hintView.alpha = 1f
        hintView.visibility = View.VISIBLE
        hintView.animate()
            .alpha(0f)
            .setStartDelay(SHOW_HIDE_TOOLTIP_ANIMATION_DURATION_MILLISECONDS)
            .setDuration(EXIT_FADE_DURATION.toLong())
            .withEndAction { hintView.visibility = View.GONE }
            .start()
    }
}
