/*
 * Gson-mapped key/value entry with a secured-link flag; each field keeps its null or false default
 * when absent.
 */
package com.aa.android.model.appconfig

import com.google.gson.annotations.SerializedName

class Suffix
{
    @SerializedName("key")
    val key: String? = null
    @SerializedName("value")
    val value: String? = null

    @SerializedName("isSecuredLink")
    val isSecuredLink = false
}
