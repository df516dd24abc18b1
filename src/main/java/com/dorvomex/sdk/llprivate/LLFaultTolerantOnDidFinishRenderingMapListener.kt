/*
 * Adapts a lambda to the Mapbox render finished listener and passes any Throwable to llLogFailure.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.maps.MapView

internal class LLFaultTolerantOnDidFinishRenderingMapListener(val llFaultTolerantOnDidFinishRenderingMap: () -> Unit):MapView.OnDidFinishRenderingMapListener{

    /**
     * The fully flag is not passed on, so the lambda runs the same way for partial and full
     * renders.
     */
    override fun onDidFinishRenderingMap(fully: Boolean) {
        try {
            llFaultTolerantOnDidFinishRenderingMap()
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }
}
