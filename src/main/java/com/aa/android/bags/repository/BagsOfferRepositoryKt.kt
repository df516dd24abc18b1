/*
 * Defines the shared fallback message used when an offer cannot be retrieved.
 */
package com.aa.android.bags.repository

const val UNKNOWN_ERROR_MESSAGE: String = "Could not retrieve offer"
