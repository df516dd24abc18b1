/*
 * Repository event with an optional live-chat flag that stays null unless the caller supplies it.
 */
package com.dradalin.chatsdk.repository.event

internal class CurrentMessagesFetchedEvent(val isLiveChat: Boolean? = null) :
    ChatRepositoryBaseEvent()
