package com.aa.data2.storedvalue.entity

/**
 * Error body of the stored value services.
 */
data class ResponseError(
    val errorTitle: String? = null,
    val errorMessage: String? = null
)
