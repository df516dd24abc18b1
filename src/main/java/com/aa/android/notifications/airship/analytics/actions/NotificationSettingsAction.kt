/*
 * An Airship action that, when run, calls ExternalIntentUtil.openNotificationSettings with the app
 * context from AALibUtils.
 */
package com.aa.android.notifications.airship.analytics.actions

import com.aa.android.aabase.AALibUtils
import com.aa.util2.intents.ExternalIntentUtil
import com.urbanairship.actions.Action
import com.urbanairship.actions.ActionArguments
import com.urbanairship.actions.ActionResult

class NotificationSettingsAction : Action() {
    override fun perform(arguments: ActionArguments): ActionResult {
        ExternalIntentUtil.openNotificationSettings(AALibUtils.get().context)
        // Returns no value to Airship; the side effect above is the whole outcome.
        return ActionResult.newEmptyResult()
    }

    override fun acceptsArguments(arguments: ActionArguments): Boolean {
        return super.acceptsArguments(arguments)
    }
}
