package com.dorvomex.sdk.llprivate

/**
 * Failure inside the SDK, reported to the host app through the failure and warning listeners.
 */
open class LLException(message: String, cause: Throwable? = null) : Exception(message, cause)
