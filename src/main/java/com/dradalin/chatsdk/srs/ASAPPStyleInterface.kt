package com.dradalin.chatsdk.srs

/**
 * Public, unlike ASAPPSrsStyleItem, so it can be implemented outside this module.
 */
interface ASAPPStyleInterface {
    /**
     * Callback requiring users of the styling module to apply updated styles to their views
     */
    fun onViewStyleUpdated()
}
