/*
 * Implements ToolsBridgeInterface by forwarding every call, keeping no state of its own. The
 * endpoint change goes to ToolsInjector. Listener registration, refresh, the fake Gogo flag and
 * the current location go to the object from PresenceMonitor.getInstance(). Mock location checks
 * and updates go to LocationService. Each method returns whatever its target returns, so results
 * and failures come straight from those components.
 */
package com.aa.android.util

import android.content.Context
import android.location.Location

import com.aa.android.relevancy.PresenceMonitor
import com.aa.android.relevancy.PresenceMonitorListener
import com.aa.android.services.LocationService
import com.aa.android.util.injector.ToolsInjector
import com.google.android.gms.maps.model.LatLng

class ToolsBridgeManager : ToolsBridgeInterface {
    override fun defaultAfterSettingMWSEndpoint(oldUrl: String, newUrl: String, disablePinning: Boolean) {
        ToolsInjector.afterSettingMWSEndpoint(oldUrl, newUrl, disablePinning)
    }

    override fun addPresenceMonitorListener(listener: PresenceMonitorListener) {
        PresenceMonitor.getInstance().addListener(listener)
    }

    override fun removePresenceMonitorListener(listener: PresenceMonitorListener) {
        PresenceMonitor.getInstance().removeListener(listener)
    }

    override fun refreshPresenceMonitor() {
        PresenceMonitor.getInstance().refresh()
    }

    override fun setFakeGogoEnabled(enabled: Boolean) {
        PresenceMonitor.getInstance().isFakeGogoEnabled = enabled
    }

    override fun isFakeGogoEnabled(): Boolean {
        return PresenceMonitor.getInstance().isFakeGogoEnabled
    }

    /**
     * The result is nullable and passed through unchanged, so callers must handle a null location.
     */
    override fun getCurrentLocation(): Location? {
        return PresenceMonitor.getInstance().currentLocation
    }

    override fun allowMockLocation(context: Context): Boolean {
        return LocationService.allowMockLocation(context)
    }

    override fun setMockLocation(context: Context, latitude: Double, longitude: Double) {
        LocationService.setMockLocation(context, latitude, longitude)
    }

    override fun setMockLocation(context: Context, latLng: LatLng) {
        LocationService.setMockLocation(context, latLng)
    }

}
