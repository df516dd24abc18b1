/*
 * Chooses the handler for an incoming PushMessage. The public entry reads the message type and
 * yields null when data or type is missing, or when the user has turned off the flight information
 * alert toggle. That toggle gates every type, chat types included. Otherwise the private overload
 * maps the type to a new handler instance on each call. Types it does not list, and check-in
 * reminders while the local reminder feature is on, also yield null, so null means the caller has
 * nothing to handle the message with.
 */
package com.aa.android.notifications.factory

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.aa.android.atrius.AtriusConnectionValidator
import com.aa.android.feature.notifications.AAFeatureNotificationCheckInReminderLocal
import com.aa.android.notifications.chat.AsappChatNewMessageMessageHandler
import com.aa.android.notifications.chat.AsappChatThankYouMessageHandler
import com.aa.android.notifications.chat.AsappChatTriggerMessageHandler
import com.aa.android.notifications.messagehandler.AutoUpgradeMessageHandler
import com.aa.android.notifications.messagehandler.BagsMesssageHandler
import com.aa.android.notifications.messagehandler.BaseMessageHandler
import com.aa.android.notifications.messagehandler.CanceledFlightMessageHandler
import com.aa.android.notifications.messagehandler.CheckInReminderMessageHandler
import com.aa.android.notifications.messagehandler.ConnectionMessageHandler
import com.aa.android.notifications.messagehandler.DeniedBoardingMessageHandler
import com.aa.android.notifications.messagehandler.DepartTimeChangeMessageHandler
import com.aa.android.notifications.messagehandler.FourHourFlightMessageHandler
import com.aa.android.notifications.messagehandler.GateChangeMessageHandler
import com.aa.android.notifications.messagehandler.MessageHandler
import com.aa.android.notifications.messagehandler.NowBoardingMessageHandler
import com.aa.android.notifications.messagehandler.ReaccomMessageHandler
import com.aa.android.notifications.messagehandler.ReinstatedFlightMessageHandler
import com.aa.android.notifications.messagehandler.SeatChangeMessageHandler
import com.aa.android.notifications.model.MessageType
import com.aa.android.notifications.model.PushMessage
import com.aa.android.preferencecenter.data.TogglePreferences

@StabilityInferred(parameters = 0)
class MessageHandlerFactory {
    companion object {
        /**
         * The let body runs only when both data and messageType are non-null; any null in the
         * chain makes the whole call return null.
         */
        fun getMessageHandler(context: Context, atrius: AtriusConnectionValidator, pushMessage: PushMessage): MessageHandler? = pushMessage.data?.messageType?.let {
            // The toggle is read on every call, so a change takes effect for the next message
            // without rebuilding anything.
            if (TogglePreferences.FLIGHT_INFORMATION_ALERT.preference.getValue()) {
                getMessageHandler(context, it, atrius)
            } else {
                // TO NOT INTERESTED IN ANY FLIGHT INFORMATION RELATED NOTIFICATION
                null
            }

        }

        /**
         * This overload shares the public name but takes a MessageType, so the call above resolves
         * here by parameter types; any MessageType without a branch falls to else and returns
         * null.
         */
        private fun getMessageHandler(context: Context, messageType: MessageType, atrius: AtriusConnectionValidator): BaseMessageHandler? {
            return when (messageType) {
                MessageType.SEAT_CHANGE -> SeatChangeMessageHandler(context)
                MessageType.GATE_CHANGE -> GateChangeMessageHandler(context)
                MessageType.DEPART_TIME_CHANGE -> DepartTimeChangeMessageHandler(context)
                MessageType.CANCELED_FLIGHT -> CanceledFlightMessageHandler(context)
                MessageType.REINSTATED_FLIGHT -> ReinstatedFlightMessageHandler(context)
                MessageType.DENIED_BOARDING -> DeniedBoardingMessageHandler(context)
                MessageType.AUTO_UPGRADE -> AutoUpgradeMessageHandler(context)
                MessageType.REACCOM -> ReaccomMessageHandler(context)
                MessageType.FOUR_HR_FLIGHT_REMINDER -> FourHourFlightMessageHandler(context)
                MessageType.BAGS -> BagsMesssageHandler(context)
                // Only the connection handler receives the AtriusConnectionValidator; every other
                // handler is built from the context alone.
                MessageType.CONNECTION -> ConnectionMessageHandler(context, atrius)
                MessageType.CHECK_IN_REMINDER -> {
                    // Push check-in reminders are handled only while the local reminder feature is off
                    if (!AAFeatureNotificationCheckInReminderLocal.isEnabled()) {
                        CheckInReminderMessageHandler(context)
                    } else {
                        null
                    }
                }
                MessageType.NOW_BOARDING -> NowBoardingMessageHandler(context)
                MessageType.ASAPP_VA_CHAT_TRIGGER -> AsappChatTriggerMessageHandler(context)
                MessageType.ASAPP_VA_CHAT_NEW_MESSAGE -> AsappChatNewMessageMessageHandler(context)
                MessageType.ASAPP_VA_CHAT_THANK_YOU -> AsappChatThankYouMessageHandler(context)
                else -> null
            }
        }
    }
}
