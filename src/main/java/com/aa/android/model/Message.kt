/*
 * Holds one optional short message text, read from the JSON key "shortMessage".
 */
package com.aa.android.model

import com.google.gson.annotations.SerializedName

data class Message(@SerializedName("shortMessage")
                        var shortMessage: String? = null)
