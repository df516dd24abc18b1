/*
 * Holds a flag for a cobrand ad and an optional EcmCard, both defaulted.
 */
package com.aa.data2.entity.loyalty

data class Banners(
    val showCobrandAd: Boolean = false,
    val ecmCard: EcmCard? = null
)
