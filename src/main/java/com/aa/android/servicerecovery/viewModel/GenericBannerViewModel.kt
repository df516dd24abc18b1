package com.aa.android.servicerecovery.viewModel

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * The state of one generic banner (title, subtitle, content, icons, colours, background), bound
 * by the generic banner layout. Each part is hidden until shown.
 */
class GenericBannerViewModel {
    val bannerVisible = ObservableBoolean(false)
    val bannerBackgroundRes = ObservableField<Drawable>()

    val titleVisible = ObservableBoolean(false)
    val titleLabel = ObservableField<String>()
    val titleColor = ObservableInt()

    val subtitleVisible = ObservableBoolean(false)
    val subtitleLabel = ObservableField<String>()
    val subtitleColor = ObservableInt()

    val contentVisible = ObservableBoolean(false)
    val contentLabel = ObservableField<String>()
    val contentColor = ObservableInt()

    val alertIconVisible = ObservableBoolean(false)
    val alertIconImg = ObservableField<Drawable>()

    val actionIconVisible = ObservableBoolean(false)
    val actionIconImg = ObservableField<Drawable>()

    /** What a tap on the banner does; set by the screen that shows it. */
    var onBannerClick: (() -> Unit)? = null

    fun onClickBanner() {
        onBannerClick?.invoke()
    }
}
