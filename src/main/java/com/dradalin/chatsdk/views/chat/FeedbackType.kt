/*
 * Maps each feedback severity to an icon and, through Context color helpers, to a background
 * color; the text color is derived from that background.
 */
package com.dradalin.chatsdk.views.chat

import android.content.Context
import android.graphics.Color
import androidx.annotation.DrawableRes
import com.dradalin.chatsdk.R
import com.dradalin.chatsdk.utils.chooseAcceptableContrastColor
import com.dradalin.chatsdk.utils.getErrorColor
import com.dradalin.chatsdk.utils.getSuccessColor
import com.dradalin.chatsdk.utils.getWarningColor

enum class FeedbackType(@DrawableRes val iconResource: Int) {
    SUCCESS(R.drawable.nav_check_24px),
    WARNING(R.drawable.notification_alert),
    /**
     * WARNING and ERROR share the same icon and differ only in color.
     */
    ERROR(R.drawable.notification_alert);

    fun getBackgroundColor(context: Context) =
        when (this) {
            SUCCESS -> context.getSuccessColor()
            WARNING -> context.getWarningColor()
            ERROR -> context.getErrorColor()
        }

    /**
     * Passes the background color to chooseAcceptableContrastColor with white and black as the
     * only candidates; the banner uses the result for both title text and icon tint.
     */
    fun getTextColor(context: Context): Int = getBackgroundColor(context).chooseAcceptableContrastColor(
        listOf(Color.WHITE, Color.BLACK)
    )

}
