/*
 * Holds HTTP connect, read, write and session timeouts in seconds plus a default retry count, each
 * with a default value.
 */
package com.aa.android.model.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HttpConfig(
    val connectTimeOutSeconds: Long = 90,
    val readTimeOutSeconds: Long = 180,
    val writeTimeOutSeconds: Long = 60,
    val sessionTimeOutSeconds: Long = 900,
    val defaultMaxRetries: Int = 2
)
