/*
 * The install ID is written only when its key is absent, so repeated calls keep the first UUID.
 * Every other value is overwritten on each call with what the device and host app report at that
 * moment.
 */
package com.dorvomex.sdk.llprivate

import android.os.Build
import com.dorvomex.sdk.R
import java.util.Locale
import java.util.TimeZone

/**
 * Stores a random UUID as the install ID the first time an account is set, and records the app and
 * user properties (account, SDK, time zone, OS, locale, host app) that analytics events read.
 */
class InstallIDGeneratorImpl : InstallIDGenerator {
    override suspend fun maybeGenerateNewInstallID(accountID: String) {
        val llSharedPreferences = LLSharedPreferences()
        // Checking for the key, not for a value, means a stored ID is never replaced, even when a
        // different accountID is passed.
        if (!llSharedPreferences.sharedPreferenceForKeyExists(R.string.ll_shared_preferences_key_install_id)) {
            llSharedPreferences.saveStringSharedPreference(R.string.ll_shared_preferences_key_install_id, generateUUID())
        }
        // Only the package name is read from the context; it becomes the host app id below.
        val context = llConfig().requireApplicationContext()
        llSharedPreferences.saveStringSharedPreference(R.string.ll_shared_preferences_key_account_id, accountID)
        llSharedPreferences.saveStringSharedPreference(R.string.ll_shared_preferences_key_locusMapsAndroidSDKProductName, VALUE_PRODUCT_NAME)
        llSharedPreferences.saveStringSharedPreference(R.string.ll_shared_preferences_key_locusMapsAndroidSDKVersionName, getLocusMapsAndroidSDKVersionName())
        // The time zone is stored as its ID, taken from the device default at this call.
        llSharedPreferences.saveStringSharedPreference(R.string.ll_shared_preferences_key_time_zone, TimeZone.getDefault().id)
        llSharedPreferences.saveStringSharedPreference(R.string.ll_shared_preferences_os_version, Build.VERSION.RELEASE ?: "")
        // The locale is stored as a BCP 47 language tag of the current default, so later locale
        // changes show only after the next call.
        llSharedPreferences.saveStringSharedPreference(R.string.ll_shared_preferences_ui_locale, Locale.getDefault().toLanguageTag())
        llSharedPreferences.saveStringSharedPreference(R.string.ll_shared_preferences_host_app_id, context.packageName)
        llSharedPreferences.saveStringSharedPreference(R.string.ll_shared_preferences_host_app_version, getHostAppVersionCode().toString())
    }
}
