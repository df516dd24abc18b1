/*
 * Turns a JSON string into an instance of the requested class with a Moshi adapter, returning null
 * if parsing throws any Exception.
 */
package com.aa.data2

import com.squareup.moshi.Moshi

import javax.inject.Inject

class DefaultJsonDeserializer @Inject constructor(private val moshi: Moshi) : JsonDeserializer {

    override fun <T> deserializeObject(json: String?, expectedClass: Class<T>): T? {
        val jsonAdapter = moshi.adapter<T>(expectedClass)
        return try {
            jsonAdapter.fromJson(json)
        } catch (e: Exception) {
            null
        }
    }

}
