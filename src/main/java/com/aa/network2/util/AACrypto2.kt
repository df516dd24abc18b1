/*
 * Encrypts and decrypts passwords with a key derived from a random per-install id that is kept in
 * private shared preferences. encryptPassword and decryptPassword both read uniqueId, so only text
 * encrypted under the same stored id can be read back. The low-level work is delegated to Crypto,
 * and the text format is salt]iv]ciphertext. On failure, encryptPassword returns an empty string
 * and decryptPassword returns null rather than throwing.
 */
package com.aa.network2.util

import android.content.Context
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.util.UUID

class AACrypto2(
        val context: Context
) {

    private val TAG = AACrypto2::class.java.simpleName

    private val SEED = "6Phs_56Ls000k6I3E000k4_0".replace("_", "")
            .replace("000", "3").substring(2)

    private val UNIQUE_ID_PREFS_FILE = "uniqueIdPrefsFile"
    private val UNIQUE_ID_KEY = "uniqueIdKey"

    @Throws(GeneralSecurityException::class, UnsupportedEncodingException::class, IllegalArgumentException::class)
    fun decrypt(ciphertext: String, seed: String?): String? {

        // Split based on known format: <salt>]<iv>]<ciphertext> (all base64)
        val split = ciphertext.split(
                Crypto.DELIMITER)
        // Base64 never contains "]", so valid input always splits into exactly three parts, for
        // example "a]b]c".
        if (split.size != 3) {
            throw IllegalArgumentException("Invalid encypted text format")
        }
        val salt = Crypto.fromBase64(split[Crypto.INDEX_SALT])
        val iv = Crypto.fromBase64(split[Crypto.INDEX_IV])
        val cipherBytes = Crypto.fromBase64(split[Crypto.INDEX_CIPHER])
        // A null seed throws NullPointerException here, which is none of the declared exceptions
        // and is not caught by decryptPassword.
        val key = Crypto.deriveKeyPbkdf2(salt, seed!!)
        return Crypto.decrypt(cipherBytes, key, iv)
    }

    fun decryptPassword(encrypted: String): String? {
        var decryptedPassword: String? = null
        try {
            // Bad base64, a wrong part count or a key that does not fit all end here, leaving the
            // result null.
            decryptedPassword = decrypt(encrypted, uniqueId)
        } catch (e: GeneralSecurityException) {
            // decryption failed, null is returned
        } catch (e: UnsupportedEncodingException) {
            // decryption failed, null is returned
        }  catch (e: IllegalArgumentException) {
            // decryption failed, null is returned
        }
        return decryptedPassword
    }

    @Throws(GeneralSecurityException::class, UnsupportedEncodingException::class)
    fun encrypt(plaintext: String, seed: String): String {
        val salt = Crypto.generateSalt()
        val key = Crypto.deriveKeyPbkdf2(salt, seed)
        return Crypto.encrypt(plaintext, key, salt)
    }

    fun encryptPassword(plainText: String): String {
        var encryptedPassword = ""
        try {
            // The salt and IV are random on every call, so encrypting the same password twice
            // gives different strings.
            encryptedPassword = encrypt(plainText, uniqueId)
        } catch (e: UnsupportedEncodingException) {
            // encryption failed, an empty string is returned
        } catch (e: GeneralSecurityException) {
            // encryption failed, an empty string is returned
        }

        return encryptedPassword
    }

    @get:Synchronized
    val uniqueId: String
        get() {
            // The first call creates a UUID and commits it synchronously; later calls return that
            // stored value until app data is cleared. The lock is per instance only.
            val uniqueIdPrefsFile = context.getSharedPreferences(UNIQUE_ID_PREFS_FILE, Context.MODE_PRIVATE)
            var id: String? = uniqueIdPrefsFile.getString(UNIQUE_ID_KEY, null)
            if (id == null) {
                id = UUID.randomUUID().toString()
                val editor = uniqueIdPrefsFile.edit()
                editor.putString(UNIQUE_ID_KEY, id)
                editor.commit()
            }
            return id
        }
}
