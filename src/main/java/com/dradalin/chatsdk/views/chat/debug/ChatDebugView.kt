package com.dradalin.chatsdk.views.chat.debug

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dradalin.chatsdk.databinding.AsappChatDebugViewBinding

/**
 * The chat's debug panel (auth, socket, conversation and UI state). UI debugging is no longer
 * offered (see ASAPP.uiDebuggingEnabled), so the panel stays hidden.
 */
class ChatDebugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        AsappChatDebugViewBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE
    }
}
