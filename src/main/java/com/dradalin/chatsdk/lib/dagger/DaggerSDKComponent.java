/*
 * Wires the chat SDK's object graph for a Dagger component: it builds one SDKComponentImpl from an
 * SDKModule supplied through the Builder. The impl's constructor sets up a chain of providers that
 * build each service lazily, on its first get(). Most providers cache their instance, so the whole
 * app shares one of each service. The inject methods then fill the fields of activities,
 * fragments, views and a service from those shared providers. The accessor methods hand out the
 * application context, the coroutine scope, the config flow and the root ASAPP object.
 */
package com.dradalin.chatsdk.lib.dagger;

import android.app.Application;
import android.content.Context;

import com.dradalin.chatsdk.ASAPP;
import com.dradalin.chatsdk.ASAPPChatInstead;
import com.dradalin.chatsdk.ASAPPChatInstead_MembersInjector;
import com.dradalin.chatsdk.ASAPPConfig;
import com.dradalin.chatsdk.ASAPP_Factory;
import com.dradalin.chatsdk.activities.ASAPPChatActivity;
import com.dradalin.chatsdk.activities.ASAPPChatActivity_MembersInjector;
import com.dradalin.chatsdk.activities.BaseASAPPActivity;
import com.dradalin.chatsdk.activities.BaseASAPPActivity_MembersInjector;
import com.dradalin.chatsdk.api.ChatInsteadApi;
import com.dradalin.chatsdk.components.ComponentViewFactory;
import com.dradalin.chatsdk.components.ComponentViewFactory_Factory;
import com.dradalin.chatsdk.fragments.ASAPPComponentViewDialogFragment;
import com.dradalin.chatsdk.fragments.ASAPPComponentViewDialogFragment_MembersInjector;
import com.dradalin.chatsdk.i18n.LanguageManager;
import com.dradalin.chatsdk.log.Log;
import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.metrics.interceptor.AuthorizationInterceptor;
import com.dradalin.chatsdk.persistence.ChatInsteadPersistenceManager;
import com.dradalin.chatsdk.persistence.EwtPersistenceManager;
import com.dradalin.chatsdk.push.PersistentNotificationManager;
import com.dradalin.chatsdk.push.PersistentNotificationManager_Factory;
import com.dradalin.chatsdk.push.PushManager;
import com.dradalin.chatsdk.push.PushManager_Factory;
import com.dradalin.chatsdk.push.service.PersistentNotificationService;
import com.dradalin.chatsdk.push.service.PersistentNotificationService_MembersInjector;
import com.dradalin.chatsdk.repository.AuthProxy;
import com.dradalin.chatsdk.repository.AuthProxy_Factory;
import com.dradalin.chatsdk.repository.ChatRepository;
import com.dradalin.chatsdk.repository.ChatRepository_Factory;
import com.dradalin.chatsdk.repository.ConversationManagerDelegate;
import com.dradalin.chatsdk.repository.ConversationManagerDelegate_Factory;
import com.dradalin.chatsdk.repository.EwtPresenter;
import com.dradalin.chatsdk.repository.EwtPresenter_Factory;
import com.dradalin.chatsdk.repository.FileUploader;
import com.dradalin.chatsdk.repository.FileUploader_Factory;
import com.dradalin.chatsdk.repository.UserManager;
import com.dradalin.chatsdk.repository.auth.AuthManager;
import com.dradalin.chatsdk.repository.auth.AuthManager_Factory;
import com.dradalin.chatsdk.repository.device.DeviceManager;
import com.dradalin.chatsdk.repository.device.DeviceManager_Factory;
import com.dradalin.chatsdk.repository.settings.SettingsManager;
import com.dradalin.chatsdk.repository.settings.SettingsManager_Factory;
import com.dradalin.chatsdk.repository.socket.ASAPPWebSocket;
import com.dradalin.chatsdk.repository.socket.ASAPPWebSocket_Factory;
import com.dradalin.chatsdk.repository.socket.SocketConnection;
import com.dradalin.chatsdk.repository.socket.SocketConnection_Factory;
import com.dradalin.chatsdk.repository.storage.EventLog;
import com.dradalin.chatsdk.repository.storage.EventLogManager;
import com.dradalin.chatsdk.repository.storage.EventLogManager_Factory;
import com.dradalin.chatsdk.repository.storage.EventLog_Factory;
import com.dradalin.chatsdk.repository.storage.PendingMessagesStore;
import com.dradalin.chatsdk.repository.storage.PendingMessagesStore_Factory;
import com.dradalin.chatsdk.repository.storage.Storage;
import com.dradalin.chatsdk.requestmanager.AnalyticsRequestManager;
import com.dradalin.chatsdk.requestmanager.AnalyticsRequestManager_Factory;
import com.dradalin.chatsdk.requestmanager.AuthRequestManager;
import com.dradalin.chatsdk.requestmanager.AuthRequestManager_Factory;
import com.dradalin.chatsdk.requestmanager.ConversationRequestManager;
import com.dradalin.chatsdk.requestmanager.ConversationRequestManager_Factory;
import com.dradalin.chatsdk.requestmanager.UserDeviceRequestManager;
import com.dradalin.chatsdk.requestmanager.UserDeviceRequestManager_Factory;
import com.dradalin.chatsdk.service.ScrubbingService;
import com.dradalin.chatsdk.service.ScrubbingService_Factory;
import com.dradalin.chatsdk.state.ConversationState;
import com.dradalin.chatsdk.state.Store;
import com.dradalin.chatsdk.state.Store_Factory;
import com.dradalin.chatsdk.utils.ASAPPUncaughtExceptionHandler;
import com.dradalin.chatsdk.utils.ASAPPUncaughtExceptionHandler_Factory;
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker;
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker_Factory;
import com.dradalin.chatsdk.utils.DispatcherProvider;
import com.dradalin.chatsdk.views.chat.ASAPPChatMessagesView;
import com.dradalin.chatsdk.views.chat.ASAPPChatMessagesView_MembersInjector;
import com.dradalin.chatsdk.views.chat.ChatInsteadBottomSheetFragment;
import com.dradalin.chatsdk.views.chat.ChatInsteadBottomSheetFragment_MembersInjector;
import com.dradalin.chatsdk.views.chat.quickreply.QuickReplyListView;
import com.dradalin.chatsdk.views.chat.quickreply.QuickReplyListView_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point for the component: callers get an SDKComponent only through builder(), because the
 * outer class has no instances and the impl class is private.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSDKComponent {
  // Private so that nothing can create this holder class; it only scopes the static builder() and
  // the nested types.
  private DaggerSDKComponent() {
  }

  // Returns a new Builder each time; separate builds give separate graphs that share no
  // singletons.
  public static Builder builder() {
    return new Builder();
  }

  // The SDKComponent implementation that owns every provider. The cached providers hold one
  // instance each for the life of this object, so singleton scope here means "one per built
  // component".
  private static final class SDKComponentImpl implements SDKComponent {
    private final SDKModule sDKModule;

    private final SDKComponentImpl sDKComponentImpl = this;

    /**
     * Provider fields that initialize() wraps in DoubleCheck.provider build their value on the
     * first get() under double-checked locking, then return that same instance on later calls,
     * from any thread.
     */
    private Provider<Application> providesApplicationProvider;

    private Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

    /**
     * One mutable config flow shared by many consumers (user manager, HTTP clients, Retrofit
     * builders, socket, auth requests, ChatInstead). A value set on it is seen by all of them,
     * because they all get the same cached instance.
     */
    private Provider<MutableStateFlow<ASAPPConfig>> providesConfigStateFlowProvider;

    private Provider<Context> providesApplicationContextProvider;

    private Provider<Gson> providesGsonProvider;

    private Provider<Storage> providesStorageProvider;

    /**
     * Left unwrapped in initialize(), so every get() calls the module's provider method again; the
     * consumers that take it may receive different DispatcherProvider instances.
     */
    private Provider<DispatcherProvider> providesDispatcherProvider;

    private Provider<UserManager> providesUserManagerProvider;

    private Provider<SettingsManager> settingsManagerProvider;

    private Provider<LanguageManager> providesLanguageManagerProvider;

    /**
     * Two separate OkHttpClient singletons exist: this one, built with the user, settings, config
     * and language managers, and providesMetricsHttpClientProvider, built only from the
     * authorization interceptor. They are told apart by the module method that makes each one.
     */
    private Provider<OkHttpClient> providesSdkHttpClientProvider;

    private Provider<CoroutineScope> providesCoroutineScopeProvider;

    /**
     * Three Retrofit singletons coexist: this one and providesRetrofitManagerProvider both take
     * the SDK HTTP client, while providesMetricsRetrofitManagerProvider takes the metrics client.
     * Each consumer's factory picks one explicitly in initialize().
     */
    private Provider<Retrofit> providesRetrofitV2ManagerProvider;

    private Provider<AuthorizationInterceptor> providesAuthorizationInterceptorProvider;

    private Provider<OkHttpClient> providesMetricsHttpClientProvider;

    private Provider<Retrofit> providesMetricsRetrofitManagerProvider;

    /**
     * Not cached: each get(), and the direct providesLog call in injectQuickReplyListView, go
     * through the module method anew.
     */
    private Provider<Log> providesLogProvider;

    /**
     * SDK metrics and company metrics (providesCompanyMetricsProvider) are built by different
     * module methods from an identical list of dependencies. They are two distinct cached
     * instances, and the inject helpers choose one or the other per field.
     */
    private Provider<MetricsManager> providesSdkMetricsProvider;

    private Provider<AuthRequestManager> authRequestManagerProvider;

    private Provider<AuthManager> authManagerProvider;

    private Provider<ASAPPWebSocket> aSAPPWebSocketProvider;

    private Provider<SocketConnection> socketConnectionProvider;

    /**
     * Shared conversation state flow; EventLog, PersistentNotificationManager, EwtPresenter,
     * ConversationManagerDelegate and ASAPPChatActivity all read or write this same instance.
     */
    private Provider<MutableStateFlow<ConversationState>> providesConversationStateFlowProvider;

    private Provider<EventLog> eventLogProvider;

    private Provider<Retrofit> providesRetrofitManagerProvider;

    private Provider<ConversationRequestManager> conversationRequestManagerProvider;

    private Provider<ScrubbingService> scrubbingServiceProvider;

    private Provider<PendingMessagesStore> pendingMessagesStoreProvider;

    private Provider<ChatRepository> chatRepositoryProvider;

    private Provider<MetricsManager> providesCompanyMetricsProvider;

    private Provider<AnalyticsRequestManager> analyticsRequestManagerProvider;

    private Provider<Store> storeProvider;

    private Provider<FileUploader> fileUploaderProvider;

    private Provider<AuthProxy> authProxyProvider;

    private Provider<PersistentNotificationManager> persistentNotificationManagerProvider;

    private Provider<EwtPersistenceManager> providesEwtPersistenceManagerProvider;

    private Provider<EwtPresenter> ewtPresenterProvider;

    private Provider<ComponentViewFactory> componentViewFactoryProvider;

    private Provider<ChatInsteadPersistenceManager> providesChatInsteadPersistenceManagerProvider;

    private Provider<ChatInsteadApi> providesChatInsteadApiProvider;

    private Provider<ASAPPChatInstead.ChatOpener> providesChatOpenerProvider;

    private Provider<ASAPPChatInstead.PhoneDialer> providesPhoneDialerProvider;

    private Provider<UserDeviceRequestManager> userDeviceRequestManagerProvider;

    private Provider<DeviceManager> deviceManagerProvider;

    private Provider<PushManager> pushManagerProvider;

    private Provider<ConversationManagerDelegate> conversationManagerDelegateProvider;

    private Provider<EventLogManager> eventLogManagerProvider;

    private Provider<ASAPPUncaughtExceptionHandler> aSAPPUncaughtExceptionHandlerProvider;

    /**
     * Root of the graph: its factory takes fifteen providers, so the first asapp() call causes
     * every one of them that the factory resolves to be built.
     */
    private Provider<ASAPP> aSAPPProvider;

    /**
     * Keeps the module for the injection paths that call module methods directly (chat messages
     * layout manager, log), then wires all providers. No service object is created here;
     * construction waits for the first get().
     */
    private SDKComponentImpl(SDKModule sDKModuleParam) {
      this.sDKModule = sDKModuleParam;
      initialize(sDKModuleParam);

    }

    /**
     * Statement order is required. Each factory's create() captures the Provider objects passed in
     * at that moment, so a provider field must be assigned before any later line passes it on.
     * Moving a line above its dependencies would hand a null provider to the factory, which would
     * fail only when that object is first requested.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SDKModule sDKModuleParam) {
      // The application provider comes first because the activity lifecycle tracker on the next
      // line captures it.
      this.providesApplicationProvider = DoubleCheck.provider(SDKModule_ProvidesApplicationFactory.create(sDKModuleParam));
      this.activityLifecycleTrackerProvider = DoubleCheck.provider(ActivityLifecycleTracker_Factory.create(providesApplicationProvider));
      this.providesConfigStateFlowProvider = DoubleCheck.provider(SDKModule_ProvidesConfigStateFlowFactory.create(sDKModuleParam));
      this.providesApplicationContextProvider = DoubleCheck.provider(SDKModule_ProvidesApplicationContextFactory.create(sDKModuleParam));
      this.providesGsonProvider = DoubleCheck.provider(SDKModule_ProvidesGsonFactory.create(sDKModuleParam));
      // Storage needs the application context and Gson, which the two lines above make; user
      // manager, settings, storage-backed metrics, device and ChatInstead persistence all depend
      // on this single storage instance.
      this.providesStorageProvider = DoubleCheck.provider(SDKModule_ProvidesStorageFactory.create(sDKModuleParam, providesApplicationContextProvider, providesGsonProvider));
      // Assigned without DoubleCheck, unlike its neighbours; see the field comment for the effect
      // on consumers.
      this.providesDispatcherProvider = SDKModule_ProvidesDispatcherProviderFactory.create(sDKModuleParam);
      this.providesUserManagerProvider = DoubleCheck.provider(SDKModule_ProvidesUserManagerFactory.create(sDKModuleParam, providesConfigStateFlowProvider, providesStorageProvider, providesDispatcherProvider));
      this.settingsManagerProvider = DoubleCheck.provider(SettingsManager_Factory.create(providesStorageProvider));
      this.providesLanguageManagerProvider = DoubleCheck.provider(SDKModule_ProvidesLanguageManagerFactory.create(sDKModuleParam));
      // The main HTTP client is assembled from four cached providers, so it can only be wired
      // after the user manager, settings manager, config flow and language manager lines.
      this.providesSdkHttpClientProvider = DoubleCheck.provider(SDKModule_ProvidesSdkHttpClientFactory.create(sDKModuleParam, providesUserManagerProvider, settingsManagerProvider, providesConfigStateFlowProvider, providesLanguageManagerProvider));
      this.providesCoroutineScopeProvider = DoubleCheck.provider(SDKModule_ProvidesCoroutineScopeFactory.create(sDKModuleParam, providesDispatcherProvider));
      // The coroutine scope is itself cached, so the Retrofit manager, metrics, socket,
      // repositories and injected components all share one scope built on the dispatcher provider.
      this.providesRetrofitV2ManagerProvider = DoubleCheck.provider(SDKModule_ProvidesRetrofitV2ManagerFactory.create(sDKModuleParam, providesSdkHttpClientProvider, providesCoroutineScopeProvider, providesConfigStateFlowProvider, providesGsonProvider));
      this.providesAuthorizationInterceptorProvider = DoubleCheck.provider(SDKModule_ProvidesAuthorizationInterceptorFactory.create(sDKModuleParam));
      this.providesMetricsHttpClientProvider = DoubleCheck.provider(SDKModule_ProvidesMetricsHttpClientFactory.create(sDKModuleParam, providesAuthorizationInterceptorProvider));
      this.providesMetricsRetrofitManagerProvider = DoubleCheck.provider(SDKModule_ProvidesMetricsRetrofitManagerFactory.create(sDKModuleParam, providesMetricsHttpClientProvider, providesCoroutineScopeProvider, providesConfigStateFlowProvider));
      // Second unwrapped provider; Log consumers such as SocketConnection, ChatRepository and the
      // exception handler each trigger a fresh module call when their factories resolve it.
      this.providesLogProvider = SDKModule_ProvidesLogFactory.create(sDKModuleParam);
      // SDK metrics depend on the metrics Retrofit instance and interceptor wired just above,
      // which is why this line follows them rather than the main client.
      this.providesSdkMetricsProvider = DoubleCheck.provider(SDKModule_ProvidesSdkMetricsFactory.create(sDKModuleParam, providesCoroutineScopeProvider, providesMetricsRetrofitManagerProvider, providesAuthorizationInterceptorProvider, providesUserManagerProvider, providesStorageProvider, providesLogProvider, providesLanguageManagerProvider));
      this.authRequestManagerProvider = DoubleCheck.provider(AuthRequestManager_Factory.create(providesRetrofitV2ManagerProvider, providesConfigStateFlowProvider, providesSdkMetricsProvider, providesGsonProvider, providesUserManagerProvider));
      this.authManagerProvider = DoubleCheck.provider(AuthManager_Factory.create(authRequestManagerProvider, providesCoroutineScopeProvider, providesSdkMetricsProvider, providesUserManagerProvider));
      this.aSAPPWebSocketProvider = DoubleCheck.provider(ASAPPWebSocket_Factory.create(providesConfigStateFlowProvider, providesSdkMetricsProvider, providesSdkHttpClientProvider, providesUserManagerProvider));
      // The socket connection joins lifecycle tracking, auth, the websocket and metrics. It must
      // follow authManagerProvider and aSAPPWebSocketProvider, and EventLog, ChatRepository and
      // FileUploader reuse this one connection.
      this.socketConnectionProvider = DoubleCheck.provider(SocketConnection_Factory.create(activityLifecycleTrackerProvider, authManagerProvider, providesConfigStateFlowProvider, providesCoroutineScopeProvider, aSAPPWebSocketProvider, providesUserManagerProvider, providesSdkMetricsProvider, providesDispatcherProvider, providesLogProvider));
      this.providesConversationStateFlowProvider = DoubleCheck.provider(SDKModule_ProvidesConversationStateFlowFactory.create(sDKModuleParam));
      this.eventLogProvider = DoubleCheck.provider(EventLog_Factory.create(socketConnectionProvider, providesGsonProvider, providesCoroutineScopeProvider, providesConversationStateFlowProvider));
      this.providesRetrofitManagerProvider = DoubleCheck.provider(SDKModule_ProvidesRetrofitManagerFactory.create(sDKModuleParam, providesSdkHttpClientProvider, providesCoroutineScopeProvider, providesConfigStateFlowProvider, providesGsonProvider));
      this.conversationRequestManagerProvider = DoubleCheck.provider(ConversationRequestManager_Factory.create(providesGsonProvider, providesRetrofitManagerProvider, providesSdkMetricsProvider, settingsManagerProvider, providesUserManagerProvider, providesLanguageManagerProvider, providesLogProvider));
      this.scrubbingServiceProvider = DoubleCheck.provider(ScrubbingService_Factory.create(providesDispatcherProvider, settingsManagerProvider));
      this.pendingMessagesStoreProvider = DoubleCheck.provider(PendingMessagesStore_Factory.create(providesCoroutineScopeProvider, providesSdkMetricsProvider, settingsManagerProvider));
      // ChatRepository gathers the socket, event log, conversation requests, scrubbing and the
      // pending message store, so every one of those must be wired before this line.
      // ComponentViewFactory, DeviceManager, PushManager and ASAPP all take it.
      this.chatRepositoryProvider = DoubleCheck.provider(ChatRepository_Factory.create(socketConnectionProvider, eventLogProvider, conversationRequestManagerProvider, scrubbingServiceProvider, pendingMessagesStoreProvider, providesCoroutineScopeProvider, providesDispatcherProvider, providesLogProvider, providesSdkMetricsProvider));
      // Built with the same arguments as the SDK metrics provider but through another module
      // method, giving a second independent MetricsManager used for the company-facing injections.
      this.providesCompanyMetricsProvider = DoubleCheck.provider(SDKModule_ProvidesCompanyMetricsFactory.create(sDKModuleParam, providesCoroutineScopeProvider, providesMetricsRetrofitManagerProvider, providesAuthorizationInterceptorProvider, providesUserManagerProvider, providesStorageProvider, providesLogProvider, providesLanguageManagerProvider));
      this.analyticsRequestManagerProvider = DoubleCheck.provider(AnalyticsRequestManager_Factory.create(providesRetrofitManagerProvider, providesUserManagerProvider));
      this.storeProvider = DoubleCheck.provider(Store_Factory.create(providesCoroutineScopeProvider));
      this.fileUploaderProvider = DoubleCheck.provider(FileUploader_Factory.create(providesCoroutineScopeProvider, providesRetrofitManagerProvider, socketConnectionProvider, providesUserManagerProvider, providesSdkMetricsProvider));
      // AuthProxy wraps the auth manager together with the shared event log, and is then passed to
      // the persistent notification manager, the chat activity and ASAPP.
      this.authProxyProvider = DoubleCheck.provider(AuthProxy_Factory.create(authManagerProvider, providesCoroutineScopeProvider, eventLogProvider));
      this.persistentNotificationManagerProvider = DoubleCheck.provider(PersistentNotificationManager_Factory.create(providesLogProvider, settingsManagerProvider, conversationRequestManagerProvider, activityLifecycleTrackerProvider, authProxyProvider, providesConversationStateFlowProvider, providesApplicationContextProvider, providesCoroutineScopeProvider));
      this.providesEwtPersistenceManagerProvider = DoubleCheck.provider(SDKModule_ProvidesEwtPersistenceManagerFactory.create(sDKModuleParam, providesApplicationContextProvider));
      this.ewtPresenterProvider = DoubleCheck.provider(EwtPresenter_Factory.create(providesCoroutineScopeProvider, providesSdkMetricsProvider, providesEwtPersistenceManagerProvider, providesRetrofitV2ManagerProvider, providesConversationStateFlowProvider, activityLifecycleTrackerProvider, providesUserManagerProvider, providesLogProvider));
      this.componentViewFactoryProvider = DoubleCheck.provider(ComponentViewFactory_Factory.create(chatRepositoryProvider, providesGsonProvider, providesSdkMetricsProvider));
      this.providesChatInsteadPersistenceManagerProvider = DoubleCheck.provider(SDKModule_ProvidesChatInsteadPersistenceManagerFactory.create(sDKModuleParam, providesApplicationContextProvider, providesStorageProvider));
      this.providesChatInsteadApiProvider = DoubleCheck.provider(SDKModule_ProvidesChatInsteadApiFactory.create(sDKModuleParam, providesRetrofitV2ManagerProvider));
      this.providesChatOpenerProvider = DoubleCheck.provider(SDKModule_ProvidesChatOpenerFactory.create(sDKModuleParam));
      this.providesPhoneDialerProvider = DoubleCheck.provider(SDKModule_ProvidesPhoneDialerFactory.create(sDKModuleParam));
      this.userDeviceRequestManagerProvider = DoubleCheck.provider(UserDeviceRequestManager_Factory.create(providesRetrofitManagerProvider, providesUserManagerProvider, providesSdkMetricsProvider));
      // DeviceManager needs both the auth manager and its request manager, plus the chat
      // repository, so it is placed after all three.
      this.deviceManagerProvider = DoubleCheck.provider(DeviceManager_Factory.create(userDeviceRequestManagerProvider, authManagerProvider, providesUserManagerProvider, providesStorageProvider, providesCoroutineScopeProvider, authRequestManagerProvider, chatRepositoryProvider, providesSdkMetricsProvider));
      this.pushManagerProvider = DoubleCheck.provider(PushManager_Factory.create(chatRepositoryProvider, providesDispatcherProvider));
      this.conversationManagerDelegateProvider = DoubleCheck.provider(ConversationManagerDelegate_Factory.create(authManagerProvider, conversationRequestManagerProvider, providesConversationStateFlowProvider));
      this.eventLogManagerProvider = DoubleCheck.provider(EventLogManager_Factory.create(providesConfigStateFlowProvider, providesCoroutineScopeProvider, eventLogProvider, providesUserManagerProvider));
      this.aSAPPUncaughtExceptionHandlerProvider = DoubleCheck.provider(ASAPPUncaughtExceptionHandler_Factory.create(providesLogProvider, providesSdkMetricsProvider, storeProvider, activityLifecycleTrackerProvider));
      // Last line, since ASAPP consumes providers from nearly every earlier step, including the
      // exception handler and the push, device and event log managers.
      this.aSAPPProvider = DoubleCheck.provider(ASAPP_Factory.create(activityLifecycleTrackerProvider, providesUserManagerProvider, providesConfigStateFlowProvider, chatRepositoryProvider, deviceManagerProvider, pushManagerProvider, providesSdkMetricsProvider, authProxyProvider, conversationManagerDelegateProvider, eventLogManagerProvider, ewtPresenterProvider, providesCoroutineScopeProvider, providesDispatcherProvider, aSAPPUncaughtExceptionHandlerProvider, providesLanguageManagerProvider));
    }

    /**
     * Delegates to the helper, which sets the six base-activity fields from the shared providers.
     */
    @Override
    public void inject(BaseASAPPActivity activity) {
      injectBaseASAPPActivity(activity);
    }

    /**
     * Sets the base-activity fields first, then the chat activity's own fields; see the helper
     * below.
     */
    @Override
    public void inject(ASAPPChatActivity activity) {
      injectASAPPChatActivity(activity);
    }

    @Override
    public void inject(ASAPPComponentViewDialogFragment fragment) {
      injectASAPPComponentViewDialogFragment(fragment);
    }

    @Override
    public void inject(ASAPPChatMessagesView view) {
      injectASAPPChatMessagesView(view);
    }

    @Override
    public void inject(QuickReplyListView view) {
      injectQuickReplyListView(view);
    }

    @Override
    public void inject(ASAPPChatInstead instead) {
      injectASAPPChatInstead(instead);
    }

    @Override
    public void inject(ChatInsteadBottomSheetFragment fragment) {
      injectChatInsteadBottomSheetFragment(fragment);
    }

    @Override
    public void inject(PersistentNotificationService service) {
      injectPersistentNotificationService(service);
    }

    @Override
    public void inject(ASAPP ASAPP) {
    }

    /**
     * The first call creates the context through the module and caches it; later calls return the
     * same object.
     */
    @Override
    public Context context() {
      return providesApplicationContextProvider.get();
    }

    @Override
    public CoroutineScope coroutineScope() {
      // Returns the shared scope, so work launched on it outlives any single activity that asked
      // for it and runs alongside the SDK's own coroutines.
      return providesCoroutineScopeProvider.get();
    }

    @Override
    public MutableStateFlow<ASAPPConfig> configStateFlow() {
      // Returns the one shared config flow; writing to it changes the config every consumer sees,
      // because none of them got a separate copy.
      return providesConfigStateFlowProvider.get();
    }

    /**
     * The first call builds ASAPP and, through its factory, the dependencies it needs; later calls
     * return the cached instance.
     */
    @Override
    public ASAPP asapp() {
      return aSAPPProvider.get();
    }

    /**
     * Each get() returns the component-wide instance, so every activity receives the same
     * repository, metrics managers, pending store, analytics manager and language manager. The SDK
     * metrics and company metrics fields receive two different managers.
     */
    @CanIgnoreReturnValue
    private BaseASAPPActivity injectBaseASAPPActivity(BaseASAPPActivity instance) {
      BaseASAPPActivity_MembersInjector.injectChatRepository(instance, chatRepositoryProvider.get());
      BaseASAPPActivity_MembersInjector.injectSdkMetricsManager(instance, providesSdkMetricsProvider.get());
      BaseASAPPActivity_MembersInjector.injectCustomerMetricsManager(instance, providesCompanyMetricsProvider.get());
      BaseASAPPActivity_MembersInjector.injectPendingMessagesStore(instance, pendingMessagesStoreProvider.get());
      BaseASAPPActivity_MembersInjector.injectAnalyticsRequestManager(instance, analyticsRequestManagerProvider.get());
      BaseASAPPActivity_MembersInjector.injectLanguageManager(instance, providesLanguageManagerProvider.get());
      return instance;
    }

    /**
     * Repeats the six BaseASAPPActivity injections before the subclass fields, since the subclass
     * also inherits those base members and this helper must fill them too. Twelve more fields
     * follow; apart from the conversation state flow, their providers are built lazily here on
     * first injection if nothing requested them earlier.
     */
    @CanIgnoreReturnValue
    private ASAPPChatActivity injectASAPPChatActivity(ASAPPChatActivity instance) {
      BaseASAPPActivity_MembersInjector.injectChatRepository(instance, chatRepositoryProvider.get());
      BaseASAPPActivity_MembersInjector.injectSdkMetricsManager(instance, providesSdkMetricsProvider.get());
      BaseASAPPActivity_MembersInjector.injectCustomerMetricsManager(instance, providesCompanyMetricsProvider.get());
      BaseASAPPActivity_MembersInjector.injectPendingMessagesStore(instance, pendingMessagesStoreProvider.get());
      BaseASAPPActivity_MembersInjector.injectAnalyticsRequestManager(instance, analyticsRequestManagerProvider.get());
      BaseASAPPActivity_MembersInjector.injectLanguageManager(instance, providesLanguageManagerProvider.get());
      ASAPPChatActivity_MembersInjector.injectStore(instance, storeProvider.get());
      ASAPPChatActivity_MembersInjector.injectUserManager(instance, providesUserManagerProvider.get());
      ASAPPChatActivity_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
      ASAPPChatActivity_MembersInjector.injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
      ASAPPChatActivity_MembersInjector.injectFileUploader(instance, fileUploaderProvider.get());
      ASAPPChatActivity_MembersInjector.injectPersistentNotificationManager(instance, persistentNotificationManagerProvider.get());
      ASAPPChatActivity_MembersInjector.injectAuthProxy(instance, authProxyProvider.get());
      ASAPPChatActivity_MembersInjector.injectEwtPresenter(instance, ewtPresenterProvider.get());
      ASAPPChatActivity_MembersInjector.injectComponentViewFactory(instance, componentViewFactoryProvider.get());
      ASAPPChatActivity_MembersInjector.injectConversationStateFlow(instance, providesConversationStateFlowProvider.get());
      return instance;
    }

    /**
     * The dialog fragment receives the SDK metrics manager, not the company one, along with the
     * shared repository, component view factory and analytics manager.
     */
    @CanIgnoreReturnValue
    private ASAPPComponentViewDialogFragment injectASAPPComponentViewDialogFragment(
        ASAPPComponentViewDialogFragment instance) {
      ASAPPComponentViewDialogFragment_MembersInjector.injectChatRepository(instance, chatRepositoryProvider.get());
      ASAPPComponentViewDialogFragment_MembersInjector.injectComponentViewFactory(instance, componentViewFactoryProvider.get());
      ASAPPComponentViewDialogFragment_MembersInjector.injectMetricsManager(instance, providesSdkMetricsProvider.get());
      ASAPPComponentViewDialogFragment_MembersInjector.injectAnalyticsRequestManager(instance, analyticsRequestManagerProvider.get());
      return instance;
    }

    /**
     * Three fields come from cached providers. The layout manager does not go through a provider
     * at all.
     */
    @CanIgnoreReturnValue
    private ASAPPChatMessagesView injectASAPPChatMessagesView(ASAPPChatMessagesView instance) {
      ASAPPChatMessagesView_MembersInjector.injectStore(instance, storeProvider.get());
      ASAPPChatMessagesView_MembersInjector.injectComponentViewFactory(instance, componentViewFactoryProvider.get());
      ASAPPChatMessagesView_MembersInjector.injectChatRepository(instance, chatRepositoryProvider.get());
      // Calls the module method directly with the stored module, so each injected view gets
      // whatever that call returns, with no caching by this component.
      ASAPPChatMessagesView_MembersInjector.injectCustomLayoutManager(instance, SDKModule_ProvidesASAPPChatMessagesViewCustomLayoutManagerFactory.providesASAPPChatMessagesViewCustomLayoutManager(sDKModule));
      return instance;
    }

    @CanIgnoreReturnValue
    private QuickReplyListView injectQuickReplyListView(QuickReplyListView instance) {
      // Also bypasses the providers and calls the module's log method directly for every view
      // injected.
      QuickReplyListView_MembersInjector.injectLog(instance, SDKModule_ProvidesLogFactory.providesLog(sDKModule));
      return instance;
    }

    /**
     * Fills the ChatInstead object with persistence, its API, the config flow, company metrics,
     * the opener, the dialer, Gson and the shared scope. The API provider resolves the Retrofit V2
     * instance, so that client is built here if it was not built earlier.
     */
    @CanIgnoreReturnValue
    private ASAPPChatInstead injectASAPPChatInstead(ASAPPChatInstead instance) {
      ASAPPChatInstead_MembersInjector.injectPersistenceManager(instance, providesChatInsteadPersistenceManagerProvider.get());
      ASAPPChatInstead_MembersInjector.injectChatInsteadApi(instance, providesChatInsteadApiProvider.get());
      ASAPPChatInstead_MembersInjector.injectConfigStateFlow(instance, providesConfigStateFlowProvider.get());
      ASAPPChatInstead_MembersInjector.injectMetricsManager(instance, providesCompanyMetricsProvider.get());
      ASAPPChatInstead_MembersInjector.injectChatOpener(instance, providesChatOpenerProvider.get());
      ASAPPChatInstead_MembersInjector.injectPhoneDialer(instance, providesPhoneDialerProvider.get());
      ASAPPChatInstead_MembersInjector.injectGson(instance, providesGsonProvider.get());
      ASAPPChatInstead_MembersInjector.injectCoroutineScope(instance, providesCoroutineScopeProvider.get());
      return instance;
    }

    /**
     * Only the company metrics manager is set; the first injection may construct it and its
     * metrics Retrofit chain.
     */
    @CanIgnoreReturnValue
    private ChatInsteadBottomSheetFragment injectChatInsteadBottomSheetFragment(
        ChatInsteadBottomSheetFragment instance) {
      ChatInsteadBottomSheetFragment_MembersInjector.injectMetricsManager(instance, providesCompanyMetricsProvider.get());
      return instance;
    }

    /**
     * The notification service shares the persistent notification manager, scope and lifecycle
     * tracker with ASAPPChatActivity, so state held by those objects is common to both.
     */
    @CanIgnoreReturnValue
    private PersistentNotificationService injectPersistentNotificationService(
        PersistentNotificationService instance) {
      PersistentNotificationService_MembersInjector.injectPersistentNotificationManager(instance, persistentNotificationManagerProvider.get());
      PersistentNotificationService_MembersInjector.injectCoroutineScope(instance, providesCoroutineScopeProvider.get());
      PersistentNotificationService_MembersInjector.injectActivityLifecycleTracker(instance, activityLifecycleTrackerProvider.get());
      PersistentNotificationService_MembersInjector.injectMetricsManager(instance, providesSdkMetricsProvider.get());
      return instance;
    }
  }

  // Holds the one required module; build() refuses to run without it.
  public static final class Builder {
    private SDKModule sDKModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once for a null module. Calling
     * the method again replaces the stored module.
     */
    public Builder sDKModule(SDKModule sDKModule) {
      this.sDKModule = Preconditions.checkNotNull(sDKModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if sDKModule(...) was never called.
     * Each build() creates a new SDKComponentImpl, so two builds sharing one module still get
     * separate cached singletons.
     */
    public SDKComponent build() {
      Preconditions.checkBuilderRequirement(sDKModule, SDKModule.class);
      return new SDKComponentImpl(sDKModule);
    }
  }
}
