/*
 * Callback reporting whether a venue's data is on the device.
 */
package com.dorvomex.sdk.llpublic

interface LLIsVenueAvailableOnDeviceCallback : LLFailureCallback {
    fun successCallback(isVenueAvailableOnDevice: Boolean)
}
