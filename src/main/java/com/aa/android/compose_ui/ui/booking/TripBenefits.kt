/*
 * Holds title, bullets and disclosures text; every field may be null.
 */
package com.aa.android.compose_ui.ui.booking

import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi

data class TripBenefits(
    val title: String?,
    val bullets: List<ProductBulletUi>?,
    val disclosures: String?
)
