/*
 * Reads and writes a boolean setting under a string key through PreferencesHelper. While the
 * preference-center feature flag is off, reads skip storage and return the default, but saves are
 * still written.
 */
package com.aa.android.preferencecenter.data

import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.feature.notifications.AAFeatureNotificationsPreferenceCenter

open class PreferenceBoolean(override var key: String) : Preference<Boolean> {

    override fun getValue(): Boolean {
        return if (AAFeatureNotificationsPreferenceCenter.isEnabled()) {
            // Only the key toggle_flight_information defaults to true. Every other key reads false
            // when nothing is stored.
            PreferencesHelper.getBoolean(key, key == "toggle_flight_information")
        } else {
            key == "toggle_flight_information"
        }
    }

    override fun savePreference(value: Boolean) {
        PreferencesHelper.saveBoolean(key, value)
    }
}
