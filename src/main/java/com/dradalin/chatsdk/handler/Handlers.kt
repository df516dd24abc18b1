package com.dradalin.chatsdk.handler

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.dradalin.chatsdk.api.model.ASAPPConversationStatus
import org.json.JSONObject

/**
 * Opens the partner app's screen for a deep link the chat asked for.
 */
fun interface ASAPPDeepLinkHandler {
    fun handleASAPPDeepLink(deepLink: String, data: JSONObject?, activity: Activity)
}

/**
 * Opens a web link from the chat; without one the default browser is used.
 */
fun interface ASAPPWebLinkHandler {
    fun handleASAPPWebLink(webLink: String, activity: Activity)
}

/**
 * Starts the partner's login screen when the chat needs a logged-in user. The result reaches the
 * chat through [Activity.onActivityResult] with [requestCode].
 */
@Deprecated("Use ASAPPUserLoginResultHandler")
fun interface ASAPPUserLoginHandler {
    fun loginASAPPUser(requestCode: Int, activity: Activity)
}

/**
 * Starts the partner's login screen through [launcher]; the chat continues with the result.
 */
fun interface ASAPPUserLoginResultHandler {
    fun loginASAPPUser(launcher: ActivityResultLauncher<Intent>)
}

/**
 * Receives the partner events the conversation sends to the app.
 */
fun interface ASAPPChatEventHandler {
    fun handle(name: String, data: Map<String, Any>?)
}

/**
 * Receives the answer to a conversation status request.
 */
interface ASAPPConversationStatusListener {
    fun onConversationStatusReceived(conversationStatus: ASAPPConversationStatus)

    fun onConversationStatusError()
}
