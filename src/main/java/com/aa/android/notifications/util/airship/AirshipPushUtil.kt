/*
 * Builds a fake Firebase push message that carries Airship keys and passes it to Airship's
 * Firebase integration, so it is handled the way a delivered push would be. sendAirshipPush writes
 * the alert, metadata, push id and optional in-app payload into the Bundle used to build the
 * message, and then puts the same entries into the message's data map. generateRandom supplies the
 * push id suffix, the ttl and the digit groups of the canonical id. displayInAppMessage schedules
 * a message and attaches a listener that removes itself once that schedule's message has been
 * shown.
 */
package com.aa.android.notifications.util.airship

import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.automation.InAppAutomation
import com.urbanairship.automation.Schedule
import com.urbanairship.automation.Triggers
import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.InAppMessageListener
import com.urbanairship.iam.ResolutionInfo
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import java.util.Random

class AirshipPushUtil {

    companion object {

        fun sendAirshipPush(context: Context, alert: String? = null, inApp: String? = null) {
            // The push id is the fixed prefix followed by 12 random digits, and the first of those
            // digits is never zero.
            val pushId = "fcf0e972-2558-11ed-b717-" + generateRandom(12)
            val newPush = RemoteMessage(Bundle().apply {
                putString(PUSH_ALERT, alert ?: "")
                putString("google.delivered_priority", "normal")
                putString(PUSH_METADATA, "eyJ2ZXJzaW9uX2lkIjoxLCJ0aW1lIjoxNjYxNTI5OTY0OTM1LCJwdXNoX2lkIjoiY2U2YmJiNzAtMjU1OC0xMWVkLWE5MGUtMDI0MmNkZGFmZjVjIiwiY2FtcGFpZ25zIjp7ImNhdGVnb3JpZXMiOltdfX0=")
                putString(PUSH_ID, pushId)
                if (inApp != null) putString(PUSH_IN_APP, inApp)
                putLong("google.sent_time", System.currentTimeMillis())
                // generateRandom(7) yields a value from 1000000 to 9999999, so the ttl always fits
                // in an Int.
                putInt("google.ttl", generateRandom(7).toInt())
                putString("google.original_priority", "normal")
                putLong("from", 498861302928)
                // Produces five groups of 8, 4, 4, 4 and 12 digits joined by hyphens, and each
                // group starts with a nonzero digit.
                putString(PUSH_CANONICAL_ID, "${generateRandom(8)}-${generateRandom(4)}-${generateRandom(4)}-${generateRandom(4)}-${generateRandom(12)}")
            }).apply {
                // These puts repeat the Bundle entries above in the message's data map. The in-app
                // entry is added only when inApp is non-null, the same as in the Bundle.
                data.put(PUSH_ALERT, alert ?: "")
                data.put(PUSH_METADATA, "eyJ2ZXJzaW9uX2lkIjoxLCJ0aW1lIjoxNjYxNTI5OTY0OTM1LCJwdXNoX2lkIjoiY2U2YmJiNzAtMjU1OC0xMWVkLWE5MGUtMDI0MmNkZGFmZjVjIiwiY2FtcGFpZ25zIjp7ImNhdGVnb3JpZXMiOltdfX0=")
                data.put(PUSH_ID, pushId)
                if (inApp != null) data.put(PUSH_IN_APP, inApp)
            }

            AirshipFirebaseIntegration.processMessageSync(context, newPush)
        }

        private const val PUSH_ID = "com.urbanairship.push.PUSH_ID"
        private const val PUSH_CANONICAL_ID = "com.urbanairship.push.CANONICAL_PUSH_ID"
        private const val PUSH_ALERT = "com.urbanairship.push.ALERT"
        private const val PUSH_METADATA = "com.urbanairship.metadata"
        private const val PUSH_IN_APP = "com.urbanairship.in_app"

        /**
         * Builds a numeric string of the given length and parses it as a Long. The first digit is
         * 1 to 9, so the result keeps every digit; for example, length 4 yields 1000 to 9999. A
         * length of 0 fails when writing nums[0], and a length above 18 may overflow toLong.
         */
        fun generateRandom(length: Int): Long {
            val rand = Random()
            val nums = CharArray(length)
            nums[0] = (rand.nextInt(9) + '1'.code).toChar()
            for (i in 1 until length) {
                nums[i] = (rand.nextInt(10) + '0'.code).toChar()
            }
            return String(nums).toLong()
        }

        /**
         * Sample in-app payload for a top banner, suitable as the inApp argument of
         * sendAirshipPush.
         */
        const val IN_APP_MESSAGE_EXAMPLE_1 = "{\"actions\":{},\"display\":{\"alert\":\"In App Message Test\",\"type\":\"banner\",\"primary_color\":\"#00467F\",\"secondary_color\":\"#FFFFFF\",\"position\":\"top\"},\"expiry\":\"2022-11-24T16:04:46\"}"

        fun displayInAppMessage(message: InAppMessage) {
            // The trigger fires on an active session with a goal of 1.0, so a single active
            // session is enough to show the message.
            val inAppSchedule = Schedule.newBuilder(message)
                .addTrigger(Triggers.newActiveSessionTriggerBuilder().setGoal(1.0).build())
                .build()

            InAppAutomation.shared().schedule(inAppSchedule)

            // The listener is added after scheduling and stays registered until a message with
            // this schedule's id is displayed.
            InAppAutomation.shared().inAppMessageManager.addListener(object: InAppMessageListener {
                override fun onMessageDisplayed(scheduleId: String, message: InAppMessage) {
                    if (scheduleId == inAppSchedule.id) {
                        InAppAutomation.shared().inAppMessageManager.removeListener(this)
                    }
                }

                override fun onMessageFinished(
                    scheduleId: String,
                    message: InAppMessage,
                    resolutionInfo: ResolutionInfo
                ) {

                }
            })
        }
    }
}
