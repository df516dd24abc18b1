package com.dorvomex.sdk.llpublic

/**
 * Informs that the URL of a POI was clicked.
 * @param url The clicked URL.
 */
interface LLOnPOIURLClickedListener {
    /**
     * Receives only the URL string, not the LLPOI it belongs to.
     */
    fun onPOIURLClicked(url: String)
}
