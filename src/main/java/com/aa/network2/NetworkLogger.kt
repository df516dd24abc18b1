package com.aa.network2

/**
 * Receives the request and response log lines of the network clients (none in release builds;
 * the Authorization header is redacted).
 */
interface NetworkLogger {
    fun log(message: String)
}
