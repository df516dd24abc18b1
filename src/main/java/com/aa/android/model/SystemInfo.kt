/*
 * Groups locale, device id and app version, upper-casing the device id with the given locale on
 * construction.
 */
package com.aa.android.model

import java.util.Locale

data class SystemInfo (val locale: Locale, var deviceId: String, val appVersion: String) {
    init {
        deviceId = deviceId.toUpperCase(locale)
    }
}
