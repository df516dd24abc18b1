/*
 * Request body for Gson, with each property written under the JSON key named in its SerializedName
 * annotation.
 */
package com.aa.android.network.api.model

import com.google.gson.annotations.SerializedName

class UpdateResCloudRequest(
    @SerializedName("mobileNumber")
    var mobileNumber: String?,

    @SerializedName("recordLocator")
    var recordLocator: String?,

    @SerializedName("countryCode")
    var countryCode: String?,

    @SerializedName("emailId")
    var emailId: String?,

    @SerializedName("hasSSR")
    var isHasSSR: Boolean
) {
    /**
     * This is not a constructor argument, so it stays null until the caller sets it.
     */
    @SerializedName("clientId")
    var clientId: String? = null
}
