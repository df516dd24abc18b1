package com.aa.android.widget.multimessage

import android.content.Context
import android.view.View

/** One entry of a multi-message dialog's result list: it builds its own row view. */
interface MessageProvider {
    fun getView(context: Context): View
}

/** Name under which the store's message lists use [MessageProvider]. */
typealias MessageTypeProvider = MessageProvider
