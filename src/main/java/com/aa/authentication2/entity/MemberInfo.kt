/*
 * Holds a member's name, award miles, tier membership and three Boolean flags, with smbEligible
 * defaulting to false when absent.
 */
package com.aa.authentication2.entity

import com.aa.android.network.domain.TierMembership
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberInfo(
    val name: MemberName,
    val awardMiles: AwardMiles,
    val cobrandedCardMember: Boolean,
    val twitterEligible: Boolean,
    val tierMembership: TierMembership,
    val smbEligible: Boolean = false,
)
