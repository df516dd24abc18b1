/*
 * Computes MD5 and SHA-1 digests of strings as lowercase hexadecimal text. Both functions encode
 * the input through the shared UTF-8 helper, digest it with MessageDigest, read the bytes as an
 * unsigned BigInteger, and render it in base 16 padded to the fixed width. If the algorithm is
 * unavailable, they return an empty string.
 */
package com.aa.util2.crypto

import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object HashUtil {

    internal val STR_UTF8 = "UTF-8"

    private fun toBytes(txt: String): ByteArray {
        return try {
            txt.toByteArray(Charset.forName(STR_UTF8))
        } catch (e: UnsupportedEncodingException) {
            txt.toByteArray()
        }

    }

    /**
     * MD5 yields 16 bytes, at two hex digits each.
     */
    private const val MD5_LENGTH = 32

    fun getMD5(input: String): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            val messageDigest = md.digest(toBytes(input))
            // Signum 1 reads the bytes as a positive magnitude, so a first byte of 0x80 or more
            // never gives a minus sign.
            val number = BigInteger(1, messageDigest)
            // Leading zeros are dropped here, so a digest starting with byte 0x0a gives 31 digits,
            // and the loop below pads it back to 32.
            var md5 = number.toString(16)
            // left-pad with zeros to the full hex digest length
            while (md5.length < MD5_LENGTH) md5 = "0$md5"
            md5
        } catch (e: NoSuchAlgorithmException) {
            ""
        }

    }

    /**
     * SHA-1 yields 20 bytes, or 40 hex digits.
     */
    private const val SHA1_LENGTH = 40

    fun getSHA1(input: String): String {
        return try {
            val md = MessageDigest.getInstance("SHA1")
            val messageDigest = md.digest(toBytes(input))
            val number = BigInteger(1, messageDigest)
            var sha1 = number.toString(16)
            // left-pad with zeros to the full hex digest length
            while (sha1.length < SHA1_LENGTH) sha1 = "0$sha1"
            sha1
        } catch (e: NoSuchAlgorithmException) {
            ""
        }

    }

}
