package com.dradalin.chatsdk.repository.storage

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * The SDK's persistent key-value store (encrypted shared preferences). Objects are kept as Gson
 * JSON; storing null removes the key.
 */
class Storage(
    @PublishedApi internal val sharedPreferences: SharedPreferences,
    @PublishedApi internal val gson: Gson,
) {
    /**
     * The object stored under [key], or null when nothing (or something unreadable) is stored.
     */
    inline fun <reified T> getObject(key: String): T? {
        val json = sharedPreferences.getString(key, null) ?: return null
        return try {
            gson.fromJson(json, T::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun setObject(key: String, value: Any?) {
        sharedPreferences.edit().apply {
            if (value == null) remove(key) else putString(key, gson.toJson(value))
        }.apply()
    }

    fun getString(key: String): String? = sharedPreferences.getString(key, null)

    fun setString(key: String, value: String?) {
        sharedPreferences.edit().apply {
            if (value == null) remove(key) else putString(key, value)
        }.apply()
    }
}
