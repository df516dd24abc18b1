package com.aa.dataretrieval2

import com.squareup.moshi.JsonClass

/**
 * Texts and store link of the dialog telling the user that this app version is no longer served.
 */
@JsonClass(generateAdapter = true)
data class DecommissionMessageInfo(
    val buttonCancel: String,
    val storeUrl: String,
    val title: String,
    val message: String,
    val buttonUpdate: String
)
