package com.aa.util2.data

import com.aa.data2.entity.config.resource.messaging.MessagingCallout

/**
 * Checks on the configured home screen message.
 */
object MessagingCalloutUtil {

    /**
     * True when there is no home screen callout, or it has neither title nor body.
     */
    @JvmStatic
    fun isEmpty(messagingCallout: MessagingCallout?): Boolean {
        val callout = messagingCallout?.homeScreenCallout ?: return true
        return callout.title.isNullOrBlank() && callout.body.isNullOrBlank()
    }
}
