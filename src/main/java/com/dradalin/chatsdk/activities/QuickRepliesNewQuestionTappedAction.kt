/*
 * Restarts the chat when the new-question quick reply is tapped, then records the new question in
 * the store.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.state.DidAskNewQuestion
import java.util.concurrent.CancellationException

internal class QuickRepliesNewQuestionTappedAction(
    private val activity: ASAPPChatActivity
) {
    suspend fun execute() {

        try {
            // restart the chat
            activity.chatRepository.makeAskRequest()
            activity.store.dispatch(DidAskNewQuestion)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still stops; any other failure goes to the
            // activity's failure handler.
            if (e is CancellationException) throw e
            activity.onActionFailed()
        }
        // Runs after success or a handled failure, but is skipped on cancellation.
        activity.binding.quickRepliesView.resetRestartButtonContainer()
    }
}
