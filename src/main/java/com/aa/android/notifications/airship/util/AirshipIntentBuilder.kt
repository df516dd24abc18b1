/*
 * Builds Bundles of navigation extras for Airship messages. An in-app message yields a bundle only
 * when its extras carry a non-empty "link". A Message Center message always yields one: it points
 * at that link or, without a link, at the message body URL, with the inbox user's id, password and
 * the message id for a header-less web view.
 */
package com.aa.android.notifications.airship.util

import android.content.Context
import android.os.Bundle

import com.aa.android.notifications.airship.analytics.AirshipManager
import com.urbanairship.iam.InAppMessage
import com.urbanairship.messagecenter.Message

object AirshipIntentBuilder {
    fun build(context: Context, message: InAppMessage): Bundle? {
        val link = message.extras["link"]?.getString("")
        // A missing or empty link ends in a null return, so callers must handle no bundle.
        if (!link.isNullOrEmpty()) {
            return Bundle().apply {
                putString("com.aa.android.uri", link)
                putBoolean("com.aa.android.show_loading_spinner", true)
            }
        }
        return null
    }

    fun build(message: Message): Bundle = Bundle().apply {
        val link = message.extras.getString("link", "")
        // The empty-string default makes a missing link take this web view branch.
        if (link.isNullOrEmpty()) {
            putString("com.aa.android.uri", message.messageBodyUrl)
            putString("username", AirshipManager.inBoxUser?.id)
            putString("password", AirshipManager.inBoxUser?.password)
            putString("messageId", message.messageId)
            putBoolean("com.aa.android.display_webview_header", false)
            putBoolean("com.aa.android.has_done_button", true)
        } else {
            putString("com.aa.android.uri", link)
            putBoolean("com.aa.android.show_loading_spinner", true)
        }
    }
}
