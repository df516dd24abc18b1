/*
 * Plain exception that carries a message and an optional cause.
 */
package com.aa.android.util

class CustomReportingException(message: String, cause: Throwable?) : Exception(message, cause)
