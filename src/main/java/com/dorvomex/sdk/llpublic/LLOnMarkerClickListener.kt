/*
 * Receives the identifier string of a map marker that was clicked.
 */
package com.dorvomex.sdk.llpublic

interface LLOnMarkerClickListener {
    fun onMarkerClick (markerID: String)
}
