/*
 * Holds the title, message, button labels, store URL and app version that Gson reads from JSON;
 * the no-arg constructor leaves every field null.
 */
package com.aa.android.model.appconfig

import com.google.gson.annotations.SerializedName

class DecommissionMessage {
    @SerializedName("appVersion")
    var appVersion: String? = null

    @SerializedName("buttonCancel")
    var buttonCancel: String? = null

    @SerializedName("storeUrl")
    var storeUrl: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("buttonUpdate")
    var buttonUpdate: String? = null

    constructor()

    /**
     * Builds an instance in code from non-null texts; appVersion is not a parameter and stays
     * null.
     */
    constructor(buttonCancel: String, storeUrl: String, title: String, message: String,
                buttonUpdate: String) {

        this.buttonCancel = buttonCancel
        this.storeUrl = storeUrl
        this.title = title
        this.message = message
        this.buttonUpdate = buttonUpdate
    }
}
