/*
 * Moshi reads this through ReaccomScenarioJsonAdapter; only displayName and rebookedScreenAction
 * may be null.
 */
package com.aa.android.drv2.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReaccomScenario(
    val id: String,
    val displayName: String?,
    val statusColor: String,
    val title: String,
    val info: String,
    val rebookedScreenAction: String?,
    val rebookedScreenTitle: String,
)
