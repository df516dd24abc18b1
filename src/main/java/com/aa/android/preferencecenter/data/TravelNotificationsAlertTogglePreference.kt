package com.aa.android.preferencecenter.data

/**
 * A boolean toggle stored under its given key, with reading and saving inherited from
 * PreferenceBoolean.
 */
class TravelNotificationsAlertTogglePreference(key: String) : PreferenceBoolean(key)
