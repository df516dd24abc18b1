package com.aa.android.preferencecenter.data

/**
 * A boolean toggle. With the key the enum gives it, PreferenceBoolean treats it as on by default.
 */
class FlightInformationTogglePreference(key: String) : PreferenceBoolean(key)
