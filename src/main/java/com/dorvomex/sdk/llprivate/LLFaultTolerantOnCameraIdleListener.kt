/*
 * Adapts a lambda to the Mapbox camera idle listener, running it each time the camera comes to
 * rest and passing any Throwable to llLogFailure.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.maps.MapboxMap

internal class LLFaultTolerantOnCameraIdleListener(val llFaultTolerantOnCameraIdle: () -> Unit): MapboxMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        try {
            llFaultTolerantOnCameraIdle()
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }
}
