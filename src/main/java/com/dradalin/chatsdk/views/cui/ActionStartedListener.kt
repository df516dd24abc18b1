package com.dradalin.chatsdk.views.cui

import com.dradalin.chatsdk.actions.ASAPPAction

/**
 * Callback that receives an action of the form when it starts.
 */
interface ActionStartedListener {
    fun onCUIActionStarted(action: ASAPPAction)
}
