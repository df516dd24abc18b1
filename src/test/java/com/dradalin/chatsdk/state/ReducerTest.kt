/*
 * Folds actions through UIState.reduce, starting from UIState.default, and checks the inputState
 * and conversationState that result. Bot replies are built as real chat messages from events, so
 * the reducer sees the quick replies exactly as the message parser produces them.
 */
package com.dradalin.chatsdk.state

import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.events.ASAPPEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * How the chat input follows the conversation: quick replies of the last bot reply, the wait after
 * a tap, live chat and calls.
 */
@RunWith(RobolectricTestRunner::class)
class ReducerTest {

    /**
     * Events get an id made from their type and zero flags, which is all reduce needs from them
     * here.
     */
    private fun event(type: Int, json: String) = ASAPPEvent(
        eventId = "e$type", eventType = type, eventFlags = 0, eventJSON = json,
    )

    /**
     * Type 22 events are used for bot replies, and their chatMessage is asserted non-null.
     */
    private fun reply(json: String): ASAPPChatMessage = event(22, json).chatMessage!!

    /**
     * A reply carrying a single treewalk quick reply, built with org.json so the nesting matches
     * what the parser reads.
     */
    private val quickReplyMessage = reply(
        JSONObject()
            .put("text", "Choose")
            .put(
                "quickReplies",
                org.json.JSONArray().put(
                    JSONObject().put("title", "Bags").put(
                        "action",
                        JSONObject().put("type", "treewalk").put("content", JSONObject().put("classification", "BAGS")),
                    )
                )
            ).toString()
    )

    /**
     * Applies the actions left to right, each reduce taking the previous result, so the order of
     * the arguments is the order of events.
     */
    private fun UIState.after(vararg actions: Action) = actions.fold(this) { state, action -> state.reduce(action) }

    @Test
    fun quickReplyTapWaitsForTheBotAndItsAnswerRestoresTheInput() {
        val shown = UIState.default.after(EnterChatSuccess, MessageReceived(quickReplyMessage))
        assertEquals(InputState.QuickRepliesAndNewQuestion, shown.inputState)

        // A tap first moves to TemporaryQRInset. Only a later DidWaitInInsetState moves on to
        // InsetAndNewQuestion.
        val tapped = shown.after(QuickReplyTapped(quickReplyMessage.quickReplies.single()))
        assertEquals(InputState.TemporaryQRInset, tapped.inputState)
        assertEquals(InputState.InsetAndNewQuestion, tapped.after(DidWaitInInsetState).inputState)

        // A reply with userCanTypeResponse true, received after the tap, restores the Composer
        // input.
        val answered = tapped.after(MessageReceived(reply("""{"text":"Sure","userCanTypeResponse":true}""")))
        assertEquals(InputState.Composer, answered.inputState)
    }

    @Test
    fun agentJoiningAndACallMoveTheConversationAndBack() {
        // A type 3 event after entering chat switches to LIVE_CHAT with the composer shown.
        val live = UIState.default.after(EnterChatSuccess, EventReceived(event(3, "{}")))
        assertEquals(ConversationState.LIVE_CHAT, live.conversationState)
        assertEquals(InputState.Composer, live.inputState)

        // A call empties the input, and ending the call keeps the conversation in LIVE_CHAT.
        val inCall = live.after(CallInProgressStarted)
        assertEquals(InputState.Empty, inCall.inputState)
        assertEquals(ConversationState.LIVE_CHAT, inCall.after(CallInProgressEnded).conversationState)

        // The end of the conversation goes back to the bot.
        assertEquals(ConversationState.SRS, live.after(EventReceived(event(4, "{}"))).conversationState)
    }
}
