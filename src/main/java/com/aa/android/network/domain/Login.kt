/*
 * Login result as flat read-only string fields, all empty by default. Status, token id, errors,
 * messages and even accountInfo arrive as plain text.
 */
package com.aa.android.network.domain

class Login {
    @Suppress("unused")
    val statusCode = ""
    @Suppress("unused")
    val tokenId = ""
    @Suppress("unused")
    val fieldErrors = ""
    @Suppress("unused")
    val presentationErrors = ""
    @Suppress("unused")
    val infoMessages = ""
    @Suppress("unused")
    val alertMessage = ""
    @Suppress("unused")
    val messageParams = ""
    @Suppress("unused")
    val loginStatus = ""
    @Suppress("unused")
    val accountInfo = ""
}
