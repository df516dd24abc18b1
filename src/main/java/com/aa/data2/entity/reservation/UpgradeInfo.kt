/*
 * Upgrade details read from JSON by a generated Moshi adapter. Every field can be null. If the
 * JSON leaves out operatedBy or links, they take their defaults of null and an empty list.
 */
package com.aa.data2.entity.reservation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpgradeInfo(
    @Json(name = "upgradeMessage") val upgradeMessage: List<String>?,
    @Json(name = "upgradeStatus") val upgradeStatus: String?,
    @Json(name = "upgradeType") val upgradeType: String?,
    @Json(name = "upgradesRequired") val upgradesRequired: Int?,
    @Json(name = "canRequestUpgrade") val canRequestUpgrade: Boolean?,
    @Json(name = "inEligibilityReason") val inEligibilityReason: String?,
    @Json(name = "miles") val miles: Int?,
    @Json(name = "operatedBy") val operatedBy: String? = null,
    @Json(name = "links") val links: List<UpgradeLink> = emptyList()
)
