/*
 * Receives Firebase push messages and hands each one to the SDK singleton for processing. If the
 * SDK has not been initialized yet, the message is logged as an error and dropped.
 */
package com.dradalin.chatsdk.push

import android.annotation.SuppressLint
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPLog
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Suppresses the lint warning raised because this service does not override onNewToken, the
 * Firebase token-refresh callback.
 */
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class ASAPPMessagingEventService : FirebaseMessagingService() {

    companion object {
        private val TAG: String = ASAPPMessagingEventService::class.java.simpleName
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        ASAPPLog.d(TAG, "Received notification in foreground: $message")
        if (ASAPP.isInitialized()) {
            ASAPP.getInstance().onFirebaseMessageReceived(message)
        } else {
            ASAPPLog.e(TAG, "ASAPP was not initialized, cannot process push notification")
        }
    }
}
