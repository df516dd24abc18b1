package com.aa.util2.crypto

import android.content.Context
import com.aa.network2.util.Crypto
import com.aa.android.aabase.util.DebugLog
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.util.UUID

/**
 * Password helpers use the stored uniqueId as the seed, so the same seed decrypts what was
 * encrypted on this install.
 */
class AACrypto(val context: Context) {

    private val TAG = "AACrypto"

    private val SEED = "6Phs_56Ls000k6I3E000k4_0".replace("_", "").replace("000", "3").substring(2)
    private val UNIQUE_ID_PREFS_FILE = "uniqueIdPrefsFile"
    private val UNIQUE_ID_KEY = "uniqueIdKey"

    /**
     * Decrypts an encrypted string. The expected format is
     * base64(salt), base64(iv), base64(encrypted), joined by [Crypto.DELIMITER].
     *
     * @param ciphertext encrypted ciphertext that contains delimited fields
     * @param seed Seed string used in the encryption
     * @return The plain text of the decrypted ciphertext.
     * @throws GeneralSecurityException if an error occurred during decryption.
     */
    @Throws(GeneralSecurityException::class, UnsupportedEncodingException::class, IllegalArgumentException::class)
    fun decrypt(
        ciphertext: String,
        seed: String?
    ): String? {
        val fields = ciphertext.split(Crypto.DELIMITER).toTypedArray()
        // Anything other than exactly three delimited fields is rejected before any base64
        // decoding.
        if (fields.size != 3) throw IllegalArgumentException("Invalid encypted text format")

        val salt = Crypto.fromBase64(fields[0])
        val iv = Crypto.fromBase64(fields[1])
        val ciphertextBytes = Crypto.fromBase64(fields[2])

        // The key is re-derived from the salt carried in the ciphertext, so it matches only if the
        // seed equals the one used to encrypt.
        val key = Crypto.deriveKeyPbkdf2(salt, seed!!)

        return Crypto.decrypt(ciphertextBytes, key, iv)
    }

    /**
     * Decrypt [encrypted] password and return the result. If errors occur during decryption, return null.
     */
    fun decryptPassword(encrypted: String): String? {
        try {
            // If the stored uniqueId is lost, a new one is generated and earlier ciphertexts no
            // longer decrypt.
            return decrypt(encrypted, uniqueId)
        } catch (e: GeneralSecurityException) {
            DebugLog.e(TAG, "Error decrypting password", e)
        } catch (e: UnsupportedEncodingException) {
            DebugLog.e(TAG, "Error decrypting password", e)
        } catch (e: IllegalArgumentException) {
            DebugLog.e(TAG, "Error decrypting password", e)
        }
        // Null signals any caught decryption failure.
        return null
    }

    /**
     * Encrypts a string with the standard [Crypto.encrypt] algorithm, and outputs the result
     * in the canonical format:
     * base64(salt), base64(iv), base64(encrypted), joined by [Crypto.DELIMITER]
     *
     * @param plaintext the text to encrypt
     * @param seed the seed to use when encrypting
     * @return The encrypted ciphertext string.
     * @throws GeneralSecurityException if there's an error encrypting the plaintext.
     */
    @Throws(GeneralSecurityException::class, UnsupportedEncodingException::class)
    fun encrypt(
        plaintext: String,
        seed: String
    ): String {
        val salt = Crypto.generateSalt()
        val key = Crypto.deriveKeyPbkdf2(salt, seed)

        // The salt is passed along so it can be embedded in the output that decrypt() splits
        // apart.
        return Crypto.encrypt(plaintext, key, salt)
    }

    /**
     * Encrypt [plainText] and return the result. If errors occur during encryption, log the exception and return an empty String.
     */
    fun encryptPassword(plainText: String): String {
        try {
            return encrypt(plainText, uniqueId)
        } catch (e: UnsupportedEncodingException) {
            DebugLog.e(TAG, "Error encrypting password", e)
        } catch (e: GeneralSecurityException) {
            DebugLog.e(TAG, "Error encrypting password", e)
        }
        // An empty string signals failure, because no exception escapes this method.
        return ""
    }

    /**
     * Get an ID that is distinct to the current device and is non-changing.
     */
    @get:Synchronized
    val uniqueId: String
        get() {
            // The getter is synchronized on this instance, so concurrent first calls cannot each
            // store a different UUID.
            val prefs = context
                .getSharedPreferences(UNIQUE_ID_PREFS_FILE, Context.MODE_PRIVATE)
            var uniqueId = prefs.getString(UNIQUE_ID_KEY, null)
            if (uniqueId == null) {
                uniqueId = UUID.randomUUID().toString()
                val editor = prefs.edit()
                editor.putString(UNIQUE_ID_KEY, uniqueId)
                // commit() writes synchronously, so the ID is persisted before it is returned and
                // used as a seed.
                editor.commit()
            }
            return uniqueId
        }
}
