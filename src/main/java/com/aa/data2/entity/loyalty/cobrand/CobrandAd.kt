package com.aa.data2.entity.loyalty.cobrand

/**
 * Which co-branded card banner to show, if any.
 */
enum class CobrandAd {
    NONE,
    CITI,
    BARCLAYS
}
