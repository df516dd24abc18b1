package com.aa.data2.configuration.appConfig

/**
 * Tells the newest version (last update stamp) of a configuration resource, or null when it is
 * not known. A cached resource is reused only while its stored version equals this one.
 */
interface LatestResourceVersionProvider {
    fun getLatestVersion(key: String): String?
}
