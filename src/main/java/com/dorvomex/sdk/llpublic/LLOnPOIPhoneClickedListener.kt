package com.dorvomex.sdk.llpublic

/**
 * Informs that the phone number of a POI was clicked.
 * @param phone The clicked phone number.
 */
interface LLOnPOIPhoneClickedListener {
    /**
     * Receives only the phone string, not the LLPOI it belongs to.
     */
    fun onPOIPhoneClicked(phone: String)
}
