/*
 * Acts as the SDK's public entry point: a Dagger-built singleton that partner apps configure and
 * use to open chat, set users and handle push. The companion init checks isInitialized, builds a
 * DaggerSDKComponent from an SDKModule, stores graph.asapp() in instance, and then calls
 * instance.init to record app data and register the lifecycle tracker. Most public methods log,
 * count a metric and delegate to an injected manager or repository, running async work on the
 * injected coroutineScope through launchOrErr. Config changes reach the rest of the SDK through
 * the shared configStateFlow. instance must be set before any companion accessor is read, or
 * lateinit access throws.
 */
package com.dradalin.chatsdk

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.dradalin.chatsdk.activities.ASAPPChatActivity
import com.dradalin.chatsdk.api.model.ASAPPConversationStatus
import com.dradalin.chatsdk.api.model.EnterChatParams
import com.dradalin.chatsdk.handler.ASAPPChatEventHandler
import com.dradalin.chatsdk.handler.ASAPPConversationStatusListener
import com.dradalin.chatsdk.handler.ASAPPDeepLinkHandler
import com.dradalin.chatsdk.handler.ASAPPUserLoginHandler
import com.dradalin.chatsdk.handler.ASAPPUserLoginResultHandler
import com.dradalin.chatsdk.handler.ASAPPWebLinkHandler
import com.dradalin.chatsdk.i18n.LanguageManager
import com.dradalin.chatsdk.lib.dagger.DaggerSDKComponent
import com.dradalin.chatsdk.lib.dagger.SDKComponent
import com.dradalin.chatsdk.lib.dagger.SDKModule
import com.dradalin.chatsdk.lib.deserializer.RedactionRuleTypeDeserializer
import com.dradalin.chatsdk.lib.deserializer.RedactionRuleTypeSerializer
import com.dradalin.chatsdk.lib.deserializer.SearchRegexDeserializer
import com.dradalin.chatsdk.lib.deserializer.SearchRegexSerializer
import com.dradalin.chatsdk.metrics.CountEvent
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.models.RedactionRuleType
import com.dradalin.chatsdk.models.SearchRegex
import com.dradalin.chatsdk.push.PushManager
import com.dradalin.chatsdk.repository.AuthProxy
import com.dradalin.chatsdk.repository.ChatRepository
import com.dradalin.chatsdk.repository.ConversationManagerDelegate
import com.dradalin.chatsdk.repository.EwtPresenter
import com.dradalin.chatsdk.repository.UserManager
import com.dradalin.chatsdk.repository.device.DeviceManager
import com.dradalin.chatsdk.repository.storage.EventLogManager
import com.dradalin.chatsdk.utils.ASAPPConstants.DeviceType
import com.dradalin.chatsdk.utils.ASAPPConstants.DeviceType.DEVICE_MOBILE
import com.dradalin.chatsdk.utils.ASAPPUncaughtExceptionHandler
import com.dradalin.chatsdk.utils.ASAPPUtil
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker
import com.dradalin.chatsdk.utils.DispatcherProvider
import com.dradalin.chatsdk.utils.isDarkMode
import com.dradalin.chatsdk.utils.launchOrErr
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class ASAPP @Inject internal constructor(
    private val activityLifecycleTracker: ActivityLifecycleTracker,
    private val userManger: UserManager,
    private val configStateFlow: MutableStateFlow<ASAPPConfig>,
    private val chatRepository: ChatRepository,
    private val deviceManager: DeviceManager,
    private val pushManager: PushManager,
    @Named("sdk")
    private val metricsManager: MetricsManager,
    private val authProxy: AuthProxy,
    private val conversationManagerDelegate: ConversationManagerDelegate,
    private val eventLogManager: EventLogManager,
    private val ewtPresenter: EwtPresenter,
    internal val coroutineScope: CoroutineScope,
    internal val dispatcherProvider: DispatcherProvider,
    private val exceptionHandler: ASAPPUncaughtExceptionHandler,
    private val languageManager: LanguageManager,
) {

    // region [[ properties ]]
    /**
     * Set via the initializer. This is the fully qualified application name, eg. com.partnerapp
     */
    internal lateinit var partnerAppId: String
    /**
     * Holds the component that built this object. It is assigned in init(application,
     * sdkComponent) and read by the companion's graph(), which throws
     * UninitializedPropertyAccessException if called earlier.
     */
    private lateinit var graph: SDKComponent

    /**
     * Set via the initializer. This is the partner application's version.
     */
    internal lateinit var partnerAppVersion: String

    /**
     * No longer used; setting this has no effect.
     */
    var uiDebuggingEnabled: Boolean = false
        set(value) {}

    /**
     * ASAPPUserLoginHandler interface instance.
     */
    @Deprecated(
        message = "Please use [userLoginResultHandler] instead. This handler will be remove on the next major release.",
    )
    /**
     * The setter only logs and stores the value; no code in this class reads the handler.
     */
    var userLoginHandler: ASAPPUserLoginHandler? = null
        set(value) {
            ASAPPLog.d(TAG, "userLoginHandler set")
            field = value
        }

    /**
     * @param webLinkHandler ASAPPWebLinkHandler callback implementation
     */
    var webLinkHandler: ASAPPWebLinkHandler? = null
        set(value) {
            ASAPPLog.d(TAG, "webLinkHandler set")
            field = value
        }

    /**
     * ASAPPUserLoginResultHandler interface instance.
     */
    var userLoginResultHandler: ASAPPUserLoginResultHandler? = null
        set(value) {
            ASAPPLog.d(TAG, "userHandler set")
            field = value
        }

    var deepLinkHandler: ASAPPDeepLinkHandler? = null
        set(value) {
            ASAPPLog.d(TAG, "deepLinkHandler set")
            field = value
        }

    var chatEventHandler: ASAPPChatEventHandler? = null
        set(value) {
            ASAPPLog.d(TAG, "chatEventHandler set")
            field = value
        }

    /**
     * fetchConversationStatus copies this value once per call, so reassigning it while a fetch is
     * running does not change which lambda receives that result. Every assignment counts a metric,
     * even if the same lambda is set again.
     */
    var conversationStatusHandler: ((ASAPPConversationStatus) -> Unit)? = null
        set(value) {
            ASAPPLog.d(TAG, "(conversationStatusHandler) set value=$value")
            metricsManager.count(CountEvent.CHAT_SET_CONVERSATION_STATUS_HANDLER)
            field = value
        }

    /**
     * Starts from the flow's value at construction time. The setter compares with equals, so an
     * equal config returns early with no metric, no language check and no flow emission. Languages
     * are passed to languageManager before the field and flow change, so collectors only see a
     * config whose languages were already handed over.
     */
    var config: ASAPPConfig = configStateFlow.value
        set(value) {
            if (value == field) {
                ASAPPLog.d(TAG, "Config same as current config. No-op")
                return
            }

            ASAPPLog.d(TAG, "config set")
            metricsManager.count(CountEvent.CHAT_SET_CONFIG)
            languageManager.setAndValidateSupportedLanguages(value.supportedLanguages)

            field = value
            // Publishes the config to all collectors of the shared flow; the getter keeps
            // returning the backing field.
            configStateFlow.value = value
        }

    /**
     * Every assignment clears cached chat events, even when the value is unchanged. If an ASAPP
     * activity already exists, the setter only warns and still stores the new theme.
     */
    var theme: Int = R.style.ASAPPTheme_Chat
        set(value) {
            ASAPPLog.d(TAG, "theme set")
            if (doesASAPPActivityExist) ASAPPLog.w(TAG, "Setting a theme should happen before openChat")
            field = value
            chatRepository.clearCachedEvents()
        }

    /**
     * Stays DEVICE_MOBILE until init replaces it with the value ASAPPUtil derives from the
     * application.
     */
    internal var deviceType: DeviceType = DEVICE_MOBILE

    /**
     * Comes from activityLifecycleTracker, which only receives activity callbacks after init
     * registers it with the application.
     */
    val doesASAPPActivityExist: Boolean
        get() = activityLifecycleTracker.doesASAPPActivityExist
    // endregion

    // region [[ init ]]
    internal fun init(application: Application, sdkComponent: SDKComponent) {
        // Runs from the companion init right after Dagger builds this object. graph is stored
        // first because the companion's graph() reads it.
        graph = sdkComponent
        // Passes the default handler that is installed at this moment to exceptionHandler.
        exceptionHandler.setupExceptionHandler(Thread.getDefaultUncaughtExceptionHandler())
        // Without this registration, doesASAPPActivityExist never sees activity lifecycle events.
        application.registerActivityLifecycleCallbacks(activityLifecycleTracker)
        partnerAppVersion = ASAPPUtil.getPartnerAppVersion(application)
        // The app id is the package name, e.g. "com.partnerapp".
        partnerAppId = application.packageName
        deviceType = ASAPPUtil.getDeviceType(application)
    }
    // endregion

    // region [[ public methods ]]

    /**
     * clear session
     */
    fun clearSession() {
        // Resets four stores in order: cached chat events, auth data, the stored device and the
        // wait-time presenter. user, config, theme and handlers are left as they are.
        ASAPPLog.d(TAG, "clearSession")
        metricsManager.count(CountEvent.CHAT_CLEAR_SESSION)
        chatRepository.clearCachedEvents()
        authProxy.clear()
        deviceManager.clearDevice()
        ewtPresenter.clear()
    }

    /**
     * disablePushNotifications
     */
    fun disablePushNotifications() {
        ASAPPLog.d(TAG, "(disablePushNotifications)")
        metricsManager.count(CountEvent.CHAT_DISABLE_PUSH)
        // Called directly on the caller's thread, unlike updatePushNotificationsToken, which
        // launches its work.
        deviceManager.deregisterDevice()
    }

    fun fetchConversationStatus() {
        ASAPPLog.d(TAG, "(fetchConversationStatus)")
        // The local copy allows a smart cast and pins the lambda that will receive this fetch's
        // result.
        val handler = conversationStatusHandler
        // With no handler the method returns before counting the metric, so calls that do nothing
        // are not counted.
        if (handler == null) {
            ASAPPLog.w(
                TAG,
                "(fetchConversationStatus) will do nothing. You should first implement " +
                        "ASAPP.conversationStatusHandler or pass a listener.",
            )
            return
        }

        metricsManager.count(CountEvent.CHAT_GET_CONVERSATION_STATUS)
        // The request runs on the scope's default dispatcher, and only the result is moved to the
        // main dispatcher.
        coroutineScope.launchOrErr(TAG, "fetchConversationStatus") {
            conversationManagerDelegate.getConversationStatus(
                object : ASAPPConversationStatusListener {

                    override fun onConversationStatusReceived(conversationStatus: ASAPPConversationStatus) {
                        // Runs the partner's lambda on dispatcherProvider.main, whatever thread
                        // the delegate used to call back.
                        coroutineScope.launchOrErr(TAG, "conversationStatusHandler", dispatcherProvider.main) {
                            handler.invoke(conversationStatus)
                        }
                    }

                    // Errors are dropped and the handler is not called, so callers get no signal
                    // that a fetch failed.
                    override fun onConversationStatusError() {
                        // no-op
                    }
                }
            )
        }
    }

    /**
     * getConversationStatus
     * @param conversationStatusListener listener for receiving response
     */
    @Deprecated(
        message = "This function will be removed in the next major release. " +
                "Please use [ASAPP.fetchConversationStatus] instead, in conjunction with " +
                "[ASAPP.conversationStatusHandler].",
        replaceWith = ReplaceWith("ASAPP.instance.fetchConversationStatus()"),
    )
    fun getConversationStatus(conversationStatusListener: ASAPPConversationStatusListener) {
        ASAPPLog.d(TAG, "(getConversationStatus) conversationStatusListener=$conversationStatusListener")
        metricsManager.count(CountEvent.DEPRECATED_CONVERSATION_STATUS)
        // Unlike fetchConversationStatus, this launches on main and passes the partner listener
        // straight to the delegate, so the delegate decides which thread the callbacks run on.
        coroutineScope.launchOrErr(TAG, "getConversationStatus", dispatcherProvider.main) {
            conversationManagerDelegate.getConversationStatus(conversationStatusListener)
        }
    }

    /**
     * Reads the conversation status from the data of a push notification
     */
    @Deprecated(
        message = "This utility function will be removed in the next major release. " +
                "The payload of a push notification is static and can be inconsistent with the current " +
                "conversation state. It is recommended to use [ASAPP.onFirebaseMessageReceived] instead.",
        replaceWith = ReplaceWith("ASAPP.instance.onFirebaseMessageReceived(message)"),
    )
    fun getConversationStatusFromNotification(remoteMessage: RemoteMessage): ASAPPConversationStatus? {
        ASAPPLog.d(TAG, "(getConversationStatusFromNotification)")
        metricsManager.count(CountEvent.DEPRECATED_NOTIFICATION_METHOD)

        // Reads only the notification payload and never contacts the conversation manager.
        val data = remoteMessage.data
        // A missing key returns null, and so does a value that is not an integer. Example:
        // {"UnreadMessages":"abc"} passes this check but fails at toIntOrNull.
        if (!data.containsKey("UnreadMessages")) {
            ASAPPLog.d(TAG, "Couldn't find UnreadMessages")
            return null
        }

        val numUnread = data["UnreadMessages"]?.toIntOrNull()
        if (numUnread == null) {
            ASAPPLog.d(TAG, "Didn't have an int value for UnreadMessages, got: $data")
            return null
        }

        // A missing IsLiveChat defaults to true. String.toBoolean is true only for "true" ignoring
        // case, so "yes" gives false. Example: {"UnreadMessages":"3"} gives status(3,
        // isLiveChat=true), and adding "IsLiveChat":"false" gives isLiveChat=false.
        val isLiveChat = data["IsLiveChat"]?.toBoolean() ?: true
        return ASAPPConversationStatus(
            numberOfBillableConversations = numUnread,
            isLiveChat = isLiveChat,
        )
    }

    /**
     * Returns the style config information
     */
    val styleConfig: ASAPPStyleConfig get() {
        // Reads the current config field on every access, so it reflects the latest config set.
        ASAPPLog.d(TAG, "getStyleConfig")
        return config.styleConfig
    }

    /**
     * call this to handle a message received from Firebase SDK
     *
     * @param message
     * @return true if a message was handled by the SDK, false otherwise
     */
    fun onFirebaseMessageReceived(message: RemoteMessage): Boolean {
        ASAPPLog.d(TAG, "(onFirebaseMessageReceived)")
        // Passes this object's coroutineScope so that any work pushManager launches runs in the
        // SDK scope.
        return pushManager.onFirebaseMessageReceived(message, coroutineScope)
    }

    @JvmOverloads
    fun openChat(context: Context, androidIntentExtras: Bundle? = null, asappIntent: Map<String, Any?>? = null) {
        // The public path always uses the DEFAULT initiation; other initiations are only reachable
        // through the internal overload.
        openChat(context, EnterChatParams.Initiation.DEFAULT, androidIntentExtras, asappIntent)
    }

    internal fun openChat(
        context: Context,
        initiation: EnterChatParams.Initiation,
        androidIntentExtras: Bundle?,
        asappIntent: Map<String, Any?>?,
    ) {
        // Runs before the activity starts, so the CHAT_READY duration is measured from this point.
        trackOpenChatMetrics(context)
        ASAPPLog.d(TAG, "openChat bundle=$androidIntentExtras intent=$asappIntent")

        // handle proactive / intent flows in SDK
        chatRepository.triggerEnterChatDataIfNeeded(initiation, androidIntentExtras?.getString("ProactiveTrigger"), asappIntent)

        // The chat screen is started even when triggerEnterChatDataIfNeeded had nothing to
        // trigger.
        context.startActivity(ASAPPChatActivity.newIntent(context, false))
    }

    /**
     * set this if you want to pass in additional info to the bot via the EnterChat intent call
     * @param asappIntent the map that will be directly passed to the bot via the EnterChat intent call
     */
    fun setASAPPIntent(asappIntent: Map<String, Any?>) {
        ASAPPLog.d(TAG, "setASAPPIntent asappIntent=$asappIntent")
        // Only asappIntent is passed and the other parameters take their defaults. The data is
        // handed over before the ask request is launched, so the request is queued after the
        // intent is stored.
        chatRepository.triggerEnterChatDataIfNeeded(asappIntent = asappIntent)
        coroutineScope.launchOrErr(TAG, "makeAskRequest") {
            chatRepository.makeAskRequest()
        }
    }

    /**
     * setDebugLoggingEnabled
     * @param enabled
     */
    fun setDebugLoggingEnabled(enabled: Boolean) {
        // Verbosity is changed before logging, so the next line already follows the new setting.
        ASAPPLog.setVerbose(enabled)
        ASAPPLog.d(TAG, "(setDebugLoggingEnabled) enabled=$enabled")
    }

    /**
     * <pre>
     * setUser or update the partner's set of information associated with the current user.
     * This should be set every time there are updates to the user information.
     * </pre>
     */
    var user: ASAPPUser
        get() = userManger.user
        set(value) {
            // Uses isSameUser rather than equals. A matching user is ignored without a metric, so
            // userManger keeps its current user object.
            if (userManger.user.isSameUser(value)) {
                ASAPPLog.d(TAG, "User same as current user. No-op")
                return
            }

            ASAPPLog.d(TAG, "user set")
            metricsManager.count(CountEvent.CHAT_SET_USER)
            userManger.user = value
        }

    /**
     * Store the push notifications token
     */
    fun updatePushNotificationsToken(newToken: String) {
        ASAPPLog.d(TAG, "(updatePushNotificationsToken) token=$newToken")
        metricsManager.count(CountEvent.CHAT_SET_PUSH_TOKEN)
        // The token is stored asynchronously, and failures are routed through launchOrErr instead
        // of thrown to the caller.
        coroutineScope.launchOrErr(TAG, "deviceManager.updateDevicePushToken") {
            deviceManager.updateDevicePushToken(newToken)
        }
    }

    fun shouldOpenChat(intent: Intent): Boolean {
        // Requires an exact match with OPEN_CHAT_INTENT; an intent with no action returns false.
        return intent.action == OPEN_CHAT_INTENT
    }
    // endregion

    private fun trackOpenChatMetrics(context: Context) {
        // Example: dark mode with notifications turned off produces {"ui_style":"dark",
        // "android.push_notifications_enabled":"false"} on the CHAT_OPEN count.
        val pushEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        metricsManager.count(
            CountEvent.CHAT_OPEN,
            dataMap = mapOf(

                "ui_style" to if (context.isDarkMode()) "dark" else "light",
                "android.push_notifications_enabled" to pushEnabled.toString(),
            ),
        )
        metricsManager.startDuration(DurationEvent.CHAT_READY, true)
    }

    // region [[ companion object ]]
    /**
     * Inject the ASAPP SDK instance into Application.onCreate
     */
    companion object {
        private const val TAG = "ASAPP"
        const val OPEN_CHAT_INTENT = "asapp.intent.action.OPEN_CHAT"
        const val AUTH_KEY_ACCESS_TOKEN = "access_token"

        /**
         * Shared Gson instance. SearchRegex and RedactionRuleType each get separate serializer and
         * deserializer registrations, and all other types use Gson's default handling.
         */
        internal val GSON: Gson = GsonBuilder()
            .registerTypeAdapter(SearchRegex::class.java, SearchRegexSerializer())
            .registerTypeAdapter(SearchRegex::class.java, SearchRegexDeserializer())
            .registerTypeAdapter(RedactionRuleType::class.java, RedactionRuleTypeSerializer())
            .registerTypeAdapter(RedactionRuleType::class.java, RedactionRuleTypeDeserializer())
            .create()

        /**
         * Runs at the start of every internal init, including repeated ones, before the component
         * is built.
         */
        private fun printASAPPVersion() {
            val wholeString = """initiating
            -------------------------------------------------------------------------------------------------

                     +++              +++++++++++++             +++            +++++++++++      +++++++++++
                    +++++            ++++++++++++++            +++++           +++++++++++++    +++++++++++++
                   +++ +++          +++                       +++ +++          +++       +++    +++       +++
                  +++   +++         +++                      +++   +++         +++       +++    +++       +++
                 +++++   +++         +++++++++++++          +++++   +++        +++++++++++++    +++++++++++++
                +++ +++   +++         +++++++++++++        +++ +++   +++       +++++++++++      +++++++++++
               +++   +++   +++                   +++      +++   +++   +++      +++              +++
              +++     +++   +++                  +++     +++     +++   +++     +++              +++
             +++       +++   +++     ++++++++++++++     +++       +++   +++    +++              +++
            +++         +++   +++    +++++++++++++     +++         +++   +++   +++              +++

            -------------------------------------- Version 10.2.1 (363) -------------------------------------
            """.trimIndent()
            ASAPPLog.d(TAG, wholeString)
        }

        /**
         * A second call logs an error and keeps the first config; the config passed here is
         * ignored.
         */
        fun init(application: Application, config: ASAPPConfig) {
            if (isInitialized) {
                ASAPPLog.e(TAG, "Attempt to initialize ASAPP twice prevented. Config ignored.")
                return
            }
            init(application, SDKModule(application, config))
        }

        /**
         * This overload does not stop on repeat calls: it only warns, then builds a new graph and
         * replaces instance.
         */
        internal fun init(application: Application, sdkModule: SDKModule) {
            if (isInitialized) {
                ASAPPLog.w(TAG, "This method should only run during SDK Unit Tests.")
            }

            printASAPPVersion()
            // Each call creates a fresh component, so a repeated init produces a new ASAPP with
            // its own scoped dependencies.
            val graph = DaggerSDKComponent.builder()
                .sDKModule(sdkModule)
                .build()
            // instance is assigned before instance.init runs, so companion accessors already point
            // to the new object during its setup.
            instance = graph.asapp()
            instance.init(application, graph)
        }

        // singleton
        lateinit var instance: ASAPP

        // internal
        internal val partnerAppVersion: String
            get() = instance.partnerAppVersion

        /**
         * Checks the lateinit field through its property reference, which avoids the exception a
         * direct read would throw before the first init.
         */
        internal val isInitialized get() = ::instance.isInitialized
        /**
         * Throws if instance is unset, or if instance.init has not yet assigned graph.
         */
        internal fun graph() = instance.graph

        internal val deviceType: DeviceType
            get() = instance.deviceType
    }
    // endregion

    // region [[ commented ]]
    fun openComponentViewDebug(context: Context, templateJsonString: String) {
        error("Component debug only available in debug mode")
    }
    // endregion
}
