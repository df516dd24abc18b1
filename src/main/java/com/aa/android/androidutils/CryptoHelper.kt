/*
 * Encrypts and decrypts strings with keys derived from a password plus a salt; the password
 * helpers use a UUID kept in private shared preferences as that password. Failures in those
 * helpers are swallowed, giving null on decrypt and an empty string on encrypt.
 */
package com.aa.android.androidutils

import android.content.Context
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.util.UUID

class CryptoHelper(val applicationContext: Context) {

    private val SEED = "6Phs_56Ls000k6I3E000k4_0".replace("_", "").replace("000", "3").substring(2)
    private val UNIQUE_ID_PREFS_FILE = "uniqueIdPrefsFile"
    private val UNIQUE_ID_KEY = "uniqueIdKey"

    /**
     * Expects salt, IV and ciphertext as Base64 parts joined by Crypto.DELIMITER; any other part
     * count throws IllegalArgumentException before any decoding.
     */
    @Throws(GeneralSecurityException::class, UnsupportedEncodingException::class, IllegalArgumentException::class)
    fun decrypt(ciphertext: String, password: String?): String? {
        val bits = ciphertext.split(Crypto.DELIMITER).toTypedArray()
        if (bits.size != 3) {
            throw IllegalArgumentException("Invalid encypted text format")
        }
        val salt = Crypto.fromBase64(bits[0])
        val iv = Crypto.fromBase64(bits[1])
        val ciphertext = Crypto.fromBase64(bits[2])


        // The key is derived from the salt carried in the text together with the password.
        val key = Crypto.deriveKeyPbkdf2(salt, password!!)
        return Crypto.decrypt(ciphertext, key, iv)
    }

    @Throws(GeneralSecurityException::class, UnsupportedEncodingException::class)
    fun encrypt(plaintext: String, seed: String): String {
        // A fresh salt per call means encrypting the same text twice derives different keys.
        val salt = Crypto.generateSalt()
        val key = Crypto.deriveKeyPbkdf2(salt, seed)
        return Crypto.encrypt(plaintext, key, salt)
    }

    fun decryptPassword(encrypted: String): String? {
        try {
            // Tied to this install's stored id: if the preferences are cleared, a new UUID becomes
            // the password.
            return decrypt(encrypted, getUniqueId())
        } catch (e: GeneralSecurityException) {
            getTAG()
        } catch (e: UnsupportedEncodingException) {
            getTAG()
        } catch (e: IllegalArgumentException) {
            getTAG()
        }

        return null
    }

    fun encryptPassword(plainText: String): String {
        try {
            return encrypt(plainText, getUniqueId())
        } catch (e: UnsupportedEncodingException) {
            getTAG()
        } catch (e: GeneralSecurityException) {
            getTAG()
        }
        return ""
    }

    /* Method gets a previously generated UUID or generates and saves a new one if there is not a saved one */
    @Synchronized
    fun getUniqueId(): String {
        val prefs = applicationContext.getSharedPreferences(UNIQUE_ID_PREFS_FILE, Context.MODE_PRIVATE)

        var id = prefs.getString(UNIQUE_ID_KEY, null)

        if (id == null) {
            id = UUID.randomUUID().toString()
            prefs.edit().apply{
                putString(UNIQUE_ID_KEY, id)
                // commit saves synchronously before returning; @Synchronized stops concurrent
                // first calls on this instance from each creating an id.
                commit()
            }
        }

        return id
    }
}
