/*
 * Pairs an image resource with a text color resource for each kind of message header or body line.
 * Each variant supplies its own defaults, and callers may override either value.
 */
package com.aa.android.widget.multimessage.model

import androidx.annotation.ColorRes
import com.aa.android.ui.general.R

sealed class MessageStatus(val imageSrc : Int, @ColorRes val textColor : Int) {
    /**
     * InfoHeader and NormalHeader default imageSrc to -1 rather than a drawable resource.
     */
    class InfoHeader(imageSrc: Int = -1, @ColorRes color: Int = R.color.american_blue) : MessageStatus(imageSrc, color)
    class ErrorHeader(imageSrc: Int = R.drawable.ic_alert_orange_large, @ColorRes color: Int = R.color.american_dark_orange) : MessageStatus(imageSrc, color)
    class SuccessHeader(imageSrc: Int = R.drawable.ic_check_green_big, @ColorRes color: Int = R.color.american_dark_green) : MessageStatus(imageSrc, color)
    class NormalHeader(imageSrc: Int = -1, @ColorRes color : Int = R.color.black) : MessageStatus(imageSrc, color)
    /**
     * ErrorMessage and SuccessMessage keep the same default colors as ErrorHeader and
     * SuccessHeader but default to different icons.
     */
    class ErrorMessage(imageSrc: Int = R.drawable.ic_alert_orange_small, @ColorRes color: Int = R.color.american_dark_orange) : MessageStatus(imageSrc, color)
    class SuccessMessage(imageSrc: Int = R.drawable.ic_check_circle_green_background, @ColorRes color: Int = R.color.american_dark_green) : MessageStatus(imageSrc, color)
}
