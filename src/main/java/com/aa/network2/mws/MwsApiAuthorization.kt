/*
 * Builds a per-request token from the current time, the device id and a salt chosen by build type.
 * getAuthorization reads the clock once and uses two of its bits: bit 1 picks the order of salt
 * and device id in the secret, and bit 0 picks SHA-1 or MD5. The returned pair carries that same
 * timestamp. Both hash helpers return lowercase zero-padded hex, or an empty string if the
 * algorithm is unavailable.
 */
package com.aa.network2.mws

import com.aa.network2.AppInfo
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MwsApiAuthorization {

    internal val STR_UTF8 = "UTF-8"

    private fun getSalt(isInReleaseMode: Boolean): String {
        return if (isInReleaseMode) {
            "RELEASE_SALT_PLACEHOLDER"
        } else {
            "DEBUG_SALT_PLACEHOLDER"
        }
    }

    fun getAuthorization(appInfo: AppInfo): MwsAuthorization {
        val timestamp = System.currentTimeMillis()
        val deviceId = appInfo.deviceId
        // 0X and underscores are stripped first, then substring(5) drops the first five
        // characters, so at least five must remain or substring throws.
        val salt = getSalt(appInfo.isReleaseBuild).replace("0X", "").replace("_", "")
        var secret = ""
        // Example: timestamp 1004 gives 1004/2 = 502, which is even, so the salt leads, and 1004
        // is even, so SHA-1 is used; 1006 gives 503, which is odd, so the device id leads.
        if (timestamp / 2 % 2 == 0L) {
            secret += salt.substring(5) + deviceId
        } else {
            secret += deviceId + salt.substring(5)
        }

        val authToken = if (timestamp % 2 == 0L) {
            getSHA1(secret)
        } else {
            getMD5(secret)
        }

        return MwsAuthorization(timestamp, authToken)
    }

    /**
     * The catch path uses the platform default charset only if the UTF-8 lookup throws
     * UnsupportedEncodingException.
     */
    private fun String.toBytes(): ByteArray {
        return try {
            val charset = Charset.forName(STR_UTF8)
            toByteArray(charset)
        } catch (ex: UnsupportedEncodingException) {
            toByteArray()
        }
    }

    fun getMD5(input: String): String {
        try {
            // Create MD5 Hash
            val md5Algorithm = MessageDigest
                    .getInstance("MD5")
            val messageBytes = input.toBytes()
            val digestBytes = md5Algorithm
                    .digest(messageBytes)
            // Signum 1 keeps the value non-negative, but toString(16) drops leading zero nibbles,
            // so the loop restores the full 16-byte width.
            val bigInt = BigInteger(1, digestBytes)
            var digest = bigInt.toString(16)

            // Zero-fill to 32 chars
            while (digest.length < 32) {
                digest = "0$digest"
            }

            return digest
        } catch (ex: NoSuchAlgorithmException) {
            // Return an empty string instead of throwing
            return ""
        }

    }

    fun getSHA1(input: String): String {
        try {
            val md5Algorithm = MessageDigest
                    .getInstance("SHA1")
            val messageBytes = input.toBytes()
            val digestBytes = md5Algorithm
                    .digest(messageBytes)
            val bigInt = BigInteger(1, digestBytes)
            // A SHA-1 digest is 20 bytes, so the padded hex is always 40 characters.
            var digest = bigInt.toString(16)

            // Zero-fill to 40 chars
            while (digest.length < 40) {
                digest = "0$digest"
            }

            return digest
        } catch (ex: NoSuchAlgorithmException) {
            // Return an empty string instead of throwing
            return ""
        }

    }
}
