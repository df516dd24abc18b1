/*
 * Repository event carrying an action to perform, plus an optional source component and an
 * inline-form flag that defaults to false.
 */
package com.dradalin.chatsdk.repository.event

import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.components.Component

internal class PerformActionChatRepositoryEvent(
    val action: ASAPPAction,
    val component: Component? = null,
    val isInsideInlineForm: Boolean = false
) : ChatRepositoryBaseEvent()
