package com.aa.authentication2

/**
 * A simple interface for encrypting and decrypting strings.
 */
interface Encrypter {

    /**
     * Encrypts the given string
     */
    fun encryptString(toEncrypt: String): String

    /**
     * Decrypts the given string
     */
    fun decryptString(toDecrypt: String): String
}
