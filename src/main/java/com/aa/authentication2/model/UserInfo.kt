/*
 * Holds a signed-in member's profile and turns a login response's member record into the app's
 * User model. fromLoginResponse builds an instance from MemberInfo plus a number the caller
 * supplies, and toUser carries the fields onward. accountTypeIsBusinessExtra is the only mutable
 * field and always starts false from the login path, so a caller wanting true must set it before
 * toUser.
 */
package com.aa.authentication2.model

import com.aa.android.model.user.User
import com.aa.authentication2.entity.MemberInfo

class UserInfo(
    val aaNumber: String,
    val firstName: String,
    val lastName: String,
    var accountTypeIsBusinessExtra: Boolean,
    val twitterEligible: Boolean,
    val isCobrandedCardMember: Boolean,
    val statusLevel: String,
    val statusExpiration: String,
    val awardMiles: Int,
    val awardMilesExpiration: String,
    val lastActivityDate: String,
    val smbEligible: Boolean
) {

    companion object {
        /**
         * The number comes from the caller rather than MemberInfo; missing award expiration or
         * last activity dates become empty strings, so those fields are never null.
         */
        internal fun fromLoginResponse(memberInfo: MemberInfo, aadvantageNumber: String): UserInfo {
            with(memberInfo) {
                return UserInfo(
                    aadvantageNumber,
                    name.firstName,
                    name.lastName,
                    false,
                    twitterEligible,
                    cobrandedCardMember,
                    tierMembership.tier,
                    tierMembership.statusExpiration,
                    awardMiles.miles,
                    awardMiles.expirationDate ?: "",
                    awardMiles.lastActivityDate ?: "",
                    smbEligible
                )
            }
        }
    }

    /**
     * Reads accountTypeIsBusinessExtra at call time, so later changes to it show up in the
     * returned User.
     */
    fun toUser(): User {
        // aaNumber fills both leading User arguments, and the positional false follows statusLevel.
        return User(
            aaNumber,
            aaNumber,
            accountTypeIsBusinessExtra = accountTypeIsBusinessExtra,
            firstName = firstName,
            lastName = lastName,
            twitterEligible = twitterEligible,
            isCobrandedCardMember = isCobrandedCardMember,
            statusLevel = statusLevel,
            false,
            statusExpiration = statusExpiration,
            awardMiles = awardMiles,
            awardMilesExpiration = awardMilesExpiration,
            lastActivityDate = lastActivityDate,
            smbEligible = smbEligible
        )
    }
}
