package com.aa.dataretrieval2

/**
 * Source of the stored decommission message. While [shouldFetch] is true, HTTP errors are
 * reported with the stored message instead of the one in the error body.
 */
interface DecommissionHandler {
    fun shouldFetch(): Boolean

    fun fetchDecommission(): DecommissionMessage?
}
