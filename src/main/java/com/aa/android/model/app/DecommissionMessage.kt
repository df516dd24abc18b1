/*
 * Moshi-serializable text for a required-update prompt; each field has a default, so incoming JSON
 * may omit any of them.
 */
package com.aa.android.model.app

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DecommissionMessage(
    var title: String = "Version Update Required.",
    var message: String = "In order to use our travel app, please update to the newest version.",
    var storeUrl: String = "https://play.google.com/store/apps/details?id=com.aa.android",
    var buttonUpdate: String = "Update",
    var buttonCancel: String = "Cancel"
)
