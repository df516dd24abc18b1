/*
 * Builds the context data maps sent with Airship analytics under amr.* keys. One pair of builders
 * describes an in-app automation message, marking it as viewed or recording how it was resolved.
 * The other describes a message center read using fixed values. Both add the campaign extra as the
 * third label.
 */
package com.aa.android.notifications.airship.analytics

import com.urbanairship.iam.InAppMessage
import com.urbanairship.iam.ResolutionInfo
import com.urbanairship.messagecenter.Message

object AirshipContextDataBuilder {
    private const val KEY_PAGE_NAME = "amr.page_name"
    private const val KEY_CHANNEL = "amr.channel"
    private const val KEY_EVENT_CATEGORY = "amr.event_category"
    private const val KEY_EVENT_NAME = "amr.event_name"
    private const val KEY_EVENT_ACTION = "amr.event_action"
    private const val KEY_EVENT_LABEL = "amr.event_label"
    private const val KEY_EVENT_LABEL2 = "amr.event_label2"
    private const val KEY_EVENT_LABEL3 = "amr.event_label3"
    private const val KEY_AIRSHIP_GRP_ID = "amr.airship_group_id"
    fun build(scheduleId: String, message: InAppMessage): MutableMap<String, Any> {
        return build(scheduleId, message, null)
    }

    fun build(scheduleId: String, message: InAppMessage, info: ResolutionInfo?): MutableMap<String, Any> {
        // With no current screen, the page name is an empty string.
        val currentscreen = AirshipManager.currentScreenName ?: ""
        val data = hashMapOf<String, Any>(
                KEY_PAGE_NAME to currentscreen,
                KEY_EVENT_CATEGORY to "airship",
                KEY_EVENT_NAME to "in-app automation")

        // Falls back to "view" when there is no resolution, or a button click without button info
        info?.let {
            data[KEY_EVENT_ACTION] = it.type
            // For a button click with button info, the button id becomes label2 and the action
            // stays button_click. Any other resolution keeps its own type as the action.
            when (it.type) {
                "button_click" -> it.buttonInfo?.let { buttonInfo ->
                    data[KEY_EVENT_LABEL2] = buttonInfo.id
                }
                else -> Unit
            }
        } ?: run {
            data[KEY_EVENT_ACTION] = "view"
        }

        data[KEY_EVENT_LABEL] = message.type
        // A missing campaign extra gives an empty label.
        data[KEY_EVENT_LABEL3] = (message.extras["campaign"]?.getString("") ?: "")
        data[KEY_AIRSHIP_GRP_ID] = scheduleId
        return data
    }

    fun build(message: Message?): MutableMap<String, Any> {
        val data = hashMapOf<String, Any>(
                KEY_PAGE_NAME to "Notification Center",
                KEY_CHANNEL to "Content",
                KEY_EVENT_CATEGORY to "airship",
                KEY_EVENT_NAME to "in-app automation",
                KEY_EVENT_ACTION to "read",
                KEY_EVENT_LABEL to "message center",
                KEY_EVENT_LABEL2 to ""
        )

        // Label3 is the only value taken from the message; a null message still yields the fixed
        // map.
        data[KEY_EVENT_LABEL3] = (message?.extras?.getString("campaign") ?: "")
        return data
    }
}
