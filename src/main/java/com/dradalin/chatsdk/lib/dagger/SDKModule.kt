/*
 * Builds the SDK's shared object graph for Dagger from the Application and ASAPPConfig passed to
 * the constructor. The config is wrapped in a singleton MutableStateFlow, which the SDK HTTP
 * client's header interceptor, both chat Retrofit builders, the metrics Retrofit builder and
 * UserManager read. Metrics appId, regionCode and supported languages instead come straight from
 * the constructor copy. Two OkHttp clients feed three Retrofit instances, each metrics stream gets
 * its own Room database, and Storage wraps encrypted preferences shared by users, metrics and
 * chat-instead persistence. Providers marked open can be overridden in a subclass of this open
 * module.
 */
package com.dradalin.chatsdk.lib.dagger

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.ASAPPChatInstead
import com.dradalin.chatsdk.ASAPPConfig
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.ASAPPUser
import com.dradalin.chatsdk.api.ChatInsteadApi
import com.dradalin.chatsdk.chatmessages.ASAPPChatMessagesViewCustomLayoutManager
import com.dradalin.chatsdk.churros.runIf
import com.dradalin.chatsdk.i18n.LanguageManager
import com.dradalin.chatsdk.lib.HttpHeaderInterceptor
import com.dradalin.chatsdk.lib.TimeoutInterceptor
import com.dradalin.chatsdk.log.Log
import com.dradalin.chatsdk.metrics.EventStream
import com.dradalin.chatsdk.metrics.MetricsApi
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.metrics.interceptor.AuthorizationInterceptor
import com.dradalin.chatsdk.metrics.interceptor.GzipRequestInterceptor
import com.dradalin.chatsdk.metrics.persistence.MIGRATION_1_2
import com.dradalin.chatsdk.metrics.persistence.MetricsDatabase
import com.dradalin.chatsdk.metrics.persistence.PersistenceManager
import com.dradalin.chatsdk.persistence.ChatInsteadDatabase
import com.dradalin.chatsdk.persistence.ChatInsteadPersistenceManager
import com.dradalin.chatsdk.persistence.EwtDatabase
import com.dradalin.chatsdk.persistence.EwtPersistenceManager
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.repository.settings.SettingsManager
import com.dradalin.chatsdk.repository.storage.Storage
import com.dradalin.chatsdk.requestmanager.RetrofitManager
import com.dradalin.chatsdk.requestmanager.RetrofitMetricsManager
import com.dradalin.chatsdk.state.UIState
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.CoroutineHelper
import com.dradalin.chatsdk.utils.DispatcherProvider
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.plus
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

@Module
internal open class SDKModule(private val application: Application, private val asappConfig: ASAPPConfig) {


    @Provides
    @Singleton
    fun providesApplication() = application

    @Provides
    @Singleton
    fun providesGson(): Gson = ASAPP.GSON

    @Provides
    @Singleton
    fun providesAuthorizationInterceptor() = AuthorizationInterceptor()

    /**
     * This returns the same Application instance as providesApplication, so the Room databases and
     * encrypted preferences built from this Context are tied to the application rather than to an
     * Activity.
     */
    @Provides
    @Singleton
    fun providesApplicationContext(): Context = application

    @Provides
    @Named("MetricsHttpClient")
    @Singleton
    fun providesMetricsHttpClient(authorizationInterceptor: AuthorizationInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(authorizationInterceptor)
            .runIf(false) {
                addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            }
            .runIf(true) {
                addInterceptor(GzipRequestInterceptor())
            }
            .build()
    }

    @Provides
    @Named("SDKHttpClient")
    @Singleton
    fun providesSdkHttpClient(
        userManager: UserManager,
        settingsManager: SettingsManager,
        configStateFlow: MutableStateFlow<ASAPPConfig>,
        languageManager: LanguageManager
    ): OkHttpClient {
        // Output is routed through ASAPPLog.d under the tag "ASAPPHttp" at BODY level, so full
        // request and response headers and bodies reach that logger.
        val logger = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
            ASAPPLog.d("ASAPPHttp", it)
        }).setLevel(HttpLoggingInterceptor.Level.BODY)
        // Application interceptors run in the order they are added: headers first, then the
        // timeout interceptor, then the logger. The logged request therefore already carries the
        // headers from HttpHeaderInterceptor.
        return OkHttpClient.Builder()
            .addInterceptor(HttpHeaderInterceptor(userManager, configStateFlow, languageManager))
            .addInterceptor(TimeoutInterceptor(settingsManager))
            .addInterceptor(logger)
            .pingInterval(1, TimeUnit.MINUTES)
            .runIf(false) {
                hostnameVerifier { hostname, session ->
                    if (hostname == null) return@hostnameVerifier false
                    if (hostname.endsWith("dradalin.com") || hostname == "10.0.2.2") {
                        return@hostnameVerifier true
                    }

                    return@hostnameVerifier false
                }
            }
            .build()
    }

    /**
     * The retrofitV1 and retrofitV2 instances differ only in the path segment given to
     * RetrofitManager, "api/http/" versus "api/". Both share the SDK client, scope, config flow
     * and Gson.
     */
    @Provides
    @Named("retrofitV1")
    @Singleton
    fun providesRetrofitManager(
        @Named("SDKHttpClient") httpClient: OkHttpClient,
        coroutineScope: CoroutineScope,
        configStateFlow: MutableStateFlow<ASAPPConfig>,
        gson: Gson
    ): Retrofit = RetrofitManager(httpClient, coroutineScope, configStateFlow, gson, "api/http/").retrofit

    @Provides
    @Named("retrofitV2")
    @Singleton
    fun providesRetrofitV2Manager(
        @Named("SDKHttpClient") httpClient: OkHttpClient,
        coroutineScope: CoroutineScope,
        configStateFlow: MutableStateFlow<ASAPPConfig>,
        gson: Gson
    ): Retrofit = RetrofitManager(httpClient, coroutineScope, configStateFlow, gson, "api/").retrofit

    @Provides
    @Named("MetricsRetrofit")
    @Singleton
    fun providesMetricsRetrofitManager(
        @Named("MetricsHttpClient") httpClient: OkHttpClient,
        coroutineScope: CoroutineScope,
        configStateFlow: MutableStateFlow<ASAPPConfig>,
    ): Retrofit = RetrofitMetricsManager(coroutineScope, configStateFlow, httpClient).retrofit

    @Provides
    @Named("company")
    @Singleton
    open fun providesCompanyMetrics(
        coroutineScope: CoroutineScope,
        @Named("MetricsRetrofit") retrofit: Retrofit,
        authorizationInterceptor: AuthorizationInterceptor,
        userManager: UserManager,
        storage: Storage,
        log: Log,
        languageManager: LanguageManager
    ): MetricsManager {
        // providesLog is not @Singleton, so each provider gets its own Log. Setting verbose here,
        // or the tag in providesXMetrics, does not leak into the other stream's Log.
        log.verbose = false
        return providesXMetrics(
            EventStream.COMPANY, coroutineScope, retrofit, authorizationInterceptor, userManager,
            storage, log, languageManager,
        )
    }

    @Provides
    @Named("sdk")
    @Singleton
    open fun providesSdkMetrics(
        coroutineScope: CoroutineScope,
        @Named("MetricsRetrofit") retrofit: Retrofit,
        authorizationInterceptor: AuthorizationInterceptor,
        userManager: UserManager,
        storage: Storage,
        log: Log,
        languageManager: LanguageManager
    ): MetricsManager {
        log.verbose = false
        return providesXMetrics(
            EventStream.SDK,
            coroutineScope,
            retrofit,
            authorizationInterceptor,
            userManager,
            storage,
            log,
            languageManager
        )
    }

    /**
     * This is the shared builder behind the "company" and "sdk" MetricsManagers. eventStream
     * selects the log tag and the Room database file name, so each stream persists its events in a
     * separate database while sharing the API, interceptor, user manager and storage.
     */
    private fun providesXMetrics(
        eventStream: EventStream,
        coroutineScope: CoroutineScope,
        retrofit: Retrofit,
        authorizationInterceptor: AuthorizationInterceptor,
        userManager: UserManager,
        storage: Storage,
        log: Log,
        languageManager: LanguageManager
    ): MetricsManager {
        val api = retrofit.create(MetricsApi::class.java)
        val deviceType = ASAPPUtil.getDeviceType(application).description
        val appId = asappConfig.appId
        // The tag becomes the stream's name followed by "-MetricsManager", which keeps the two
        // managers' log lines apart.
        log.tag = eventStream.name + "-MetricsManager"
        // runBlocking blocks the calling thread until the database and PersistenceManager exist.
        // Passing the scope's context runs the block on that scope's dispatcher, which
        // providesCoroutineScope sets to io, while the caller waits.
        val persistenceManager = runBlocking(coroutineScope.coroutineContext) {
            val db = Room.databaseBuilder(
                application,
                MetricsDatabase::class.java, eventStream.databaseName
            ).addMigrations(MIGRATION_1_2).build()
            PersistenceManager(db.eventDao(), db.metaDao(), storage, log)
        }
        val regionCode = asappConfig.regionCode
        // Client name and version go in as fixed strings rather than from config. deviceType is
        // derived from the Application each time this builder runs.
        return MetricsManager(
            api, authorizationInterceptor, "consumer-android-sdk", "10.2.1",
            deviceType, appId, coroutineScope, regionCode, eventStream, log, persistenceManager,
            userManager, languageManager,
        )
    }

    @Provides
    @Singleton
    open fun providesUserManager(
        configStateFlow: MutableStateFlow<ASAPPConfig>,
        storage: Storage,
        dispatcherProvider: DispatcherProvider
    ) = UserManager(configStateFlow, storage, dispatcherProvider, ASAPPUser(null))

    @Provides
    @Singleton
    fun providesConfigStateFlow() = MutableStateFlow(asappConfig)

    @Provides
    @Singleton
    fun providesConversationStateFlow() =
        MutableStateFlow(UIState.default.conversationState)

    @Provides
    @Singleton
    open fun providesCoroutineScope(dispatcherProvider: DispatcherProvider) =
        CoroutineHelper.createMainScope("General") + dispatcherProvider.io

    @Provides
    open fun providesDispatcherProvider() =
        DispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.Main)

    @Provides
    @Singleton
    open fun providesStorage(context: Context, gson: Gson): Storage {
        // The master key comes from MasterKeys.getOrCreate, so the same key is reused across
        // launches. Preference names use deterministic AES256-SIV so lookups by key still match,
        // and values use AES256-GCM.
        val sharedPreferences = EncryptedSharedPreferences.create(
            "com.dradalin.chatsdk",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        return Storage(sharedPreferences, gson)
    }

    @Provides
    @Singleton
    open fun providesEwtPersistenceManager(context: Context): EwtPersistenceManager {
        // The EWT database gets its own file, separate from the metrics and chat-instead
        // databases. No migrations are registered here.
        val db = Room.databaseBuilder(context, EwtDatabase::class.java, "ewt-database").build()
        return EwtPersistenceManager(db.ewtDao())
    }

    @Provides
    open fun providesASAPPChatMessagesViewCustomLayoutManager(): ASAPPChatMessagesViewCustomLayoutManager {
        // This provider is unscoped, so every injection builds a fresh instance bound to the
        // application.
        return ASAPPChatMessagesViewCustomLayoutManager(application)
    }

    @Provides
    @Singleton
    open fun providesChatInsteadPersistenceManager(
        context: Context, storage: Storage
    ): ChatInsteadPersistenceManager {
        val db =
            Room.databaseBuilder(context, ChatInsteadDatabase::class.java, "chat-instead-database")
                .build()
        // Channel data lives in the chat-instead database, while the same Storage singleton backs
        // any preference-side data ChatInsteadPersistenceManager keeps.
        return ChatInsteadPersistenceManager(db.channelDao(), storage)
    }

    @Provides
    @Singleton
    open fun providesChatInsteadApi(@Named("retrofitV2") retrofit: Retrofit): ChatInsteadApi {
        // Built on retrofitV2, so ChatInsteadApi paths resolve under the "api/" segment rather
        // than "api/http/".
        return retrofit.create(ChatInsteadApi::class.java)
    }

    @Provides
    @Singleton
    open fun providesChatOpener(): ASAPPChatInstead.ChatOpener {
        return ASAPPChatInstead.ChatOpener()
    }

    @Provides
    @Singleton
    open fun providesPhoneDialer(): ASAPPChatInstead.PhoneDialer {
        return ASAPPChatInstead.PhoneDialer()
    }

    @Provides
    fun providesLog(): Log {
        // Each Log forwards debug, warning and error output to the matching ASAPPLog call. Callers
        // such as the metrics providers set verbose and the tag afterwards.
        return Log(debugPrint = { tag, message ->
            ASAPPLog.d(tag, message)
        }, warningPrint = { tag, message, throwable ->
            ASAPPLog.w(tag, message, throwable)
        }, errorPrint = { tag, message, throwable ->
            ASAPPLog.e(tag, message, throwable)
        })
    }

    @Provides
    @Singleton
    fun providesLanguageManager() = LanguageManager(asappConfig.supportedLanguages)
}
