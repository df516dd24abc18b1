/*
 * Groups a member's name, award miles and tier membership with three eligibility flags that
 * default to false.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberInfo(
        val name: MemberName,
        val awardMiles: AwardMiles,
        val tierMembership: TierMembership,
        val cobrandedCardMember: Boolean = false,
        val twitterEligible: Boolean = false,
        val smbEligible: Boolean = false) {
}
