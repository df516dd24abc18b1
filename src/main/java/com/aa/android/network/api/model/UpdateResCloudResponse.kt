/*
 * Response body that Gson fills from the annotated JSON keys, and its private setters leave
 * callers able only to read the values.
 */
package com.aa.android.network.api.model

import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.StringUtils

class UpdateResCloudResponse {
    @SerializedName("reason")
    var reason: String? = null
        private set

    @SerializedName("reasontitle")
    var reasonTitle: String? = null
        private set

    @SerializedName("statusCode")
    var statusCode: String? = null
        private set

    @SerializedName("statusMsg")
    var statusMsg: String? = null
        private set

    /**
     * The match ignores case, so "success" also counts, and a null statusCode gives false.
     */
    val isSuccess: Boolean
        get() = StringUtils.equalsIgnoreCase(statusCode, "SUCCESS")
}
