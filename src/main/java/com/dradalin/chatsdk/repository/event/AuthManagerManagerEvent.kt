package com.dradalin.chatsdk.repository.event

/**
 * Authentication problems the chat screen has to show or recover from.
 */
sealed class AuthManagerManagerEvent

object AuthTokenExpiredErrorEvent : AuthManagerManagerEvent()

object IdentifiedAuthTokenNotFoundErrorEvent : AuthManagerManagerEvent()

object AnonymousAuthTokenNotFoundErrorEvent : AuthManagerManagerEvent()

object LoginRequiredEvent : AuthManagerManagerEvent()
