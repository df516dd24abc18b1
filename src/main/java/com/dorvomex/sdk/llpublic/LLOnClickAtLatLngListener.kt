package com.dorvomex.sdk.llpublic

/**
 * Map click callback. The clicked point arrives as an LLLatLng.
 */
interface LLOnClickAtLatLngListener {

    /**
     * Informs of a map click at a LLLatLng point.
     * @param latLng The clicked point.
     */
    fun onClickAtLatLng(latLng: LLLatLng)
}
