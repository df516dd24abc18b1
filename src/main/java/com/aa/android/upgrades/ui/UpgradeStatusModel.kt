/*
 * Bundles the upgrade status sections with flags for showing the disclosure, continue button and
 * links.
 */
package com.aa.android.upgrades.ui

import com.aa.android.compose_ui.ui.loyalty.UpgradeStatusSectionModel

data class UpgradeStatusModel(
    val upgradeStatusSectionModel: List<UpgradeStatusSectionModel>? = null,
    val showDisclosureAndContinueButton: Boolean = false,
    val showUpgradeLinks: Boolean = false,
)
