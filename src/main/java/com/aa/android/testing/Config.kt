/*
 * Builds a mocked Android Application for one module's tests. The module path is resolved to a
 * directory under the working directory, and asset managers read real files from that module's
 * source assets or from its build tmp assets for the given variant. The application answers with
 * those assets and with one shared preferences mock, and the mocks are created lazily on first
 * access.
 */
package com.aa.android.testing

import android.app.Application
import android.content.SharedPreferences
import android.content.res.AssetManager
import java.io.File
import org.mockito.ArgumentMatchers.anyInt
import org.mockito.ArgumentMatchers.anyString
import org.mockito.Mockito
import org.mockito.Mockito.`when`

/**
 * Configuration for [BaseTest].
 */
class Config(
    modulePath: String,
    val variantDir: String,
) {

    /**
     * Example: ":app:core" splits to "", "app" and "core", the empty part is dropped, and the
     * result is "app/core".
     */
    val modulePath: String = modulePath.split(":").filter { it.isNotEmpty() }.joinToString("/")

    val module: File = this.modulePath.getModuleDir()

    val assetsDir: File by lazy {
        File(module, "src/main/assets")
    }

    val tmpAssetsDir: File by lazy {
        File(module, "build/tmp/${variantDir}/assets")
    }

    val assets: AssetManager by mockAssets(assetsDir)

    val tmpAssets: AssetManager by mockAssets(tmpAssetsDir)

    val defaultSharedPreferences: SharedPreferences = Mockito.mock(SharedPreferences::class.java)

    val app: Application by mock<Application> { app ->
        `when`(app.applicationContext).thenReturn(app)
        // thenAnswer reads assets only when the stub is called, so the asset mock is not built
        // until the application's assets are first requested.
        `when`(app.assets).thenAnswer { assets }
        `when`(app.getSharedPreferences(anyString(), anyInt())).thenReturn(defaultSharedPreferences)
    }

}
