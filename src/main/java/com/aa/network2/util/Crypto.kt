/*
 * Holds the AES-CBC and PBKDF2 helpers behind AACrypto2. encrypt makes a random IV, encrypts UTF-8
 * text and returns base64 salt, IV and ciphertext joined by DELIMITER. decrypt takes those parts
 * back as bytes and needs a key derived from the same salt and password. Salt and IV come from one
 * shared SecureRandom.
 */
package com.aa.network2.util

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.security.spec.KeySpec
import java.util.Objects
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

internal object Crypto { // **** These 4 constants define the encryption parameters. ****

    /**
     * An 8-byte salt and a 256-bit key give AES-256, and PBKDF2 runs 1000 iterations.
     */
    private const val PKCS5_SALT_LENGTH = 8 // Bytes
    private const val KEY_LENGTH = 256 // Bits
    private const val CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding"
    const val PBKDF2_DERIVATION_ALGORITHM = "PBKDF2WithHmacSHA1"
    private val random = SecureRandom()
    private val STR_UTF8 = "UTF-8"

    // **** End of params. ****
    private const val ITERATION_COUNT = 10 * 100
    private val TAG = Crypto::class.java.simpleName

    const val INDEX_SALT = 0
    const val INDEX_IV = 1
    const val INDEX_CIPHER = 2
    /**
     * The encoder and decoder read this same value, so changing it makes older stored strings
     * unreadable.
     */
    internal var DELIMITER = "]"

    @Throws(GeneralSecurityException::class, UnsupportedEncodingException::class)
    internal fun decrypt(cipherBytes: ByteArray?, key: SecretKey?, iv: ByteArray?): String {
        val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
        // The IV must be the one stored with the ciphertext, since CBC needs it to recover the
        // first block.
        cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
        val cipherIV = cipher.iv
        return String(cipher.doFinal(cipherBytes), Charset.forName(STR_UTF8))
    }

    @Throws(GeneralSecurityException::class)
    internal fun deriveKeyPbkdf2(salt: ByteArray?, password: String): SecretKey {
        val start = System.currentTimeMillis()
        val keySpec: KeySpec = PBEKeySpec(password.toCharArray(), salt, ITERATION_COUNT,
                KEY_LENGTH)
        val keyFactory = SecretKeyFactory.getInstance(PBKDF2_DERIVATION_ALGORITHM)
        // PBKDF2 yields 32 bytes, here KEY_LENGTH / 8, which are wrapped directly as an AES key.
        val keyBytes = keyFactory.generateSecret(keySpec).encoded
        val key: SecretKey = SecretKeySpec(keyBytes, "AES")
        val elapsed = System.currentTimeMillis() - start
        String.format("PBKDF2 key derivation took %d [ms].", elapsed)
        return key
    }

    @Throws(GeneralSecurityException::class, UnsupportedEncodingException::class)
    internal fun encrypt(plaintext: String, key: SecretKey?, salt: ByteArray?): String {
        Objects.requireNonNull(salt, "Salt cannot be null")
        val cipher = Cipher.getInstance(CIPHER_ALGORITHM)

        // Create IV
        val iv: ByteArray = generateIv(cipher.blockSize)
        // The IV length equals the block size, which is 16 bytes for AES.
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        val cipherIV = if (cipher.iv == null) null else toHex(cipher.iv)
        val ciphertext = cipher.doFinal(
                plaintext.toByteArray(Charset.forName(STR_UTF8)))

        // Concatenate salt + iv + ciphertext for decryption later
        return String.format("%s%s%s%s%s",
                toBase64(salt),
                DELIMITER,
                toBase64(iv),
                DELIMITER,
                toBase64(ciphertext))
    }

    internal fun fromBase64(base64: String?): ByteArray {
        // Malformed base64 throws IllegalArgumentException, which decryptPassword catches.
        return Base64.decode(base64, Base64.NO_WRAP)
    }

    internal fun generateIv(length: Int): ByteArray {
        val iv = ByteArray(length)
        random.nextBytes(iv)
        return iv
    }

    internal fun generateSalt(): ByteArray {
        val salt = ByteArray(PKCS5_SALT_LENGTH)
        random.nextBytes(salt)
        return salt
    }

    internal fun toBase64(bytes: ByteArray?): String {
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    internal fun toHex(bytes: ByteArray): String {
        val sb = StringBuffer()
        for (b in bytes) {
            // A negative byte formats as unsigned in 8 bits, so -1 becomes "FF".
            sb.append(String.format("%02X", b))
        }
        return sb.toString()
    }
}
