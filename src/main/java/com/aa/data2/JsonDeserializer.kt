package com.aa.data2

/**
 * Turns a JSON text into an object of the expected class; null when it cannot.
 */
interface JsonDeserializer {
    fun <T> deserializeObject(json: String?, expectedClass: Class<T>): T?
}
