/*
 * Holds an authorization token together with a numeric timestamp.
 */
package com.aa.android.network.httpapi.core

data class MwsAuthorization(val timestamp: Long, val authorizationToken: String)
