package com.aa.android.di.foundation

import com.aa.android.services.ResourceManager
import com.aa.data2.configuration.appConfig.LatestResourceVersionProvider

/**
 * Latest resource versions as the app configuration reported them: the last-update stamp that
 * ResourceManager stored for each resource name, or null before the configuration has arrived.
 */
class DefaultResourceSource : LatestResourceVersionProvider {

    override fun getLatestVersion(key: String): String? = ResourceManager.resourceLastUpdateMap[key]
}
