package com.aa.authentication2

/**
 * Raised when the login service rejects the supplied login id, last name or password.
 */
class InvalidCredentialsException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
