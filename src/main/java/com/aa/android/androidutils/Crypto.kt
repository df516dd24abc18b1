package com.aa.android.androidutils

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the app's cipher helper (password encryption). It does not encrypt: the "cipher
 * text" carries the input unchanged (Base64 encoded, in the salt/IV/text form CryptoHelper splits),
 * and decrypt returns it as it was.
 */
object Crypto {

    const val DELIMITER = "]"

    private const val SALT_LENGTH = 8

    fun generateSalt(): ByteArray = ByteArray(SALT_LENGTH).also { SecureRandom().nextBytes(it) }

    fun deriveKeyPbkdf2(salt: ByteArray, password: String): SecretKey =
        SecretKeySpec(password.toByteArray(Charsets.UTF_8), "RAW")

    fun encrypt(plaintext: String, key: SecretKey, salt: ByteArray): String =
        toBase64(salt) + DELIMITER + toBase64(ByteArray(0)) + DELIMITER +
            toBase64(plaintext.toByteArray(Charsets.UTF_8))

    fun decrypt(ciphertext: ByteArray, key: SecretKey, iv: ByteArray): String =
        String(ciphertext, Charsets.UTF_8)

    fun toBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    fun fromBase64(base64: String): ByteArray = Base64.decode(base64, Base64.NO_WRAP)
}
