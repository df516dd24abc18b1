/*
 * A singleton that fetches the app configuration for the current full version code. On success it
 * saves the feature toggles and asks ResourceManager to retrieve resources, then reports the
 * outcome on appConfigReady. appConfigReady is a PublishSubject, so a subscriber sees only results
 * emitted after it subscribes. configRepository is taken from the application component when the
 * object is first used.
 */
package com.aa.android.services

import com.aa.android.AApplication
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.AASysUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.toggles.FeatureToggleManager
import com.aa.data2.configuration.appConfig.ConfigRepository
import com.aa.data2.entity.config.Toggle
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * AppConfigManager is
 * - the singleton client of your application to control AppConfig API and AppResource API calls.
 */
object AppConfigManager {
    private const val TAG = "AppConfigManager"
    val appConfigReady: PublishSubject<Boolean> = PublishSubject.create()
    val configRepository: ConfigRepository

    init {
        // This runs on first access to AppConfigManager, so AApplication and its component must
        // already exist by then.
        configRepository = AApplication.getApplication()
                .applicationComponent.configRepository()
    }

    fun retrieveAppConfig() {
        configRepository.getAppConfiguration(AASysUtils.getFullAppVersionCode())
                .subscribe({ appConfigurationDataResponse ->
                    when (appConfigurationDataResponse) {
                        is DataResponse.Success -> {
                            saveToggles(appConfigurationDataResponse.value.appConfig.toggles)
                            ResourceManager.retrieveResources(appConfigurationDataResponse.value.appConfig.resourceLastUpdates)
                            // true is emitted only after the toggles are saved and resource
                            // retrieval has been requested.
                            appConfigReady.onNext(true)
                        }
                        is DataResponse.Error -> {
                            appConfigReady.onNext(false)
                        }
                        else -> {}
                    }
                }, {
                    // A stream error is reported as false, just like an Error response. Other
                    // response types emit nothing.
                    appConfigReady.onNext(false)
                })
    }

    private fun saveToggles(toggles: List<Toggle>) {
        val toggleManager = FeatureToggleManager.get(AALibUtils.get().context)
        for (toggle in toggles) {
            // If FeatureToggleManager.get returns null, no toggle is saved, but each toggle is
            // still logged.
            toggleManager?.saveToggle(toggle.name, toggle.state)
            DebugLog.d(TAG, "Saving ${toggle.name} Enable=${toggle.state}")
        }
    }
}
