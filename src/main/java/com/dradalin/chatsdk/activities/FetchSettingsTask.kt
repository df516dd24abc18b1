/*
 * Returns the SDK settings from the chat activity's repository, suspending meanwhile.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.models.SDKSettings

internal suspend fun ASAPPChatActivity.fetchSettings(): SDKSettings {
    return chatRepository.getSDKSettings()
}
