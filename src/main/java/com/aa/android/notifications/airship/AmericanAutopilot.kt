package com.aa.android.notifications.airship

import android.app.Application
import com.aa.android.notifications.airship.analytics.AirshipManager
import com.aa.android.notifications.airship.listener.AirshipInAppMessageListener
import com.urbanairship.UAirship
import javax.inject.Inject

/**
 * Starts the push and in-app messaging SDK for the app: take-off, then the app's in-app message
 * listener and the member's default tags.
 */
class AmericanAutopilot @Inject constructor(
    private val inAppMessageListener: AirshipInAppMessageListener
) {

    fun takeOff(application: Application) {
        UAirship.takeOff(application)
        AirshipManager.registerListeners(inAppMessageListener)
        AirshipManager.configureDefaultTags()
    }
}
