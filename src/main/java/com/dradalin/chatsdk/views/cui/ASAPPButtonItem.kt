package com.dradalin.chatsdk.views.cui

import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.actions.ASAPPAction
import org.json.JSONObject

/**
 * A button shown in or under a message (quick reply, message button, component button): its
 * title and the action it performs. A transient button belongs to the latest message only and is
 * hidden once newer messages arrive; a perform-immediately button runs its action as soon as the
 * message is shown.
 */
class ASAPPButtonItem(
    val title: String,
    val action: ASAPPAction,
    val isTransient: Boolean = false,
    val isPerformImmediately: Boolean = false,
) {
    override fun toString(): String = "ASAPPButtonItem(title=$title, action=$action)"

    companion object {
        private const val TAG = "ASAPPButtonItem"

        /**
         * Null when the json is missing, has no title or no supported action. A missing
         * "isTransient" takes [defaultTransientValue].
         */
        fun fromJSON(json: JSONObject?, defaultTransientValue: Boolean = false): ASAPPButtonItem? {
            json ?: return null
            val title = json.optString("title")
            val action = ASAPPAction.fromJSON(json.optJSONObject("action"))
            if (title.isEmpty() || action == null) {
                ASAPPLog.w(TAG, "(fromJSON) invalid button: $json")
                return null
            }
            return ASAPPButtonItem(
                title = title,
                action = action,
                isTransient = json.optBoolean("isTransient", defaultTransientValue),
                isPerformImmediately = json.optBoolean("performImmediately", false),
            )
        }
    }
}
