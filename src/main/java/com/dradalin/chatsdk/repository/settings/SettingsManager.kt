package com.dradalin.chatsdk.repository.settings

import com.dradalin.chatsdk.models.SDKSettings
import com.dradalin.chatsdk.repository.storage.Storage
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The SDK settings last fetched from the backend; kept in storage, and the defaults until a fetch
 * succeeds.
 */
@Singleton
internal class SettingsManager @Inject constructor(private val storage: Storage) {

    @Volatile
    private var cached: SDKSettings? = null

    val sdkSettings: SDKSettings
        get() = cached ?: (storage.getObject<SDKSettings>(KEY) ?: SDKSettings()).also { cached = it }

    fun updateSDKSettings(settings: SDKSettings) {
        cached = settings
        storage.setObject(KEY, settings)
    }

    private companion object {
        const val KEY = "chat.sdk_settings"
    }
}
