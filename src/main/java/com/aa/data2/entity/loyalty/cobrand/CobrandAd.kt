package com.aa.data2.entity.loyalty.cobrand

/**
 * Which co-branded card banner to show, if any. defaultTargetName is the content target asked for
 * when the loyalty banner resource names no experience for the ad.
 */
enum class CobrandAd(val defaultTargetName: String) {
    NONE(""),
    CITI("Mobile-Citi"),
    BARCLAYS("Mobile-Barclays")
}
