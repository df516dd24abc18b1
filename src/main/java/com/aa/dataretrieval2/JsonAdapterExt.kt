package com.aa.dataretrieval2

import com.squareup.moshi.JsonAdapter

/**
 * Parses [json], or returns null when it is not valid for this adapter.
 */
fun <T> JsonAdapter<T>.fromJsonOrNull(json: String): T? =
    try {
        fromJson(json)
    } catch (e: Exception) {
        null
    }
