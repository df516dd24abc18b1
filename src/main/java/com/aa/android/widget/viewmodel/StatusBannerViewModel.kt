package com.aa.android.widget.viewmodel

/**
 * What a StatusBanner shows: the status text and the banner colour (ARGB; 0 = transparent).
 */
class StatusBannerViewModel {
    var statusText: String? = null
    var bannerColor: Int = 0
}
