package com.aa.android.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import com.aa.android.aabase.AALibUtils
import com.aa.android.bags.BagsOfferHelper
import com.aa.android.bags.data.aaibm.BagsOfferRepository
import com.aa.android.boardingpass.viewmodel.FlightTranslator
import com.aa.android.command.CommandUtils
import com.aa.android.decommission.store.DecommissionStore
import com.aa.android.decommission.store.DecommissionV2Store
import com.aa.android.decommission.toDecommissionMessage
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.feature.platform.AAFeatureCloudDecommission
import com.aa.android.feature.platform.AAFeatureDecommissionStatusV2
import com.aa.android.flightinfo.repository.DaggerFlifoComponent
import com.aa.android.flightinfo.repository.FlifoComponent
import com.aa.android.flightinfo.util.FlifoDataConverter
import com.aa.android.flightinfo.viewmodel.FlightInfoConverter
import com.aa.android.home.v2.ReservationLegacyConverter
import com.aa.android.model.reservation.FlightData
import com.aa.android.network.cache.GsonUtils
import com.aa.android.store.GooglePayApi
import com.aa.android.store.GooglePayManager
import com.aa.android.store.StoreCompat
import com.aa.android.ui.american.decommission.viewmodel.DecommissionV2MessageStatusProvider
import com.aa.android.util.DefaultSpriteProvider
import com.aa.android.util.Event as AnalyticsEvent
import com.aa.android.util.EventHandler as AnalyticsEventHandler
import com.aa.android.util.SpriteProvider
import com.aa.android.view.util.RelevantFlightTranslator
import com.aa.android.view.util.CheckInFlowManager
import com.aa.android.view.util.CheckInManager
import com.aa.authentication2.AuthenticationManager
import com.aa.authentication2.sso.store.EncryptedPkceStore
import com.aa.authentication2.sso.store.PkceStore
import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.DefaultCacheProvider
import com.aa.cache2.scope.ApplicationScope
import com.aa.data2.decommission.entity.Decommission
import com.aa.data2.decommission.entity.DecommissionData
import com.aa.data2.decommission.entity.DecommissionV2
import com.aa.data2.entity.flightstatus.Flight
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.ppb.PrepaidBagsRepository
import com.aa.data2.store.StoreApi
import com.aa.dataretrieval2.AAAuthResult
import com.aa.dataretrieval2.AuthenticationHandler
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DecommissionHandler
import com.aa.dataretrieval2.DecommissionMessage
import com.aa.dataretrieval2.LogoutReason
import com.aa.dataretrieval2.NetworkDataRequestManager
import com.aa.dfm.DynamicModuleLoader
import com.aa.dfm.ModuleLoader
import com.aa.network2.DecommissionStatusProvider
import com.aa.network2.Host
import com.aa.network2.NetworkClientManager
import com.aa.network2.Protocol
import com.aa.network2.mws.MwsApiAuthorization
import com.aa.network2.request.ForceCacheInterceptor
import com.aa.android.aabase.util.DebugLog
import com.aa.util2.image.AuthorizationInfo
import com.aa.util2.image.BitmapDownloader
import com.aa.util2.image.ImageHost
import com.aa.util2.image.NetworkHostProvider
import com.aa.util2.image.NetworkType
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import io.reactivex.Flowable
import io.reactivex.rxjava3.core.Observable
import java.net.CookieHandler
import java.net.CookieManager
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import com.aa.android.bags.ui.FlightTranslator as TrackBagsFlightTranslator
import com.aa.android.managetrip.util.FlightTranslator as ManageTripFlightTranslator

@Module(includes = [ViewModelModule::class])
class AppModule {

    /**
     * Used as the log tag by every logging call in the authentication handler.
     */
    val authHandlerTag = AuthenticationHandler::class.java.simpleName

    @Provides
    fun provideBitmapDownloader(application: Application, networkClientManager: NetworkClientManager): BitmapDownloader {
        val appInfo = networkClientManager.appInfo
        return BitmapDownloader(application, object : NetworkHostProvider {
            override fun getHost(networkType: NetworkType): ImageHost {
                // The names must match the registered client names. If no client is found, the
                // fallback is HTTPS with an empty hostname and path, so image URLs lose their host
                // instead of failing here.
                val host = networkClientManager.getClient(
                    when (networkType) {
                        NetworkType.MWS -> "mwsNetworkClient"
                        NetworkType.BFF -> "bffNetworkClient"
                    },
                )?.host ?: Host(Protocol.HTTPS, "", "")
                return ImageHost(
                    "${host.protocol}://",
                    host.hostname,
                    when (networkType) {
                        // Only MWS hosts keep their path prefix. BFF images resolve from the host
                        // root.
                        NetworkType.MWS -> host.path
                        else -> ""
                    },
                )
            }

            // This joins every cookie in the default store, whatever its domain, as name=value
            // with a trailing semicolon. For example, cookies a=1 and b=2 give "a=1;b=2;". The
            // result is empty when the default handler is not a CookieManager.
            override fun getCookieString(): String {
                var cookieString = ""
                val cookieManager = CookieHandler.getDefault()
                if (cookieManager is CookieManager) {
                    cookieManager.cookieStore.cookies.forEach {
                        cookieString = "$cookieString${it.name}=${it.value};"
                    }
                }
                return cookieString
            }

            override fun getAuthorizationInfo(): AuthorizationInfo {
                // Authorization is built on each call, so every request gets a fresh timestamp and
                // token. appInfo is captured once, when the downloader is provided.
                val authorization = MwsApiAuthorization.getAuthorization(appInfo)
                return AuthorizationInfo(
                    authorization.timestamp,
                    appInfo.deviceId,
                    authorization.authorizationToken,
                )
            }
        })
    }

    @Provides
    @Singleton
    fun provideDataManager(
        application: Application,
        cacheProvider: CacheProvider,
        moshi: Moshi,
        authenticationHandler: AuthenticationHandler,
    ): DataRequestManager = NetworkDataRequestManager(
        cacheProvider,
        moshi,
        authenticationHandler,
        object : DecommissionHandler {
            private val key = "decommission"

            override fun shouldFetch(): Boolean {
                return AAFeatureCloudDecommission.isEnabled()
            }

            override fun fetchDecommission(): DecommissionMessage? {
                val storage = application.getSharedPreferences(key, Context.MODE_PRIVATE)

                // This reads the same preferences file and key that saveDecommission writes, so it
                // returns what that store last saved. It returns null when nothing is saved.
                // Stored JSON that does not parse throws out of this call.
                val jsonString = if (storage.contains(key)) {
                    storage.getString(key, null)
                } else {
                    null
                } ?: return null

                return Json.decodeFromString<Decommission>(jsonString).toDecommissionMessage()
            }
        },
    )

    @Provides
    @Singleton
    fun provideForcedCacheInterceptor(decommissionStatusProvider: DecommissionStatusProvider): ForceCacheInterceptor {
        // The interceptor is given the decommission status source together with these two names.
        // The names must match what the interceptor checks.
        return ForceCacheInterceptor(
            decommissionStatusProvider,
            listOf("appConfig", "decommissionStatus"),
        )
    }

    @Provides
    fun provideAuthenticationHandler(authenticationManager: AuthenticationManager): AuthenticationHandler {
        return object : AuthenticationHandler {
            override fun isAuthenticationException(throwable: Throwable): Boolean {
                val isAuthenticationException = AuthenticationManager.isAuthenticationError(throwable)
                DebugLog.d(authHandlerTag, "isAuthenticationException() -> isAuthenticationError=$isAuthenticationException, throwable=$throwable")
                return isAuthenticationException
            }

            override fun synchronousReauthenticate() = authenticationManager.synchronousReauthenticate()

            override fun reauthenticate(): Observable<AAAuthResult> {
                DebugLog.d(authHandlerTag, "reauthenticate()")
                return authenticationManager.reauthenticate()
            }

            override fun reauthenticateOrLogout(): Observable<AAAuthResult> {
                DebugLog.d(authHandlerTag, "reauthenticateOrLogout()")
                return authenticationManager.reauthenticateOrLogout()
            }

            override fun requestLogout(logoutReason: LogoutReason) {
                // ReAuthException carries no API, and ReAuthFailed may carry no throwable, so
                // either analytics value can be null.
                val (throwableMessage, failedApi) = when (logoutReason) {
                    is LogoutReason.RetryFailed -> logoutReason.throwable.message to logoutReason.apiClass
                    is LogoutReason.ReAuthException -> logoutReason.throwable.message to null
                    is LogoutReason.ReAuthFailed -> logoutReason.throwable?.message to logoutReason.api
                }

                DebugLog.d(authHandlerTag, "requestLogout()")
                // The context comes from AALibUtils rather than the injected application.
                val analytics = FirebaseAnalytics.getInstance(AALibUtils.get().context)
                val logoutBundle = Bundle()
                logoutBundle.putString("api", failedApi)
                logoutBundle.putString("throwable", throwableMessage)
                analytics.logEvent("logout", logoutBundle)

                val args = Bundle()
                // goToLogin set to true makes the logout command go to the login screen
                // afterwards.
                args.putString("reason", logoutReason.reason)
                args.putBoolean("goToLogin", true)
                // Logout is sent as an asynchronous command rather than called directly, so this
                // method returns before the logout happens.
                CommandUtils.sendAsyncCommand("com.aa.android.command.logout", args)
            }
        }
    }

    @Provides
    fun provideBagOfferHelper(bagsEligibilityRepository: PrepaidBagsRepository, bagsOfferRepository: BagsOfferRepository) = BagsOfferHelper(bagsEligibilityRepository, bagsOfferRepository)

    @Provides
    @Singleton
    fun providesCoroutineScope(ioDispatcher: CoroutineDispatcher) = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * The check-in flow that screens are given: the app's CheckInManager, one for the app, so that
     * home and its trip list (which starts the check-in) share the flow's state.
     */
    @Provides
    @Singleton
    fun provideCheckInFlowManager(checkInManager: CheckInManager): CheckInFlowManager = checkInManager

    /**
     * Handler of the analytics bus (AnalyticsEventUtils, the home drawer's named actions): it hands
     * each action on to the app's event handlers as a named analytics action (Event.ServerAction,
     * which they track under the name and data given).
     */
    @Provides
    @ElementsIntoSet
    fun provideAnalyticsEventHandlers(eventUtils: EventUtils): Set<@JvmSuppressWildcards AnalyticsEventHandler> =
        setOf(object : AnalyticsEventHandler {
            override fun subscribe(flowable: Flowable<AnalyticsEvent>) {
                flowable.ofType(AnalyticsEvent.Analytics.Action::class.java).subscribe {
                    eventUtils.publish(Event.ServerAction(it.actionName, it.data))
                }
            }
        })

    /**
     * The flight-status graph that the airport search fragment is injected with (nothing else
     * builds it): the app and the default Gson.
     */
    @Provides
    fun provideFlifoComponent(application: Application): FlifoComponent =
        DaggerFlifoComponent.builder().app(application).gson(GsonUtils.defaultGson()).build()

    @Provides
    fun provideFlightTranslator(): FlightTranslator {
        return object : FlightTranslator {
            override fun translateFlight(reservation: Reservation): FlightData {
                return ReservationLegacyConverter.convertToLegacy(reservation)
            }
        }
    }

    @Provides
    fun provideTrackBagsFlightTranslator(): TrackBagsFlightTranslator {
        return object : TrackBagsFlightTranslator {
            override fun translateFlight(reservation: Reservation): FlightData {
                return ReservationLegacyConverter.convertToLegacy(reservation)
            }
        }
    }

    @Provides
    fun provideRelevantFlightTranslator(): RelevantFlightTranslator {
        return object : RelevantFlightTranslator {
            override fun getRelevantFlightData(reservation: Reservation): FlightData {
                return ReservationLegacyConverter.convertToLegacy(reservation)
            }
        }
    }

    @Provides
    fun provideManageTripFlightTranslator(): ManageTripFlightTranslator {
        return object : ManageTripFlightTranslator {
            override fun translateFlight(reservation: Reservation): FlightData {
                return ReservationLegacyConverter.convertToLegacy(reservation)
            }
        }
    }

    @Provides
    fun provideFlifoDataConverter(): FlifoDataConverter {
        return object : FlifoDataConverter {
            override fun convertSegments(flights: List<Flight>) = FlightInfoConverter.convertSegments(flights)
        }
    }

    @Provides
    @Singleton
    fun provideCacheProvider(
        application: Application,
        moshi: Moshi,
    ): CacheProvider = DefaultCacheProvider(application, moshi)

    /**
     * CommandUtils is a Kotlin object, so this always hands out that one instance.
     */
    @Provides
    @Singleton
    fun providesCommandUtils() = CommandUtils

    /**
     * This is left unscoped, yet Dispatchers.IO is a single shared object, so every consumer gets
     * the same dispatcher.
     */
    @Provides
    fun provideIODispatcher() = Dispatchers.IO

    @Provides
    fun provideGooglePayApi(application: Application): GooglePayApi = GooglePayManager(application)

    @Provides
    @Singleton
    fun providePkceStore(application: Application): PkceStore =
        EncryptedPkceStore(application.applicationContext)

    @Provides
    @Singleton
    fun provideDecommissionStore(application: Application): DecommissionStore {
        return object : DecommissionStore {
            /**
             * The file name and the key are both "decommission" and must stay equal to the key
             * used by fetchDecommission, or the handler will stop seeing saved messages.
             */
            private val DECOMMISSION_KEY = "decommission"
            private val APP_VERSION_KEY = "appVersion"

            private val prefs: SharedPreferences =
                application.getSharedPreferences(DECOMMISSION_KEY, Context.MODE_PRIVATE)

            override fun saveDecommission(
                appVersion: String,
                decommission: Decommission,
            ) {
                // Both values go into one edit, so readers never see a new message with an old
                // version. apply() commits in memory at once and writes to disk later.
                prefs.edit()
                    .putString(DECOMMISSION_KEY, Json.encodeToString(decommission))
                    .putString(APP_VERSION_KEY, appVersion)
                    .apply()
            }

            override fun clearDecommission() {
                // Both keys are removed together, so getAppVersion returns null once a message has
                // been cleared.
                prefs.edit()
                    .remove(APP_VERSION_KEY)
                    .remove(DECOMMISSION_KEY)
                    .apply()
            }

            override fun getAppVersion(): String? {
                return prefs.getString(APP_VERSION_KEY, null)
            }
        }
    }

    @Provides
    @Singleton
    fun provideDecommissionV2MessageStatusProvider(
        cacheProvider: CacheProvider
    ): DecommissionV2MessageStatusProvider {
        return object : DecommissionV2MessageStatusProvider {
            private val scope = ApplicationScope
            private val key = "decommission_v2_shown_key"
            override fun isDecommissionV2MessageShownRecently(): Boolean {
                // A check that finds no marker puts it with 5000L (the message is shown now), so
                // checks repeated within that window report it as shown recently.
                val isShownRecently = cacheProvider.get(key, scope) is CacheResponse.Success
                if (!isShownRecently) {
                    cacheProvider.put(key, "value", scope, 5000L)
                }
                return isShownRecently
            }
        }
    }

    @Provides
    fun provideDecommissionDataSerializer(): Serializer<DecommissionData> =
        object : Serializer<DecommissionData> {
            // DataStore returns this value when the file does not exist yet.
            override val defaultValue: DecommissionData = DecommissionData()
            // The whole file is read into memory before decoding. A SerializationException is
            // rethrown as CorruptionException, the type DataStore treats as a corrupt file.
            override suspend fun readFrom(input: java.io.InputStream): DecommissionData {
                try {
                    return Json.decodeFromString(DecommissionData.serializer(), input.readBytes().decodeToString())
                } catch (serialization: SerializationException) {
                    throw CorruptionException("Unable to read decommission data", serialization)
                }
            }

            override suspend fun writeTo(
                t: DecommissionData,
                output: java.io.OutputStream,
            ) {
                Json.encodeToString(DecommissionData.serializer(), t).encodeToByteArray().also { byteArray ->
                    output.write(byteArray)
                }
            }
        }

    @Provides
    @Singleton
    fun provideDecommissionProtoDataStore(
        application: Application,
        decommissionDataSerializer: Serializer<DecommissionData>,
    ): DataStore<DecommissionData> {
        // DataStore allows only one active instance per file, which is why this provider is a
        // singleton. No corruption handler is passed, so a CorruptionException from the serializer
        // reaches whoever reads data.
        return DataStoreFactory.create(
            serializer = decommissionDataSerializer,
            produceFile = { application.dataStoreFile("decommissionData.json") },
        )
    }

    @Provides
    @Singleton
    fun provideDecommissionDataProvider(decommissionDataStore: DataStore<DecommissionData>): DecommissionStatusProvider {
        return object : DecommissionStatusProvider {
            override fun isDecommissionDataStored(): Flow<Boolean> {
                return if (AAFeatureDecommissionStatusV2.isEnabled()) {
                    // The feature flag is read once, when the flow is requested, not on each
                    // emission. While it is enabled, every store update emits whether a message is
                    // present.
                    decommissionDataStore.data.map { it.decommission != null }
                } else {
                    flowOf(false)
                }
            }
        }
    }

    @Provides
    fun provideStoreAppCompat(storeApi: StoreApi): StoreCompat {
        return StoreCompat(storeApi)
    }

    @Provides
    @Singleton
    fun provideDecommissionV2Store(
        decommissionProtoDataStore: DataStore<DecommissionData>,
    ): DecommissionV2Store {
        return object : DecommissionV2Store {
            override suspend fun saveDecommissionV2(
                appVersion: String,
                decommissionV2: DecommissionV2,
            ) {
                // updateData runs the read-modify-write atomically against other updates. copy
                // keeps any fields this code does not set.
                decommissionProtoDataStore.updateData { decommissionData ->
                    decommissionData.copy(
                        appVersion = appVersion,
                        decommission = decommissionV2,
                    )
                }
            }

            override suspend fun clearDecommission() {
                // Stored data counts as having no message once decommission is null; the status
                // provider checks only that field.
                decommissionProtoDataStore.updateData { decommissionData ->
                    decommissionData.copy(
                        appVersion = "",
                        decommission = null,
                    )
                }
            }
        }
    }

    @Provides
    fun provideSpriteProvider(bitmapDownloader: BitmapDownloader): SpriteProvider =
        DefaultSpriteProvider(bitmapDownloader)

    @Provides
    fun provideDynamicModuleLoader(
        application: Application,
    ): ModuleLoader = DynamicModuleLoader(application)
}
