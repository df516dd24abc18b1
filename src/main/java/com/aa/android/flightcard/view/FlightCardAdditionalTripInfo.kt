package com.aa.android.flightcard.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.aa.android.flightcard.R
import com.aa.android.flightcard.databinding.FlightCardAdditionalTripInfoBinding
import com.aa.android.model.reservation.FlightData
import com.aa.android.serveraction.model.BackgroundColor
import com.aa.android.serveraction.model.ForegroundColor
import com.aa.data2.entity.readytotravelhub.response.TravelHubBubble

/**
 * One line of extra trip information on the flight card (flightcard_tripinfoview), with an
 * optional get-ready-to-travel banner and a status bubble.
 */
class FlightCardAdditionalTripInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = FlightCardAdditionalTripInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Shows [text]; actionable text is drawn in the link color, and a clear background lets the
     * card show through.
     */
    fun updateInfo(text: String, foregroundColor: ForegroundColor, backgroundColor: BackgroundColor?) {
        binding.additionalFlightInfo.text = text
        if (foregroundColor == ForegroundColor.ACTIONABLE) {
            binding.additionalFlightInfo.setTextColor(ContextCompat.getColor(context, R.color.american_blue))
        }
        if (backgroundColor == BackgroundColor.CLEAR) {
            binding.additionalFlightInfoLayout.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * The basic economy cell of the card: shown with [title] only for a basic economy
     * reservation; [actionable] draws the title in the link color, [clearBackground] lets the
     * card show through.
     */
    fun updateInfo(flightData: FlightData?, title: String, actionable: Boolean, clearBackground: Boolean) {
        visibility = if (flightData?.isBasicEconomyPnr == true) View.VISIBLE else View.GONE
        updateInfo(title, if (actionable) ForegroundColor.ACTIONABLE else ForegroundColor.DEFAULT,
            if (clearBackground) BackgroundColor.CLEAR else null)
    }

    fun setGRTFBannerVisibility(visible: Boolean) {
        binding.additionalGRTFLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setInfoBanner(text: String) {
        binding.aditionalInfoBanner.text = text
    }

    /**
     * Shows the bubble with its text, tinted with its color when that is a valid color string.
     */
    fun initBubble(bubble: TravelHubBubble) {
        binding.bubble.text = bubble.text
        binding.bubble.visibility = View.VISIBLE
        try {
            binding.bubble.background?.mutate()?.setTint(Color.parseColor(bubble.color))
        } catch (e: IllegalArgumentException) {
            // An unknown color keeps the bubble's own background.
        }
    }
}
