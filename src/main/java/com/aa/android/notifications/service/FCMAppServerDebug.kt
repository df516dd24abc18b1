/*
 * Forwards a push message to the push back end as a debug push for this same device, then reports
 * the outcome on the EventBus. A work intent with the debug-send action carries a PushMessage.
 * onHandleWork unpacks it and calls sendNotification, which waits for the device's FCM
 * registration token. It then writes the token, the debug flag and the title prefix into that same
 * message. convertToDebugPush copies it into a DebugPush for the injected repository, and each
 * reply or error becomes a PushDebugEvent posted to any subscriber.
 */
package com.aa.android.notifications.service

import android.content.Intent
import android.os.Parcelable
import androidx.core.app.JobIntentService
import com.aa.android.notifications.FCMHelper
import com.aa.android.notifications.TaskOnFailureListenerTokenRetrieval
import com.aa.android.notifications.model.PushMessage
import com.aa.android.notifications.model.eventbus.Events
import com.aa.data2.notification.FcmDebugRepository
import com.aa.data2.notification.debug.Data
import com.aa.data2.notification.debug.DebugPush
import com.aa.data2.notification.debug.Notification
import dagger.android.AndroidInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class FCMAppServerDebug : JobIntentService() {
    @Inject
    lateinit var fcmDebugRepository: FcmDebugRepository

    override fun onCreate() {
        // Injection runs before super.onCreate so the repository field is set before any work
        // reaches onHandleWork.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onHandleWork(intent: Intent) {
        if (intent.action != null) {
            when (intent.action) {
                "com.aa.android.action.send_notifications_debug" -> {
                    // An intent with the right action but no push-message extra is dropped without
                    // sending or posting any event.
                    if (intent.hasExtra(PushMessage.getExtraKey())) {
                        val message =
                            intent.getParcelableExtra<Parcelable>(PushMessage.getExtraKey()) as PushMessage
                        sendNotification(message)
                    }
                }
            }
        }
    }

    /**
     * Builds the DebugPush field by field, so a field added to PushMessage reaches the debug push
     * only if it is copied here. The recipient comes from getDeviceToken, so this must run after
     * sendNotification has set the token.
     */
    private fun convertToDebugPush(message: PushMessage): DebugPush {
        val msgData = message.data
        val dataD = Data(
            category = msgData.category,
            departureAirport = msgData.departureAirport,
            flightNumber = msgData.flightNumber,
            isDebug = msgData.isDebug,
            operatingCarrierCode = msgData.operatingCarrierCode,
            payloadVersion = msgData.payloadVersion,
            recordLocator = msgData.recordLocator,
            registrationId = msgData.registrationId,
            scheduledTimeDeparture = msgData.scheduledTimeDeparture,
        )

        val msgNotification = message.pushMessageNotification
        val notificationD = Notification(
            body = msgNotification.body,
            icon = msgNotification.icon,
            sound = msgNotification.sound,
            title = msgNotification.title
        )

        return DebugPush(
            to = message.getDeviceToken(),
            isFromBundle = message.isFromBundle,
            priority = message.priority,
            dataPayload = dataD,
            notification = notificationD
        )
    }

    private fun sendNotification(message: PushMessage) {
        // Nothing is sent until the token arrives. A null token skips the whole send and posts no
        // event, and a failed token request is left to the separate failure listener.
        FCMHelper.getPushRegistrationToken({ token ->
            token?.let {
                message.setDeviceToken(it)
                // This changes the caller's message in place rather than a copy, and the flag is
                // copied into the debug payload.
                message.data.isDebug = true

                // Mark the title as a debug push, but only once
                if (message.pushMessageNotification.title != null
                    && !message.pushMessageNotification.title
                        .startsWith(message_title_prefix)
                ) {
                    // For example, the title "Gate change" becomes "[DEBUG] Gate change", and
                    // sending that message again leaves it unchanged. A null title stays null.
                    message.pushMessageNotification.title = "$message_title_prefix${
                        message
                            .pushMessageNotification.title}"
                }

                // The request runs on the IO scheduler and the events are posted from the main
                // thread. The subscription is not stored, so a send in flight cannot be cancelled
                // here.
                fcmDebugRepository.sendDebugPush(convertToDebugPush(message))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Only success == 1 counts as sent. Any other value posts a failed event,
                        // and a thrown error prints the stack trace and posts a failed event.
                        if (it.success == 1) {
                            val status = Events.PushDebugEvent(
                              Events.PushDebugEvent.EventType.PUSH_MESSAGE_SENT,
                                true,
                              "Message sent successfully."
                            )
                            EventBus.getDefault().post(status)
                        } else {
                            val status = Events.PushDebugEvent(
                              Events.PushDebugEvent.EventType.PUSH_MESSAGE_SENT,
                                false,
                              "Message send attempt was unsuccessful ."
                            )
                            EventBus.getDefault().post(status)
                        }
                    }, { error ->
                        error.printStackTrace()
                        val status = Events.PushDebugEvent(
                          Events.PushDebugEvent.EventType.PUSH_MESSAGE_SENT,
                            false,
                          "Message send attempt was unsuccessful ."
                        )
                        EventBus.getDefault().post(status)
                    })
            }
        }, TaskOnFailureListenerTokenRetrieval())
    }

    companion object {
        private const val TAG = "FCMAppServerDebug"
        /**
         * This prefix is both added to the title and tested for, so changing it keeps the
         * add-only-once check working.
         */
        private const val message_title_prefix = "[DEBUG] "
    }
}
