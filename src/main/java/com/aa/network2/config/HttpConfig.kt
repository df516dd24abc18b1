/*
 * Per-server connection settings, timeouts in seconds; any field change makes HttpClient rebuild
 * that server's client.
 */
package com.aa.network2.config

data class HttpConfig(
        val serverType: ServerType = ServerType.NOT_SPECIFIED,
        val connectTimeOutSeconds: Long = 90,
        val readTimeOutSeconds: Long = 180,
        val writeTimeOutSeconds: Long = 60,
        val sessionTimeOutSeconds: Long = 15 * 60, //15 minutes
        val defaultMaxRetries: Int = 2
)
