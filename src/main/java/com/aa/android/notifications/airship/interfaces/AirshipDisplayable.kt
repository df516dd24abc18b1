/*
 * Lets a screen show a typed callout and report its screen name.
 */
package com.aa.android.notifications.airship.interfaces

import com.aa.android.widget.callout.CalloutMessageType
import com.aa.android.widget.callout.CalloutType

interface AirshipDisplayable {
    fun displayCallout(calloutType: CalloutType, calloutMessageType: CalloutMessageType)
    fun getScreenName(): String
}
