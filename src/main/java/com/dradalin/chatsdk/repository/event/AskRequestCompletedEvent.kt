/*
 * Singleton repository event with no data, matched by identity rather than by contents.
 */
package com.dradalin.chatsdk.repository.event

internal object AskRequestCompletedEvent : ChatRepositoryBaseEvent()
