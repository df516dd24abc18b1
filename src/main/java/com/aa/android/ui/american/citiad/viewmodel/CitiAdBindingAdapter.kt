package com.aa.android.ui.american.citiad.viewmodel

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

/**
 * Shows the ad's card image (layout citi_ad_view, bannerImage). Without an image URL the view
 * keeps the drawable that the layout sets.
 */
@BindingAdapter("aadvantageStatusColor")
fun aadvantageStatusColor(view: ImageView, image: com.aa.android.util.target.model.json.CobrandAdImage?) {
    val url = image?.url
    if (!url.isNullOrEmpty()) {
        Glide.with(view.context).load(url).fitCenter().into(view)
    }
}
