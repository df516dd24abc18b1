/*
 * Callback that receives an ASAPPAction once its CUI action completes.
 */
package com.dradalin.chatsdk.views.cui

import com.dradalin.chatsdk.actions.ASAPPAction

interface ActionCompletedListener {
    fun onCUIActionCompleted(action: ASAPPAction)
}
