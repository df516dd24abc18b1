package com.dradalin.chatsdk.push.service

import android.annotation.SuppressLint
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPLog
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
internal class ASAPPMessagingEventService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "ASAPPMessagingEventService"
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        ASAPPLog.d(TAG, "Received notification in foreground: $message")
        // Before initialization the push is only logged as an error and dropped, never queued for
        // later.
        if (ASAPP.isInitialized) {
            ASAPP.instance.onFirebaseMessageReceived(message)
        } else {
            ASAPPLog.e(TAG, "ASAPP was not initialized, cannot process push notification")
        }
    }
}
