/*
 * Wraps a SharedPreferences instance, built only through from, with typed getters that return the
 * stored value or the caller's default. The save and remove methods each open a fresh editor and
 * commit synchronously, returning commit's success flag.
 */
package com.aa.android.aabase.util

import android.content.SharedPreferences

/**
 * A simple way to use the [SharedPreferences] classes for saving and retrieving data from persisted
 * memory.
 * Create instances with [from].
 */
class PrefHelper private constructor(val preferences: SharedPreferences) {

    /**
     * Each call returns a new editor, and its changes persist only once the caller applies or
     * commits it.
     */
    fun edit(): SharedPreferences.Editor = preferences.edit()

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    fun getString(key: String, defValue: String?): String? =
        preferences.getString(key, defValue)

    fun getLong(key: String, defaultValue: Long): Long =
        preferences.getLong(key, defaultValue)

    fun getSet(key: String, defValue: Set<String>): Set<String>? =
        preferences.getStringSet(key, defValue)

    /**
     * Removes whatever value type is stored under key, not only strings.
     */
    fun removeString(key: String): Boolean = edit().remove(key).commit()

    fun saveBoolean(key: String, value: Boolean): Boolean =
        edit().putBoolean(key, value).commit()

    fun saveInt(key: String, value: Int): Boolean = edit().putInt(key, value).commit()

    fun saveLong(key: String, value: Long): Boolean = edit().putLong(key, value).commit()

    /**
     * Passing a null set removes the key.
     */
    fun saveSet(key: String, set: Set<String>?): Boolean =
        edit().putStringSet(key, set).commit()

    fun saveString(key: String, value: String?): Boolean =
        edit().putString(key, value).commit()

    companion object {
        @JvmStatic
        fun from(prefs: SharedPreferences): PrefHelper = PrefHelper(prefs)
    }
}
