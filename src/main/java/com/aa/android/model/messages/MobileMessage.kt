/*
 * Mutable holder for one mobile message with its occurrence, priority, key, type and dialog text.
 */
package com.aa.android.model.messages

import com.aa.android.model.enums.MessageType

data class MobileMessage(
    var msgOccurence: Int = 0,
    var msgPrioity: Int = 0,
    var msgKey: Int = 0,
    var msgType: MessageType? = null,
    var message: String? = null,
    var msgDialog: String? = null
) {
    /**
     * Sets msgType from a raw string using MessageType.fromString.
     */
    fun setMsgType(sMsgType: String) {
        msgType = MessageType.fromString(sMsgType)
    }
}
