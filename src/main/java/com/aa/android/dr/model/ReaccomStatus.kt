package com.aa.android.dr.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to a rebook (reaccommodation) request: the status ("SUCCESS" when the new flights were
 * booked), the confirmation email address and the request's vector id.
 */
data class ReaccomStatus(
    @SerializedName("vectorId")
    val vectorId: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("emailAddress")
    val emailAddress: String?,
    @SerializedName("reason")
    val reason: String? = null
)
