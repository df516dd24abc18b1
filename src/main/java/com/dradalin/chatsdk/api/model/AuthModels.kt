package com.dradalin.chatsdk.api.model

import com.google.gson.annotations.SerializedName

/**
 * Who to make a session for: the partner user (or anonymous), with their context. A validation
 * request only checks the current session.
 */
internal class AuthRequestBody(
    @SerializedName("CompanyMarker") val companyMarker: String,
    @SerializedName("CustomerIdentifier") val customerIdentifier: String?,
    @SerializedName("IdentifierType") val identifierType: String?,
    @SerializedName("Context") val context: Map<String, Any?>?,
    @SerializedName("IsValidationRequest") val isValidationRequest: Boolean,
)

internal class WebSocketResponse(
    @SerializedName("url") val url: String? = null,
) {
    override fun toString(): String = "WebSocketResponse(url=$url)"
}
