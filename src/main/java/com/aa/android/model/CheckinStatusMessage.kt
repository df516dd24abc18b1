package com.aa.android.model

import com.aa.android.aabase.model.enums.MwsIconType

/** Status message that comes with a check-in result (title, text, icon and a link). */
data class CheckinStatusMessage(
    val title: String,
    val text: String,
    val iconType: MwsIconType,
    val url: String
)
