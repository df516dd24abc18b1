/*
 * Member profile with name, award miles and tier membership, each starting as an empty instance,
 * plus two read-only flags.
 */
package com.aa.android.network.domain

class MemberInfo {
    @Suppress("MemberVisibilityCanBePrivate")
    val name = MemberName()
    val awardMiles = AwardMiles()

    @Suppress("MemberVisibilityCanBePrivate")
    val tierMembership = TierLevel()

    @Suppress("unused")
    var cobrandedCardMember: Boolean = false
        private set

    @Suppress("unused")
    var twitterEligible: Boolean = false
        private set
}
