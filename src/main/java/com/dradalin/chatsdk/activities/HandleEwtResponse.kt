/*
 * Forwards EWT data to the activity's handler; private to this file.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.state.EwtData

private suspend fun ASAPPChatActivity.handleEwtResponse(data: EwtData) {
    onEwtResponseReceived(data)
}
