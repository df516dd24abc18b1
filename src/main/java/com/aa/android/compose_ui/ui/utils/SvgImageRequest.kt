package com.aa.android.compose_ui.ui.utils

import android.content.Context
import coil.request.ImageRequest

/**
 * Image request for a carrier logo URL (the service sends SVG logos). Decoding SVG needs coil's
 * SVG decoder (io.coil-kt:coil-svg), which the build does not have yet; without it the request
 * loads the formats coil decodes by default.
 */
fun svgImageRequest(context: Context, url: String?): ImageRequest =
    ImageRequest.Builder(context)
        .data(url)
        .crossfade(true)
        .build()
