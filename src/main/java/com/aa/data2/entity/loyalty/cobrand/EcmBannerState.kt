package com.aa.data2.entity.loyalty.cobrand

/**
 * What the card-offer banner shows, and where its button leads.
 */
data class EcmBannerState(
    val header: String,
    val subHeader: String,
    val footer: String? = null,
    val buttonText: String = "",
    val buttonUrl: String = ""
)
