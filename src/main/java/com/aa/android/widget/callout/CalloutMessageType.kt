/*
 * Closed set of callout text layouts, one subclass for each combination of message, body and call
 * to action, so a when over it can be exhaustive.
 */
package com.aa.android.widget.callout

sealed class CalloutMessageType {
    class None : CalloutMessageType()
    class BodyOnly(val body: String) : CalloutMessageType()
    class CallToActionOnly(val callToAction: String) : CalloutMessageType()
    class MessageAndBody(val message: String, val body: String) : CalloutMessageType()
    class MessageAndCallToAction(val message: String, val callToAction: String) : CalloutMessageType()
    /**
     * Takes title and actionUrl but exposes them as message and callToAction, matching the
     * property names of the other variants.
     */
    class MessageBodyAndCallToAction(title: String, val body: String, actionUrl: String) : CalloutMessageType() {
        val message: String = title
        val callToAction: String = actionUrl
    }
}
