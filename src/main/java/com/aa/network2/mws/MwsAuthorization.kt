/*
 * Pairs the millisecond timestamp with the hex token computed from it.
 */
package com.aa.network2.mws

data class MwsAuthorization(val timestamp: Long, val authorizationToken: String)
