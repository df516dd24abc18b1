/*
 * Mutable pair of an optional status message and an optional code.
 */
package com.aa.android.model.upgrades

data class OfferStatus(
    var message: String? = null,
    var code: String? = null,
)
