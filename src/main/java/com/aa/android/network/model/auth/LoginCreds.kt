/*
 * Holds a user's login name, password, kmli flag and tokens, and converts to and from JSON through
 * LoginCredsJsonAdapter, which leaves out the two transient timestamps, so they are null after
 * parsing.
 */
package com.aa.android.network.model.auth

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * Data model class for login credentials
 */
@JsonClass(generateAdapter = true)
@SuppressWarnings("PropertyName")
data class LoginCreds(
    override var username: String,
    override var lastname: String,
    override var password: String,
    override val kmli: Boolean,
    override var accessToken: String?,
    override var refreshToken: String?
) : com.aa.android.model.user.LoginCreds {
    @Transient
    override var createdDateTime: DateTime? = null

    @Transient
    override var updatedDateTime: DateTime? = null
}
