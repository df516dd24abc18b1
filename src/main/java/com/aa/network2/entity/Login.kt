package com.aa.network2.entity

import com.squareup.moshi.JsonClass

/*
{
    "fieldErrors":"",
    "presentationErrors":"",
    "infoMessages":"",
    "alertMessage":null,
    "messageParams":null,
    "loginStatus":"",
    "accountInfo":null,
    "statusCode":"50003",
    "tokenId":null,
    "loginSuccessful":false
}
 */
@JsonClass(generateAdapter = true)
data class Login(val fieldErrors: String,
                 val presentationErrors: String,
                 val infoMessages: String,
                 val alertMessage: String?,
                 val messageParams: String?,
                 val loginStatus: String,
                 val accountInfo: String?,
                 val statusCode: String,
                 val tokenId: String?,
                 val loginSuccessful: Boolean)
