/*
 * Starts the chat SDK once per process and registers the device's push token with it.
 * startLiveChat makes a new AsappLiveChat on each call, but init and push registration run only
 * while chatInitted is false. Every call then starts chat with the stored authentication handler.
 * The push token is bundled with the device model, the platform and the signed-in user's number,
 * serialized with Gson, and Base64-encoded without padding or wrapping. unregisterPush acts only
 * after init has run.
 */
package com.aa.android.livechat

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Base64
import com.aa.android.authentication.ChatAuthenticationHandler
import com.aa.android.authentication.UserManager
import com.aa.android.notifications.FCMHelper
import com.aa.android.notifications.TaskOnFailureListenerTokenRetrieval
import com.aa.android.toggles.gson
import com.dradalin.chatsdk.ASAPP
import com.google.android.gms.tasks.OnSuccessListener
import java.security.MessageDigest

object LiveChatHelper {

    var chatInitted = false
    var chatAuthenticationHandler: ChatAuthenticationHandler? = null
    var userIsInFlight = false

    private fun registerPush(model: String, token: String, platform: String, aaNumber: String) {
        val info = LiveChatDeviceInfo(model, token, platform, aaNumber)
        val tokenJson = gson.toJson(info)
        val tokenBytes = tokenJson.toByteArray()
        val encryptedToken = Base64.encodeToString(tokenBytes, Base64.NO_PADDING or Base64.NO_WRAP)

        ASAPP.instance.updatePushNotificationsToken(encryptedToken)
    }

    fun generateCustomerId(aaNumber: String): String? {
        val text = aaNumber
        // hashing implementation that will return users aa number generated ID
        val bytes = MessageDigest
            .getInstance("SHA-256")
            .digest(text.toByteArray())
        // Each digest byte becomes two lowercase hex digits, so the 32-byte SHA-256 result yields
        // a 64-character string; a byte of 10 renders as 0a.
        return bytes.fold("") { str, it -> str + "%02x".format(it) }
    }

    fun startLiveChat(
            application: Application,
            context: Context,
            token: String? = null,
            inFlight: Boolean?
    ) {
        val chat = AsappLiveChat()
        // A null flag counts as not in flight.
        userIsInFlight = inFlight ?: false
        if (!chatInitted) {
            chat.init(application, token)

            var passengerId = ""
            //confirm the user is not null before using it
            UserManager.currentUser?.let {
                passengerId = it.aaNumber
            }
            // The token arrives asynchronously, so registration runs after chatInitted is already
            // true; a null token skips registration.
            FCMHelper.getPushRegistrationToken(
                OnSuccessListener { token ->
                    if (token != null) {
                        registerPush(
                            Build.MODEL, token, "Android",
                            passengerId
                        )
                    }
                },
                TaskOnFailureListenerTokenRetrieval()
            )
            chatInitted = true
        }

        chat.start(context = context, chatAuthenticationHandler = chatAuthenticationHandler)
    }

    fun unregisterPush() {
        if (chatInitted) {
            ASAPP.instance.disablePushNotifications()
        }
    }
}
