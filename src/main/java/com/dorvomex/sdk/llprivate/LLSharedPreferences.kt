/*
 * Persists small SDK values in one private SharedPreferences file. Boolean and String values
 * addressed by a string resource ID are stored as Gson-encoded JSON text. Queue-subtype selections
 * and recent search results are stored as caller-supplied JSON under keys built from a resource
 * template plus an ID. Every call resolves the application context through
 * llConfig().requireApplicationContext(), and writes use apply(), so they are visible in memory at
 * once and reach disk later.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.GsonBuilder
import com.dorvomex.sdk.R

/**
 * Holds no state of its own and fetches the SharedPreferences instance again on every call, so
 * separate instances of this class read and write the same data.
 */
class LLSharedPreferences {

    // SharedPreferences Elements

    fun loadBooleanSharedPreference(keyResourceId: Int): Boolean {
        val sharedPreferences = getSharedPreferences()
        val key = llConfig().requireApplicationContext().getString(keyResourceId)
        val value_json = sharedPreferences.getString(key, null)
        // A missing key throws instead of returning a default, so callers that cannot be sure the
        // value was saved should check sharedPreferenceForKeyExists first.
        if (value_json != null) {
            val value = GsonBuilder().create().fromJson(value_json, Boolean::class.java)
            return value
        } else {
            throw IllegalArgumentException("No existing shared preference for key [${key}]")
        }
    }

    fun loadStringSharedPreference(keyResourceId: Int): String {
        val sharedPreferences = getSharedPreferences()
        val key = llConfig().requireApplicationContext().getString(keyResourceId)
        val value_json = sharedPreferences.getString(key, null)
        if (value_json != null) {
            val value = GsonBuilder().create().fromJson(value_json, String::class.java)
            // Saving a null string stores the text null, which Gson decodes back to null. That
            // case is reported separately from a key that was never saved.
            return value ?: throw IllegalArgumentException("Null shared preference for key [${key}]")
        } else {
            throw IllegalArgumentException("No existing shared preference for key [${key}]")
        }
    }

    /** @return Null if no SharedPreferences exist for the given queueTypeId */
    fun loadQueueSubtypesSelected_json(queueTypeId: String): String? {
        val sharedPreferences = getSharedPreferences()
        val key = computeQueueSubtypesSelected_jsonSharedPreferenceKey(queueTypeId)
        return sharedPreferences.getString(key, null)
    }

    /** @return Null if no SharedPreferences exist for the given key */
    fun loadSearchResults_RecentSearchResults_Data_json(venueId: String): String? {
        val sharedPreferences = getSharedPreferences()
        val key = computeSearchResults_RecentSearchResults_Data_JsonSharedPreferenceKey(venueId)
        return sharedPreferences.getString(key, null)
    }

    fun purgeDorvoMexSharedPreferences() {
        try {

            val sharedPreferencesEditor = getSharedPreferencesEditor()

            // clear() removes every key in this file, covering both the resource-keyed values and
            // the per-ID JSON entries.
            sharedPreferencesEditor.clear() // clear all SharedPreferences for DorvoMex SDK
            sharedPreferencesEditor.apply()

        } catch (exception: Exception) {

            // Failures are only logged, so a purge never throws to its caller.
            llLogWarning(exception)
        }
    }

    fun saveBooleanSharedPreference(keyResourceId: Int, value: Boolean) {
        // Gson encodes the value as JSON text, for example true is stored as true, and
        // loadBooleanSharedPreference decodes it back the same way.
        val value_json = GsonBuilder().create().toJson(value, Boolean::class.java)
        val key = llConfig().requireApplicationContext().getString(keyResourceId)
        saveSharedPreferenceKeyValuePair(key, value_json)
    }

    fun saveStringSharedPreference(keyResourceId: Int, value: String?) {
        // For example, "abc" is stored with its quotes as "abc", while null is stored as null.
        val value_json = GsonBuilder().create().toJson(value, String::class.java)
        val key = llConfig().requireApplicationContext().getString(keyResourceId)
        saveSharedPreferenceKeyValuePair(key, value_json)
    }

    fun saveQueueSubtypesSelected_json(queueTypeId: String, secTypes_json: String) {
        val key = computeQueueSubtypesSelected_jsonSharedPreferenceKey(queueTypeId)
        // The JSON is stored exactly as passed, without Gson encoding, so the load method returns
        // the same text unchanged.
        saveSharedPreferenceKeyValuePair(key, secTypes_json)
    }

    fun saveSearchResults_RecentSearchResults_Data_json(venueId: String, searchResults_RecentSearchResults_Data_json: String) {
        val key = computeSearchResults_RecentSearchResults_Data_JsonSharedPreferenceKey(venueId)
        saveSharedPreferenceKeyValuePair(key, searchResults_RecentSearchResults_Data_json)
    }

    fun sharedPreferenceForKeyExists(keyResourceId: Int): Boolean {
        val sharedPreferences = getSharedPreferences()
        val key = llConfig().requireApplicationContext().getString(keyResourceId)
        val value_json = sharedPreferences.getString(key, null)
        // This only checks that the key is present, so a stored null string counts as existing and
        // loadStringSharedPreference can still throw for it.
        return value_json != null
    }

    // Private Functions

    private fun computeQueueSubtypesSelected_jsonSharedPreferenceKey(venueId: String): String {
        // The ID is formatted into the resource template, which gives each ID its own key in the
        // same file.
        val key = llConfig().requireApplicationContext().getString(R.string.ll_shared_preferences_key_security_types_selected_data_for_queuetype, venueId)
        return key
    }

    private fun computeSearchResults_RecentSearchResults_Data_JsonSharedPreferenceKey(venueId: String): String {
        val key = llConfig().requireApplicationContext().getString(R.string.ll_shared_preferences_key_recent_search_results_data_for_venue, venueId)
        return key
    }

    private fun getSharedPreferences(): SharedPreferences {
        // The file name comes from a format resource filled with the fixed argument "2". Changing
        // that argument would point every method at a different file.
        val sharedPreferencesFileName = llConfig().requireApplicationContext().getString(R.string.ll_shared_preferences_file_name, "2")
        return llConfig().requireApplicationContext().getSharedPreferences(
            sharedPreferencesFileName, Context.MODE_PRIVATE)
    }

    private fun getSharedPreferencesEditor(): SharedPreferences.Editor {
        val sharedPreferences = getSharedPreferences()
        return sharedPreferences.edit()
    }

    private fun saveSharedPreferenceKeyValuePair(key: String, value_json: String) {
        val sharedPreferencesEditor = getSharedPreferencesEditor()
        sharedPreferencesEditor.putString(key, value_json)
        // apply() does not report disk-write failures, so a save can fail without the caller
        // knowing.
        sharedPreferencesEditor.apply()
    }

}
