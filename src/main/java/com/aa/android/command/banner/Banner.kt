package com.aa.android.command.banner

import android.os.Bundle

/**
 * An in-app banner to show on top of the current screen (see CommandUtils.requestBannerDisplay):
 * its look, texts, the callback told how it ended (with the time it was shown, in ms) and the
 * arguments of the web view that a tap opens (none: a tap only closes it).
 */
data class Banner(
    val style: Style,
    val header: String,
    val body: String,
    val callback: InteractionCallback?,
    val tapAction: Bundle?
) {
    enum class Style {
        OFFER
    }

    interface InteractionCallback {
        fun onDismissed(time: Long)

        fun onTapped(time: Long)

        fun onTimeout(time: Long)
    }
}
