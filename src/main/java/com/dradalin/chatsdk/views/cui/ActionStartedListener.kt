package com.dradalin.chatsdk.views

/**
 * Callback with no arguments, invoked when an action is performed.
 */
interface ActionPerformedListener {
    fun reactToActionPerformed()
}
