/*
 * Mutable holder for the inputs used when entering chat. Initiation defaults to DEFAULT.
 */
package com.dradalin.chatsdk.repository

import com.dradalin.chatsdk.api.model.EnterChatParams

class EnterChatData(
    var proactiveData: String? = null,
    var asappIntent: Map<String, Any?>? = null,
    var initiation: EnterChatParams.Initiation = EnterChatParams.Initiation.DEFAULT,
)
