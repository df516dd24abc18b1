package com.aa.android.compose_ui.ui.loyalty

import androidx.annotation.DrawableRes

/**
 * Only message and footer are required; other fields default to null or false.
 */
data class CobrandAdBannerUiModel(
    val title: String? = null,
    val tag: String? = null,
    val header: List<String>? = null,
    val message: String,
    val footer: String,
    @DrawableRes val icon: Int? = null,
    val iconUrl: String? = null,
    val actionUrl: String? = null,
    val isTranslucentBanner: Boolean = false,
)
