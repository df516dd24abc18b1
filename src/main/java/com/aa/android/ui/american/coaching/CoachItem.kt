package com.aa.android.ui.american.coaching

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One page of a coaching (tutorial) dialog: its picture, title and text.
 */
data class CoachItem(
    @DrawableRes val imageId: Int,
    @StringRes val titleId: Int,
    @StringRes val contentId: Int
)
