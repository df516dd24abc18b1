package com.aa.authentication2.sso

import android.util.Base64

import com.aa.authentication2.sso.store.PkceStore

import java.security.MessageDigest
import java.security.SecureRandom

object PkceUtils {
    private const val VERIFIER_KEY = "verifier"
    /**
     * 96 random bytes encode to 128 unpadded URL-safe Base64 characters.
     */
    private const val CODE_VERIFIER_LENGTH = 96

    // For PKCE, we need a Base64 representation of the challenge.
    // This is a modified Base64 with "url and filename safe" alphabet
    private const val ENCODING = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

    private const val CODE_CHALLENGE_METHOD = "SHA-256"

    /**
     * Returns the stored code verifier, or creates one from [length] random bytes,
     * encoded in URL-safe Base64, and stores it.
     */
    fun generateCodeVerifier(pkceStore: PkceStore, length: Int = CODE_VERIFIER_LENGTH): String {
        // Reusing the stored verifier means every challenge comes from the same verifier while one
        // is stored.
        val savedCodeVerifier = pkceStore.verifier

        if (savedCodeVerifier != null) {
            return savedCodeVerifier
        }

        // code_verifier
        val secureRandom = SecureRandom()
        val bytes = ByteArray(length)
        secureRandom.nextBytes(bytes)
        val newVerifier = Base64.encodeToString(bytes, ENCODING)
        pkceStore.verifier = newVerifier
        return newVerifier
    }

    /**
     * code_challenge
     *
     * @param codeVerifier The code verifier to generate the challenge from.
     */
    fun generateCodeChallenge(codeVerifier: String): String {
        // This hashes the encoded verifier string, not the random bytes. SHA-256 matches the S256
        // method in the SSO URL.
        val bytes = codeVerifier.toByteArray()
        val messageDigest = MessageDigest.getInstance(CODE_CHALLENGE_METHOD)
        messageDigest.update(bytes)
        val digest = messageDigest.digest()
        return Base64.encodeToString(digest, ENCODING)
    }
}
