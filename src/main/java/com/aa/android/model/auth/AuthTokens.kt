package com.aa.android.model.auth

import com.aa.android.model.BaseModel

/**
 * The signed-in member's access and refresh tokens.
 */
interface AuthTokens : BaseModel {
    var accessToken: String?
    var refreshToken: String?
}
