package com.aa.dataretrieval2

/**
 * Raised when a data request is run on the main thread.
 */
class MainThreadException(message: String) : Exception(message)
