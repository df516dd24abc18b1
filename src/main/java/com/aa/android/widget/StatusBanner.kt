/*
 * A RelativeLayout banner that shows a status text on a colored background, next to a tip image
 * tinted in the same color. The setters write into a StatusBannerViewModel, and refresh copies the
 * text and color from that model onto the views, so the model alone decides what is drawn.
 * setStatusText and the String color setter redraw at once, but the Int color setter only stores
 * the value.
 */
package com.aa.android.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.aa.android.aabase.Objects
import com.aa.android.ui.general.R
import com.aa.android.widget.textview.AATextView
import com.aa.android.widget.viewmodel.StatusBannerViewModel

class StatusBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {
    companion object {
        private val TAG = StatusBanner::class.java.simpleName
    }

    /**
     * This is internal so that the binding adapters in this module can write to it and then call
     * refresh.
     */
    internal val viewModel: StatusBannerViewModel = StatusBannerViewModel()
    lateinit var flightStatusText: AATextView
    lateinit var flightStatusTip: ImageView
    lateinit var flightStatusBanner: ImageView

    init {
        // With attachToRoot true, inflate returns this banner itself, so the two lookups below
        // search its new children.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_flight_status_banner, this, true)
        flightStatusText = view.findViewById(R.id.flight_status_text)
        flightStatusTip = view.findViewById(R.id.flight_status_tip)
    }

    fun setStatusText(text: String?) {
        viewModel.statusText = text
        refresh()
    }

    /**
     * Only stores the color. It is drawn on the next refresh(), such as from setStatusText.
     */
    fun setBannerColor(bannerColor: Int) {
        viewModel.bannerColor = bannerColor
    }

    fun setBannerColor(bannerColor: String?) {
        // A null or empty string sets the color to 0, which ColorDrawable draws as fully
        // transparent. Any other value goes through Color.parseColor, which accepts forms such as
        // "#RRGGBB" and throws IllegalArgumentException on strings it cannot parse.
        if (!Objects.isNullOrEmpty(bannerColor)) {
            this.viewModel.bannerColor = Color.parseColor(bannerColor)
        } else {
            this.viewModel.bannerColor = 0
        }
        refresh()
    }

    internal fun refresh() {
        flightStatusText.text = viewModel.statusText
        flightStatusText.background = ColorDrawable(viewModel.bannerColor)
        // SRC_IN keeps the tip's shape but replaces its pixels with the banner color, so the tip
        // matches the background.
        flightStatusTip.setColorFilter(viewModel.bannerColor, PorterDuff.Mode.SRC_IN)
    }
}
