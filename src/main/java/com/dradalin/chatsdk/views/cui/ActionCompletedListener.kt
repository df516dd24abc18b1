package com.dradalin.chatsdk.views

import com.dradalin.chatsdk.actions.ASAPPAction

/**
 * Callback that receives the action once it has completed.
 */
interface ActionCompletedListener {
    fun reactToActionCompleted(eventAction: ASAPPAction)
}
