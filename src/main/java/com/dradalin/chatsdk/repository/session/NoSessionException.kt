package com.dradalin.chatsdk.repository.session

/**
 * Authentication gave no usable session.
 */
object NoSessionException : IllegalStateException("No valid session")
