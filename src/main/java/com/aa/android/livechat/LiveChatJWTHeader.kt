/*
 * Holds the algorithm and type fields of a JWT header.
 */
package com.aa.android.livechat

data class LiveChatJWTHeader(val alg: String, val typ: String)
