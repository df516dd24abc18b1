/*
 * When debugPush is on, stores each push message as JSON in preferences under a key that includes
 * the current millisecond time.
 */
package com.aa.android.notifications.util.service

import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.notifications.model.PushMessage
import com.aa.android.toggles.gson

private val debugPush = false

fun saveIfNeeded(pushMessage: PushMessage) {
    if (debugPush) {
        PreferencesHelper.edit().apply {
            putString("PushReceived ${System.currentTimeMillis()}", gson.toJson(pushMessage, PushMessage::class.java))
            apply()
        }
    }
}
