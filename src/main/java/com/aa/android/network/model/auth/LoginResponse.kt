/*
 * Holds the access and refresh tokens from a login reply as a LoggedInUser. tierMembership and
 * both timestamps are transient, and its adapter never fills them, so after parsing they are null.
 */
package com.aa.android.network.model.auth

import com.aa.android.model.user.LoggedInUser
import com.aa.android.model.user.TierMembership
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * Data model class for login Response
 */
@JsonClass(generateAdapter = true)
@SuppressWarnings("PropertyName")
data class LoginResponse(
    @Transient
    override val tierMembership: TierMembership? = null,
    override var accessToken: String?,
    override var refreshToken: String?
) : LoggedInUser {
    @Transient
    override var createdDateTime: DateTime? = null

    @Transient
    override var updatedDateTime: DateTime? = null
}
