/*
 * Holds one carousel card's text, link, and image URLs and colors for light and dark themes.
 */
package com.aa.android.dynamic.carousel.model

data class CarouselItem(
    val title: String,
    val body: String,
    val lightImageUrl: String?,
    val lightColorHex: String?,
    val link: String,
    val darkImageUrl: String?,
    val darkColorHex: String?
)
