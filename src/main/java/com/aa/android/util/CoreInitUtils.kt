/*
 * Wires the shared core singletons at startup: exception mappers, Gson adapters and persisted
 * classes for networking, the persistence cache and database, and bridge objects for business,
 * config, themes, GUI and network. A single ExceptionUtils instance serves as the crash reporter
 * listener for every module that takes one. The GUI and network bridges receive the same
 * authentication handler. Call initialize once, after the AALibUtils context is set, because the
 * type adapters read that context.
 */
package com.aa.android.util

import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.util.CrashReportUtils
import com.aa.android.authentication.BridgeAuthenticationHandler
import com.aa.android.database.AppDatabaseHelper
import com.aa.android.network.cache.AACacheSupportedConfigurations
import com.aa.android.network.cache.AAGsonTypeAdapters
import com.aa.android.network.cache.AAJsonObjectPersisterSupportedClasses
import com.aa.android.network.exceptions.ExceptionMapperManager
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.android.network.util.AANetworkUtils
import com.aa.android.ui.american.util.ThemesUtils
import com.aa.cache2.CacheProvider
import com.aa.android.util.adapter.LegacyGsonDeserializers

object CoreInitUtils {
    /**
     * Initialize all of the AA Core library
     */
    fun initialize(bridgeAuthenticationHandler: BridgeAuthenticationHandler, cacheProvider: CacheProvider) {
        // Initialize exception mappers
        ExceptionMapperManager.get().addExceptionMappers()

        // Share ExceptionUtils as a CrashReporterListener across modules
        val crashReporterListener: ExceptionUtils by lazy {
            // Because the delegate is lazy, ExceptionUtils.get() runs only at its first use below,
            // and every later set call receives that same instance.
            ExceptionUtils.get()
        }

        // Network Utils initialization
        AANetworkUtils.get().setGsonDefaultTypeAdapters(LegacyGsonDeserializers.withDeserializers(AAGsonTypeAdapters(AALibUtils.get().context)))

        // Supplies the classes whose JSON responses the network layer may persist.
        AANetworkUtils.get().jsonObjectPersisterList = AAJsonObjectPersisterSupportedClasses()

        // Persistence Utils initialization
        PersistenceUtils.get().setCrashReporterListener(crashReporterListener)
        PersistenceUtils.get().setAppDatabaseHelper(AppDatabaseHelper.get())
        PersistenceUtils.get().setAALruCacheConfigurations(AACacheSupportedConfigurations())

        // Business Utils initialization
        BusinessUtils.get().setCrashReporterListener(crashReporterListener)
        BusinessUtils.get().setCoreBusinessBridge(CoreBusinessBridgeManager())

        // Config Utils initialization
        ConfigUtils.get().setConfigBridge(ConfigBridgeManager())

        // Load GUI Utils
        ThemesUtils.instance.themesBridge = ThemesBridgeManager()

        // GUI Utils initialization
        AAGuiUtils.get().setCrashReporterListener(crashReporterListener)
        // Both bridges share one authentication handler, so reauthentication is driven from the
        // same place for GUI and network callers.
        AAGuiUtils.get().setGuiBridge(GuiBridgeManager(bridgeAuthenticationHandler))
        AANetworkUtils.get().setNetworkBridge(NetworkBridgeManager(bridgeAuthenticationHandler))

        // Analytics Utils initialization
        CrashReportUtils.get().setCrashReporterListener(crashReporterListener)

        // Web Utils initialization
        WebUtils.get().setCrashReporterListener(crashReporterListener)
    }
}
