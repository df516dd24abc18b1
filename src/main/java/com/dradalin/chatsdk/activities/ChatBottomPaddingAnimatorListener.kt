/*
 * When an animation ends, scrolls the chat messages view to its bottom item, passing `true` to
 * `scrollToBottomItem`.
 */
package com.dradalin.chatsdk.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.dradalin.chatsdk.views.chat.ASAPPChatMessagesView

class ChatBottomPaddingAnimatorListener internal constructor(private val view: ASAPPChatMessagesView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.scrollToBottomItem(true)
    }
}
