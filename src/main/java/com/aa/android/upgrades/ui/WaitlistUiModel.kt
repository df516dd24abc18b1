/*
 * Holds optional waitlist screen content; every field defaults to null and stays mutable, so
 * callers fill only the parts they have.
 */
package com.aa.android.upgrades.ui

import com.aa.android.compose_ui.ui.loyalty.WaitlistMenuContentModel

data class WaitlistUiModel(
    var lastUpdated: String? = null,
    var clearedMessagePrimary: String? = null,
    var clearedMessageSecondary: String? = null,
    var waitlistMenu: WaitlistMenuContentModel? = null,
    var waitlistContent: WaitlistContentModel? = null,
    var footer: String? = null,
)
