/*
 * Holds a login id and last name together as one immutable value.
 */
package com.aa.authentication2.model

data class StoredCredentials(val loginId: String, val lastName: String)
