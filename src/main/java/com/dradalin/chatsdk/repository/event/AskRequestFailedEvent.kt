/*
 * Singleton repository event with no fields; one shared instance serves every emission.
 */
package com.dradalin.chatsdk.repository.event

internal object AskRequestFailedEvent : ChatRepositoryBaseEvent()
