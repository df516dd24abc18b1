/*
 * Immutable data for an upgrade status card; every field may be null, ribbonType defaults to
 * AileronColorType.DEFAULT and upgradeMessages to an empty list.
 */
package com.aa.android.compose_ui.ui.loyalty

import com.aa.android.compose_ui.ui.theme.AileronColorType

data class UpgradeStatusCardModel(
    val originAirportCode: String? = null,
    val destinationAirportCode: String? = null,
    val ribbonText: String? = null,
    val ribbonType: AileronColorType? = AileronColorType.DEFAULT,
    val departureDate: String? = null,
    val upgradeType: String? = null,
    val upgradeMessages: List<String>? = emptyList(),
)
