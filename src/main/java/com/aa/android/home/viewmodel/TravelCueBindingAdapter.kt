package com.aa.android.home.viewmodel

import android.graphics.Color
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.databinding.BindingAdapter

import com.aa.android.aabase.Objects
import com.aa.android.widget.StatusBanner

@BindingAdapter("bind:secondaryBannerColor")
fun loadFlightStatusSecondaryBannerColor(textView: TextView, color: String?) {
    // Color.parseColor throws on a string it cannot parse. Null or empty input gives transparent
    // text.
    if (!Objects.isNullOrEmpty(color)) {
        textView.setTextColor(Color.parseColor(color))
    } else {
        textView.setTextColor(Color.TRANSPARENT)
    }
}

/**
 * A reset (resetFlipper true, set while the trip is arriving or departing) shows the first line
 * again before flipping resumes; null or false keeps the current line.
 */
@BindingAdapter(value = ["bind:activateFlipper", "bind:resetFlipper"], requireAll = false)
@JvmOverloads
fun toggleViewFlipper(viewFlipper: ViewFlipper, activate: Boolean, reset: Boolean? = null) {
    if (activate) {
        if (reset == true) viewFlipper.displayedChild = 0
        viewFlipper.startFlipping()
    } else {
        viewFlipper.stopFlipping()
        // Removing the in-animation lets the flipper jump back to the first child instantly. The
        // animation is then restored for later flips.
        val inAnim = viewFlipper.inAnimation
        viewFlipper.inAnimation = null
        viewFlipper.displayedChild = 0
        viewFlipper.inAnimation = inAnim
    }
}

@BindingAdapter("bind:bannerColor")
fun loadFlightStatusBannerColor(banner: StatusBanner, color: String?) {
    // A null color leaves the banner's current color unchanged.
    color?.let {
        banner.setBannerColor(it)
    }
}
