package com.aa.android.util

import android.content.Context
import android.location.Location

import com.aa.android.relevancy.PresenceMonitorListener
import com.google.android.gms.maps.model.LatLng

/**
 * What the developer tools screens ask of the app: the service endpoint switch, the presence
 * monitor (listeners, fake in-flight wifi) and mock locations. [ToolsBridgeManager] implements it.
 */
interface ToolsBridgeInterface {
    fun defaultAfterSettingMWSEndpoint(oldUrl: String, newUrl: String, disablePinning: Boolean)

    fun addPresenceMonitorListener(listener: PresenceMonitorListener)

    fun removePresenceMonitorListener(listener: PresenceMonitorListener)

    fun refreshPresenceMonitor()

    fun setFakeGogoEnabled(enabled: Boolean)

    fun isFakeGogoEnabled(): Boolean

    fun getCurrentLocation(): Location?

    fun allowMockLocation(context: Context): Boolean

    fun setMockLocation(context: Context, latitude: Double, longitude: Double)

    fun setMockLocation(context: Context, latLng: LatLng)
}
