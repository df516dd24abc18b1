package com.aa.authentication2.entity

import com.squareup.moshi.JsonClass

/**
 * Login response object
 */
@JsonClass(generateAdapter = true)
data class Login (

    val fieldErrors: String,
    val presentationErrors: String,
    val infoMessages: String,
    val alertMessage: String?,
    val messageParams: String?,
    val loginStatus: String,
    val accountInfo: String?,
    val statusCode: String,
    val tokenId: String?,
    val loginSuccessful: Boolean

)
