/*
 * Holds SDK-wide settings in one shared mutable instance and reacts when a few of them change.
 * Assigning applicationContext or analyticsServerType schedules the analytics event synchronizer,
 * but only once a context is set and the server type is not NONE. A new accountID may produce a
 * new install ID, and changing the server type needs accountID to be set first. Analytics user
 * properties are kept as one JSON string in shared preferences. Each change rewrites that string
 * and logs the app and user properties.
 */
package com.dorvomex.sdk.llpublic

import android.content.Context
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLSharedPreferences
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventSynchronizer
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsServerType
import com.dorvomex.sdk.llprivate.createAnalyticsEventJSONStringAppAndUserProperties
import com.dorvomex.sdk.llprivate.isValidAnalyticsUserPropertyKey
import com.dorvomex.sdk.llprivate.isValidAnalyticsUserPropertyValue
import com.dorvomex.sdk.llprivate.llCacheDirForDorvoMex
import com.dorvomex.sdk.llprivate.llPrivateDI
import com.dorvomex.sdk.llprivate.logAnalyticsEvent
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class LLConfiguration {

    companion object {
        /**
         * Declared var, so the shared instance itself can be replaced.
         */
        var singleton = LLConfiguration()
    }

    var applicationContext : Context? = null
        set(value) {
            field = value
            // Runs on every assignment, including the same value again; assigning null schedules
            // nothing.
            maybeScheduleAnalyticsEventSynchronizer()
        }
    var doLogHTTP = false
    var doLogMapbox = false
    var doShowAboutOnShake = false

    var grabStyles: Any? = null
    var grabCustomerId: String? = null

    var doPreventDebouncingAnalyticsEvents = false

    /**
     * The property type is nullable, so it reads null until first assigned, but the setter rejects
     * null. Assigning the current value again skips the install ID step.
     */
    var accountID: String? = null
        set(value) {
            if (value == null) {
                throw IllegalArgumentException("DorvoMex accountID cannot be set to null")
            }
            if (field != value) {
                field = value

                // A changed account may need a new install ID.
                runBlocking {
                    llPrivateDI().installIDGenerator.maybeGenerateNewInstallID(value)
                }
            }
        }

    var assetStage = "PROD"
    var llUIThemeDefaultFilePathRelativeToAssetsDir = "dorvomex/lluithemes/default.json"
    var llUIThemeDarkFilePathRelativeToAssetsDir = "dorvomex/lluithemes/dark.json"
    var customActionsFilePathRelativeToAssetsDir = "dorvomex/llplaces/defaultLLCustomActions.json"

    var cachePrimer: List<String>? = listOf("gate")

    var maxSearchResults = 20

    var distanceFromCurrentLocationToNavPathRequiredToRecalculateRouteInMeters = 10

    var cameraAnimationDurationMilliseconds: Long = 250

    var darkMode = false

    var hideDirectionsSummaryControls = false
    var hideDirectionsSummaryAccessibilityControls = false

    var hideMapControls = false

    var preventInitialPanAndZoom = false

    var preventInfinitelyRepeatingAnimations = false

    var analyticsServerType = AnalyticsServerType.PRODUCTION
        set(value) {
            if (field != value) {
                // Checked before the assignment, so with no accountID this throws and the server
                // type stays unchanged.
                requireAccountID()

                field = value
                // Switching to NONE schedules nothing; this setter cancels nothing already
                // scheduled.
                maybeScheduleAnalyticsEventSynchronizer()

                // Log the app and user properties under the new analytics server type.
                runBlocking {
                    logAnalyticsEvent(createAnalyticsEventJSONStringAppAndUserProperties())
                }
            }
        }

    /**
     * requireNotNull throws IllegalArgumentException with this message when accountID is null;
     * otherwise returns it as non-null.
     */
    fun requireAccountID(): String {
        return requireNotNull(accountID) { "LLConfiguration.accountID must be set before calling any LocusMaps Android SDK APIs" }
    }

    fun requireApplicationContext(): Context {
        return requireNotNull(applicationContext) { "LLConfiguration.applicationContext must be set before calling any LocusMaps Android SDK APIs" }
    }

    private fun maybeScheduleAnalyticsEventSynchronizer() {
        // Copied to a local so the null check smart-casts; the mutable property itself cannot be
        // smart-cast.
        val localApplicationContext = applicationContext
        if (localApplicationContext != null && analyticsServerType != AnalyticsServerType.NONE) {
            AnalyticsEventSynchronizer.scheduleAnalyticsEventSynchronizer(localApplicationContext)
        }
    }

    private suspend fun saveAnalyticsUserPropertiesToSharedPreferencesAndLogAnalyticsEventAppAndUserProperties(analyticsUserPropertiesJSONObject: JSONObject) {
        // Replaces the whole stored property set rather than merging into it.
        LLSharedPreferences().saveStringSharedPreference(R.string.ll_shared_preferences_key_analyticsUserProperties, analyticsUserPropertiesJSONObject.toString())
        logAnalyticsEvent(createAnalyticsEventJSONStringAppAndUserProperties())
    }

    fun resetAnalyticsUserProperties() {
        requireAccountID()

        runBlocking {
            // An empty object clears every stored user property; the change is then logged like
            // any other.
            val analyticsUserPropertiesJSONObject = JSONObject()
            saveAnalyticsUserPropertiesToSharedPreferencesAndLogAnalyticsEventAppAndUserProperties(analyticsUserPropertiesJSONObject)
        }
    }

    fun setAnalyticsUserPropertyString(key: String, value: String?) {
        // Key and value are validated before the accountID check, so bad input throws even when no
        // account is set.
        if (!isValidAnalyticsUserPropertyKey(key)) {
            throw IllegalArgumentException("Analytics user property key should contain 1 to 128 alphanumeric characters or underscores and must start with an alphabetic character but got |" + key + "|")
        }
        if (!isValidAnalyticsUserPropertyValue(value)) {
            throw IllegalArgumentException("Analytics user property values can be up to 128 characters long or be null but got |" + value + "|")
        }

        requireAccountID()

        val llSharedPreferences = LLSharedPreferences()
        var analyticsUserPropertiesJSONObject = if (llSharedPreferences.sharedPreferenceForKeyExists(R.string.ll_shared_preferences_key_analyticsUserProperties)) {
            val analyticsUserPropertiesJSONString = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_analyticsUserProperties)
            JSONObject(analyticsUserPropertiesJSONString)
        } else {
            JSONObject()
        }
        // Removing first lets a null value delete the key, because a null value skips the put
        // below.
        if (analyticsUserPropertiesJSONObject.has(key)) {
            analyticsUserPropertiesJSONObject.remove(key)
        }
        if (value != null) {
            analyticsUserPropertiesJSONObject.put(key, value)
        }
        // Checked after the edit, so nothing is saved when the limit is broken. Example: with 10
        // keys stored, replacing an existing key keeps 10 and passes, a new key makes 11 and
        // throws, and a null value drops to 9.
        if (analyticsUserPropertiesJSONObject.length() > 10) {
            throw IllegalArgumentException("Analytics user properties exceeds maximum number of properties |10| |" + analyticsUserPropertiesJSONObject + "|")
        }

        runBlocking {
            saveAnalyticsUserPropertiesToSharedPreferencesAndLogAnalyticsEventAppAndUserProperties(analyticsUserPropertiesJSONObject)
        }
    }

    fun purgeDiskCache() {
        val externalCacheDir = llCacheDirForDorvoMex()
        // Deletes the SDK cache directory together with its contents; the Boolean result of
        // deleteRecursively is ignored.
        externalCacheDir.deleteRecursively()
    }

    fun purgeDorvoMexSharedPreferences() {
        val llSharedPreferences = LLSharedPreferences()
        llSharedPreferences.purgeDorvoMexSharedPreferences()
    }
}
