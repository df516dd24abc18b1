/*
 * Wires the app's object graph with Koin. A single Koin application starts when this object is
 * first touched, and appOnCreate then attaches the Android context and registers the partner,
 * system, app, repository and network modules, with the build-variant modules last. The network
 * module picks one host from the build configuration and maps every ServerApiRoot onto it; the
 * shared HttpClient uses that map together with the authenticator and the cookie handler.
 * Repositories resolve that client, the Room database and an inert HTTP recorder.
 * authenticationManagerAppCompat depends on appOnCreate having run, because it pulls AuthApi from
 * the container and copies stored credentials into it on a background IO scope.
 */
package com.aa.android

import androidx.room.Room
import com.aa.android.aabase.util.AASysUtils
import com.aa.android.androidutils.DebugLog
import com.aa.android.androidutils.DeviceHelper
import com.aa.android.androidutils.PackageHelper
import com.aa.android.androidutils.getTAG
import com.aa.android.decommission.DecommissionFetcher
import com.aa.android.di.KoinVariantModuleLoader
import com.aa.android.model.SystemInfo
import com.aa.android.model.api.AuthApi
import com.aa.android.model.api.DataReply
import com.aa.android.model.api.DecommissionApi
import com.aa.android.model.api.GeoApi
import com.aa.android.model.api.StoreApi
import com.aa.android.model.api.internal.HttpRecorderApi
import com.aa.android.model.internal.HttpRecording
import com.aa.android.model.network.AAResponseHandler
import com.aa.android.model.network.ApiHttpConfig
import com.aa.android.model.network.HttpConfig
import com.aa.android.model.network.ServerApiRoot
import com.aa.android.model.user.LoginCreds
import com.aa.android.network.httpapi.core.AATokenAuthenticator
import com.aa.android.network.httpapi.core.HttpClient
import com.aa.android.repository.AuthRepository
import com.aa.android.repository.GeoRepository
import com.aa.android.repository.JsonAssetFileRepository
import com.aa.android.repository.StoreRepository
import com.aa.android.repository.db.AARoomDatabase
import com.aa.android.repository.decommission.DecommissionRepository
import com.aa.android.store.GooglePayApi
import com.aa.android.store.GooglePayManager
import com.aa.android.store.ui.viewmodel.StoreViewModel
import com.aa.authentication2.AuthenticationManager
import com.aa.authentication2.TokensHandler
import java.net.CookieHandler
import java.net.CookieManager
import java.util.Locale
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Authenticator
import okhttp3.Request
import org.joda.time.DateTime
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object KoinBootstrap {

    private const val AA_API_STAGE_HOST_DEFAULT = "cdn.kiqa.flyaa.aa.com"
    private const val AA_API_QA_HOST_DEFAULT = "cdn.kqa1.flyaa.aa.com"
    private const val AA_API_PROD_HOST_DEFAULT = "cdn.flyaa.aa.com"

    // Swallows failures of launched coroutines
    private val coExceptionHandler = CoroutineExceptionHandler { _, _ ->
        getTAG()
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later launches still run
     * on the IO dispatcher for the life of the process.
     */
    private val coIOScope = CoroutineScope(CoroutineName(getTAG()) + SupervisorJob() + Dispatchers.IO + coExceptionHandler)

    /**
     * Initialised on first access of KoinBootstrap, so the global Koin context exists before
     * appOnCreate adds the context and modules.
     */
    val koinApplication: KoinApplication = startKoin {
        androidLogger()
    }

    private val partnerModule = module {
        single<GooglePayApi> { GooglePayManager(get()) }
    }

    private val systemModule = module {
        // The locale is fixed to US whatever the device setting; the device id and version name
        // come from helpers given a dependency resolved by type.
        single<SystemInfo> { SystemInfo(Locale.US, DeviceHelper.getDeviceId(get()), PackageHelper.getAppVersionName(get())) }
    }

    private val appModule = module {
        // A factory, so each request builds a new fetcher from five dependencies resolved by type.
        factory {
            DecommissionFetcher(get(), get(), get(), get(), get())
        }

        // Because StoreApi is bound as a factory, each StoreViewModel gets its own
        // StoreRepository, while GooglePayApi is the shared single.
        viewModel {
            StoreViewModel(
                storeApi = get(),
                googlePayApi = get()
            )
        }
    }

    private val repoModule = module {

        single<AARoomDatabase> {
            // With destructive fallback, a schema version change that has no migration drops and
            // recreates the tables, which loses stored rows instead of crashing.
            Room.databaseBuilder(get(), AARoomDatabase::class.java, "com.aa.android.db")
                .fallbackToDestructiveMigration()
                .build()
        }

        single<HttpRecorderApi> {
            // Recording and playback are off: getPlayback always returns null, so callers go to
            // the network, and saved recordings are discarded.
            object : HttpRecorderApi {
                override var enabled = false
                override var playbackEnabled = false
                override var purgeRecordingsAfterDays = 0
                override fun <E : Any> getPlayback(
                    request: Request,
                    httpResponseHandler: AAResponseHandler<E>,
                    kClass: KClass<E>
                ): DataReply<E>? = null

                override fun saveHttpRecording(httpRecording: HttpRecording) {
                    // NO-OP
                }
            }
        }



        // Each injection gets a fresh repository; the map ties each File key to its file name
        // under the jsonFileCache root.
        factory<JsonAssetFileRepository> {
            JsonAssetFileRepository(
                applicationContext = get(),
                httpClient = get(),
                rootPath = "jsonFileCache",
                fileToFilename = mapOf(
                    JsonAssetFileRepository.File.ValidPaymentTypes to "validPaymentTypes.json",
                    JsonAssetFileRepository.File.USStates to "usStates.json"
                )
            )
        }

        // Marked for eager creation rather than first use; it takes four dependencies resolved by
        // type.
        single<AuthApi>(createdAtStart = true) { AuthRepository(get(), get(), get(), get()) }

        factory<DecommissionApi> {
            DecommissionRepository(
                applicationContext = get(),
                httpClient = get(),
                httpRecorderApi = get(),
                appVersion = AASysUtils.getFullAppVersionCode()
            )
        }

        // As a single, GeoRepository keeps the first JsonAssetFileRepository instance it receives,
        // even though that type is a factory.
        single<GeoApi> {
            GeoRepository(
                httpClient = get(),
                jsonAssetFileRepository = get(),
                httpRecorderApi = get()
            )
        }

        factory<StoreApi> {
            StoreRepository(
                applicationContext = get(),
                httpClient = get(),
                authApi = get(),
                jsonAssetFileRepository = get(),
                httpRecorderApi = get(),
                aaDB = get()
            )
        }
    }

    private fun loadModules() {
        koinApplication.apply {
            // networkModule() is evaluated here, so host selection and its possible
            // NotImplementedError happen during appOnCreate.
            this.modules(
                listOf(
                    partnerModule,
                    systemModule,
                    appModule,
                    repoModule,
                    networkModule()
                )
            )

            // build variants last
            this.modules(KoinVariantModuleLoader.modules())
        }
    }

    fun appOnCreate(application: AApplication) {
        // The context must be attached before modules load, because many definitions resolve the
        // Android Context through get().
        koinApplication.androidContext(application)
        loadModules()
    }

    /**
     * Returns as soon as the work is launched. The save or delete finishes later on coIOScope, and
     * its failures go to the scope's handler rather than to the caller. Null credentials clear the
     * stored login.
     */
    suspend fun authenticationManagerAppCompat(authenticationManager: AuthenticationManager, tokensHandler: TokensHandler) {

        val api = koinApplication.koin.get<AuthApi>()
        val creds = authenticationManager.cbs.retrieveCbs()

        coIOScope.launch {
            if (creds == null) {
                api.deleteLogin()
            } else {
                api.saveLogin(
                    object : LoginCreds {
                        // Neither creation nor update time is known when copying from the
                        // credential store, so both stay null.
                        override var createdDateTime: DateTime? = null
                        override var updatedDateTime: DateTime? = null
                        override var username: String = creds.aaNumber
                        override var lastname: String = creds.lastName
                        // These properties are initialised when the object is built inside the
                        // coroutine, so a decryption failure and the token reads happen there, not
                        // at call time.
                        override var password: String = authenticationManager.cbs.encryptor.decryptString(creds.encryptedPassword)
                        override val kmli: Boolean = tokensHandler.stayLoggedIn()
                        override var accessToken: String? = tokensHandler.accessToken
                        override var refreshToken: String? = tokensHandler.refreshToken
                    }
                )
            }
        }
    }

    fun networkModule(): Module {
        // one HTTP config per supported API root
        val rootApis = HashMap<ServerApiRoot, ApiHttpConfig>()

        // A single HttpConfig is shared by every API root and supplies the authenticator's retry
        // count.
        val httpConfig = HttpConfig()

        val buildType = BuildConfig.BUILD_TYPE.uppercase(Locale.US)
        // A non-empty API_HOST wins over the build type. Otherwise, for example, "release"
        // uppercases to "RELEASE" and picks the prod host, "debug" picks the stage host, and an
        // unlisted type such as "staging" throws.
        val hostName = if (BuildConfig.API_HOST.isNotEmpty()) BuildConfig.API_HOST else when (buildType) {
            BuildTypes.DEBUG.toString(),
            BuildTypes.QA.toString() -> AA_API_STAGE_HOST_DEFAULT
            BuildTypes.BETA.toString(),
            BuildTypes.BETARELEASE.toString(),
            BuildTypes.RELEASEDEBUG.toString(),
            BuildTypes.RELEASE.toString() -> AA_API_PROD_HOST_DEFAULT
            else -> throw NotImplementedError("No network configuration found for ${BuildConfig.BUILD_TYPE.uppercase(Locale.US)}")
        }

        // put all APIs on the same host
        ServerApiRoot.values().forEach { serverApi ->
            rootApis[serverApi] = ApiHttpConfig(BuildConfig.API_SCHEME, hostName, serverApi.path, serverApi, httpConfig = httpConfig)
        }

        DebugLog.d(getTAG(), "Network using $rootApis")

        return module {
            // The qualifier separates this map from any other Map binding; HttpClient asks for it
            // by the same name.
            single<Map<ServerApiRoot, ApiHttpConfig>>(named("rootApis")) { rootApis }
            single<Authenticator> { AATokenAuthenticator(applicationContext = get(), retriesPerApi = httpConfig.defaultMaxRetries) }
            single<CookieHandler> {
                // A CookieManager is installed as the JVM-wide default only when none is set, so
                // an existing default is reused and shared with other users of CookieHandler.
                if (CookieHandler.getDefault() == null) {
                    CookieHandler.setDefault(CookieManager())
                }
                CookieHandler.getDefault()
            }
            // One client for the whole app; every repository that asks for HttpClient shares it.
            single<HttpClient> {
                HttpClient(
                    context = get(),
                    systemInfo = get(),
                    rootApis = get(named("rootApis")),
                    authenticator = get(),
                    cookieHandler = get()
                )
            }
        }
    }
}
