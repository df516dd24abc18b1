package com.aa.authentication2

import android.util.Base64
import org.json.JSONObject

/**
 * Reads the account number out of a signed access token (header.payload.signature). The
 * signature is not checked here: the token comes straight from the login service.
 */
object JWTParser {

    private const val SUBJECT_CLAIM = "sub"

    /**
     * Returns the token's subject claim, or an empty string when the token is not a JWT or has
     * no subject.
     */
    fun decode(token: String?): String {
        val parts = token?.split(".") ?: return ""
        if (parts.size < 2) {
            return ""
        }
        return try {
            val payload = String(
                Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING),
                Charsets.UTF_8
            )
            JSONObject(payload).optString(SUBJECT_CLAIM, "")
        } catch (e: Exception) {
            ""
        }
    }
}
