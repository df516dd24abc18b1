package com.aa.authentication2

import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.UserScope

/**
 * Credential backup store: keeps the last successful login id, last name and encrypted password
 * so that keep-me-logged-in can sign the user in again when the refresh token is gone. Held in
 * the user scope, so logout clears it.
 */
class Cbs(private val cacheProvider: CacheProvider, val encryptor: Encrypter) {

    data class StoredCbs(val aaNumber: String, val lastName: String, val encryptedPassword: String)

    companion object {
        private const val KEY_CBS = "keyAuthCbs"
    }

    fun setCbs(aadvNumber: String, lastName: String, password: String) {
        cacheProvider.putForever(
            KEY_CBS,
            StoredCbs(aadvNumber, lastName, encryptor.encryptString(password)),
            UserScope
        )
    }

    fun retrieveCbs(): StoredCbs? {
        return when (val response = cacheProvider.get(KEY_CBS, UserScope, StoredCbs::class.java)) {
            is CacheResponse.Success -> response.value
            else -> null
        }
    }
}
