package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.views.cui.ASAPPButtonItem

/**
 * True only for buttons flagged to perform immediately.
 */
internal object TriggerActionIfNeeded : (ASAPPButtonItem) -> Boolean {
    override fun invoke(buttonItem: ASAPPButtonItem): Boolean = buttonItem.isPerformImmediately
}
