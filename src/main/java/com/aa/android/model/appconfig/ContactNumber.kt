/*
 * Holds one contact entry parsed by Gson; fields missing from the JSON keep their defaults, false
 * or null.
 */
package com.aa.android.model.appconfig

import com.google.gson.annotations.SerializedName

class ContactNumber {

    @SerializedName("isSecuredLink")
    val isSecuredLink: Boolean = false
    @SerializedName("key")
    val key: String? = null
    @SerializedName("value")
    val value: String? = null

}
