/*
 * Keeps a single PKCE code verifier in encrypted shared preferences under one fixed key, so it can
 * be read back, replaced or removed between calls.
 */
package com.aa.authentication2.sso.store

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class EncryptedPkceStore(val context: Context) : PkceStore {

    private val keyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    /**
     * Preference keys use AES-256-SIV, which is deterministic so lookups by name still work, and
     * values use AES-256-GCM, both under the master key created or fetched above.
     */
    private val prefs: SharedPreferences =
        EncryptedSharedPreferences.create(
            "PKCE",
            keyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    override fun getVerifier(): String? = prefs.getString(VERIFIER_KEY, null)

    override fun resetVerifier() = prefs.edit().remove(VERIFIER_KEY).apply()

    override fun setVerifier(verifier: String) = prefs.edit().putString(VERIFIER_KEY, verifier).apply()

    companion object {
        private const val VERIFIER_KEY = "verifier"
    }
}
