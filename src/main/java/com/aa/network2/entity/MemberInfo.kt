/*
 * Member profile decoded by Moshi, grouping name, award miles, card and tier data.
 */
package com.aa.network2.entity

import com.squareup.moshi.JsonClass

/**
 * No field has a default, so each must appear in the JSON.
 */
@JsonClass(generateAdapter = true)
data class MemberInfo(
        val name: MemberName,
        val awardMiles: AwardMiles,
        val cobrandedCardMember: Boolean,
        val twitterEligible: Boolean,
        val tierMembership: TierMembership
)
