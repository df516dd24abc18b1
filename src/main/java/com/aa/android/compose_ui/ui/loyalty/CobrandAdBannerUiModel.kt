package com.aa.android.compose_ui.ui.loyalty

import androidx.annotation.DrawableRes

/**
 * Every field has a default: empty message and footer, null or false for the rest.
 */
data class CobrandAdBannerUiModel(
    val title: String? = null,
    val tag: String? = null,
    val header: List<String>? = null,
    val message: String = "",
    val footer: String = "",
    @DrawableRes val icon: Int? = null,
    val iconUrl: String? = null,
    val actionUrl: String? = null,
    val isTranslucentBanner: Boolean = false,
)
