/*
 * Builds socket events from JSON and reads the chat message each one yields through chatMessage,
 * which is null when the event should not appear in the list. The assertions cover the reply flag,
 * text, sender ids, quick replies, buttons and send time.
 */
package com.dradalin.chatsdk.chatmessages

import com.dradalin.chatsdk.events.ASAPPEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Socket events as the message list receives them: which events become messages, who sent them,
 * and which quick replies and buttons they carry.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageFromEventTest {

    /**
     * Builds one quick reply or button entry whose action is a treewalk with the given
     * classification.
     */
    private fun treewalk(title: String, classification: String) =
        """{"title":"$title","action":{"type":"treewalk","content":{"classification":"$classification"}}}"""

    /**
     * EventJSON holds the payload as a quoted JSON string, not a nested object. The parse result
     * is asserted non-null.
     */
    private fun event(type: Int, flags: Int, json: String): ASAPPEvent =
        ASAPPEvent.fromJSONString(
            """{"EventId":"e1","EventTime":1700000000000000,"EventType":$type,"EventFlags":$flags,""" +
                """"EventJSON":${org.json.JSONObject.quote(json)}}"""
        )!!

    @Test
    fun botReplyKeepsTextAndOnlyTheFirstValidQuickReplySet() {
        // The first quick-reply set has one treewalk entry and one with no action. The second set
        // is also well formed, yet only the first set's valid entry is expected.
        val payload = """{"ClientMessage":{"text":"What do you need?",""" +
            """"quickReplies":{"first":[${treewalk("Bags", "BAGS")},{"title":"No action"}],""" +
            """"second":[${treewalk("Seats", "SEATS")}]},""" +
            """"buttons":[${treewalk("Talk to an agent", "AGENT")}]}}"""

        // With this type and flags the message is expected to be a reply of type SRS.
        val message = event(type = 22, flags = 0, json = payload).chatMessage!!

        assertTrue(message.isReply)
        assertEquals(ASAPPChatMessage.Type.SRS, message.type)
        assertEquals("What do you need?", message.text)
        assertEquals(listOf("Bags"), message.quickReplies.map { it.title })
        // Quick replies are expected to be transient and buttons not.
        assertTrue(message.quickReplies.single().isTransient)
        assertFalse(message.messageButtons.single().isTransient)
        // EventTime here is in microseconds, and sendDate is expected to hold it divided by 1000
        // as milliseconds.
        assertEquals(1_700_000_000_000L, message.sendDate.time)
    }

    @Test
    fun customerTextIsNotAReplyAndBlankPayloadsAreNoMessage() {
        // The same type with flags 1 is expected to be the customer's own message, not a reply,
        // and it keeps its UIMessageID.
        val sent = event(type = 1, flags = 1, json = """{"Text":"hello","UIMessageID":"ui-7"}""").chatMessage!!
        assertFalse(sent.isReply)
        assertEquals("ui-7", sent.uiMessageId)

        // Whitespace-only text yields no message.
        assertNull(event(type = 1, flags = 0, json = """{"Text":"   "}""").chatMessage)
        // Ephemeral events (type 0 with an ephemeral type) never show as messages.
        val typing = ASAPPEvent(eventType = 0, ephemeralType = 2, eventJSON = """{"Text":"typing"}""")
        assertNull(typing.chatMessage)
    }
}
