package com.dradalin.chatsdk.repository.http

import com.google.gson.annotations.SerializedName

/**
 * The error body of the v1 ("api/http/") endpoints.
 */
internal class ASAPPApiV1Error(
    @SerializedName("ErrorCode") val errorCode: Int? = null,
    @SerializedName("ErrorMessage") val errorMessage: String? = null,
)

/**
 * The error body of the v2 ("api/") endpoints. [message] is the machine-readable reason, such as
 * "invalid_auth" or "message_too_large".
 */
internal class ASAPPApiV2Error(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("userMessage") val userMessage: String? = null,
) {
    override fun toString(): String = code?.toString() ?: "unknown"
}
