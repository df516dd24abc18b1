/*
 * Data binding adapters for StatusBanner's statusText and bannerColor attributes. Each adapter
 * writes into the banner's view model and calls refresh, so unlike setBannerColor(Int), the Int
 * adapter redraws at once.
 */
@file:JvmName("StatusBannerKt")

package com.aa.android.widget

import android.graphics.Color
import androidx.databinding.BindingAdapter
import com.aa.android.aabase.Objects

@BindingAdapter("statusText")
fun StatusBanner.statusText(text: String?) {
    viewModel.statusText = text
    refresh()
}

@BindingAdapter("bannerColor")
fun StatusBanner.bannerColor(bannerColor: Int) {
    viewModel.bannerColor = bannerColor
    refresh()
}

@BindingAdapter("bannerColor")
fun StatusBanner.bannerColor(bannerColor: String?) {
    if (!Objects.isNullOrEmpty(bannerColor)) {
        viewModel.bannerColor = Color.parseColor(bannerColor)
    } else {
        viewModel.bannerColor = 0
    }
    refresh()
}
