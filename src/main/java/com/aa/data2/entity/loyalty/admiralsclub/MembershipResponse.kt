/*
 * Wraps the memberships object; the JSON key is memberships while the Kotlin property is named
 * membership.
 */
package com.aa.data2.entity.loyalty.admiralsclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipResponse(
        @Json(name = "memberships") val membership: Memberships?
)
