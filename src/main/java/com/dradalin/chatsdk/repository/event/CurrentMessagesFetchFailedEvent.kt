/*
 * Singleton repository event with no fields; only its type tells listeners what happened.
 */
package com.dradalin.chatsdk.repository.event

internal object CurrentMessagesFetchFailedEvent : ChatRepositoryBaseEvent()
