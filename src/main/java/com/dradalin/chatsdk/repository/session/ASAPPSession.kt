package com.dradalin.chatsdk.repository.session

import com.google.gson.annotations.SerializedName

/**
 * The chat backend's session for the current user, as returned by the auth endpoint. Kept in
 * storage between app runs.
 */
data class ASAPPSession(
    @SerializedName("SessionId")
    val id: String? = null,
    @SerializedName("SessionToken")
    val sessionToken: String? = null,
    @SerializedName("CompanyId")
    val companyId: Long = 0,
    @SerializedName("CustomerId")
    val customerId: Long = 0,
    @SerializedName("CustomerPrimaryIdentifier")
    val customerPrimaryIdentifier: String? = null,
    @SerializedName("IsProvisional")
    val isProvisional: Boolean = false,
) {
    /**
     * A session is usable once it has a token and belongs to a company.
     */
    fun isValid(): Boolean = !sessionToken.isNullOrBlank() && companyId > 0
}
