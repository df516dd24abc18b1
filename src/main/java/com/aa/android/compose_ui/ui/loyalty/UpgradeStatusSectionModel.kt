/*
 * Holds the data for an upgrade status section: nullable route, date, ribbon and message fields,
 * plus an optional callback that receives the clicked UpgradeLink.
 */
package com.aa.android.compose_ui.ui.loyalty

import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.data2.entity.reservation.UpgradeLink

/**
 * Both lists default to empty and ribbonType to DEFAULT, but callers may still pass null for any
 * of them.
 */
data class UpgradeStatusSectionModel(
    val originAirportCode: String? = null,
    val destinationAirportCode: String? = null,
    val ribbonText: String? = null,
    val ribbonType: AileronColorType? = AileronColorType.DEFAULT,
    val departureDate: String? = null,
    val upgradeType: String? = null,
    val upgradeMessages: List<String?>? = emptyList(),
    val operatedBy: String? = null,
    val links: List<UpgradeLink>? = emptyList(),
    val onUpgradeLinkClicked: ((UpgradeLink) -> Unit)? = null
)
