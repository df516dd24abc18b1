package com.aa.android.model.user

import com.aa.android.model.auth.AuthTokens

/**
 * A signed-in member: tokens and loyalty tier.
 */
interface LoggedInUser : AuthTokens {
    val tierMembership: TierMembership?
}
