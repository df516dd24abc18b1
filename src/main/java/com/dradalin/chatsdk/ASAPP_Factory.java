/*
 * Builds the ASAPP object for Dagger from fifteen dependencies. The constructor or create keeps
 * one provider per dependency. get resolves all of them and passes the results to newInstance,
 * which calls the ASAPP constructor with the values in the same order. newInstance is static and
 * takes plain values, so code that already holds the dependencies can build ASAPP without
 * providers. The Singleton scope metadata describes ASAPP's binding, but this class keeps no
 * instance itself, so a single shared ASAPP depends on the caller caching what get returns.
 */
package com.dradalin.chatsdk;

import com.dradalin.chatsdk.i18n.LanguageManager;
import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.push.PushManager;
import com.dradalin.chatsdk.repository.AuthProxy;
import com.dradalin.chatsdk.repository.ChatRepository;
import com.dradalin.chatsdk.repository.ConversationManagerDelegate;
import com.dradalin.chatsdk.repository.EwtPresenter;
import com.dradalin.chatsdk.repository.UserManager;
import com.dradalin.chatsdk.repository.device.DeviceManager;
import com.dradalin.chatsdk.repository.storage.EventLogManager;
import com.dradalin.chatsdk.utils.ASAPPUncaughtExceptionHandler;
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker;
import com.dradalin.chatsdk.utils.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ASAPP_Factory implements Factory<ASAPP> {
  /**
   * Providers are stored unresolved, and none of them is asked for a value until get runs.
   */
  private final Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private final Provider<UserManager> userMangerProvider;

  /**
   * The flow object itself is later passed to ASAPP, not its current value, so ASAPP observes
   * later emissions to that same flow.
   */
  private final Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  private final Provider<AuthProxy> authProxyProvider;

  private final Provider<ConversationManagerDelegate> conversationManagerDelegateProvider;

  private final Provider<EventLogManager> eventLogManagerProvider;

  private final Provider<EwtPresenter> ewtPresenterProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * This holds a provider of DispatcherProvider, so get calls its get once to obtain the
   * DispatcherProvider value handed to ASAPP.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ASAPPUncaughtExceptionHandler> exceptionHandlerProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  /**
   * Only stores the providers. The order of these fifteen parameters is also the order create, get
   * and newInstance use.
   */
  public ASAPP_Factory(Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<UserManager> userMangerProvider,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<PushManager> pushManagerProvider,
      Provider<MetricsManager> metricsManagerProvider, Provider<AuthProxy> authProxyProvider,
      Provider<ConversationManagerDelegate> conversationManagerDelegateProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<EwtPresenter> ewtPresenterProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ASAPPUncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<LanguageManager> languageManagerProvider) {
    this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
    this.userMangerProvider = userMangerProvider;
    this.configStateFlowProvider = configStateFlowProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.metricsManagerProvider = metricsManagerProvider;
    this.authProxyProvider = authProxyProvider;
    this.conversationManagerDelegateProvider = conversationManagerDelegateProvider;
    this.eventLogManagerProvider = eventLogManagerProvider;
    this.ewtPresenterProvider = ewtPresenterProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.languageManagerProvider = languageManagerProvider;
  }

  /**
   * Each call resolves all fifteen providers, left to right as Java evaluates arguments, and then
   * constructs a new ASAPP. Nothing is cached here, so calling get twice yields two distinct ASAPP
   * objects.
   */
  @Override
  public ASAPP get() {
    // If any provider's get throws, the exception propagates and no ASAPP is built, and the
    // providers later in the list are never asked.
    return newInstance(activityLifecycleTrackerProvider.get(), userMangerProvider.get(), configStateFlowProvider.get(), chatRepositoryProvider.get(), deviceManagerProvider.get(), pushManagerProvider.get(), metricsManagerProvider.get(), authProxyProvider.get(), conversationManagerDelegateProvider.get(), eventLogManagerProvider.get(), ewtPresenterProvider.get(), coroutineScopeProvider.get(), dispatcherProvider.get(), exceptionHandlerProvider.get(), languageManagerProvider.get());
  }

  /**
   * Forwards the providers unchanged to the constructor and resolves none of them, so no
   * dependency is created when the factory is created.
   */
  public static ASAPP_Factory create(
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<UserManager> userMangerProvider,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<PushManager> pushManagerProvider,
      Provider<MetricsManager> metricsManagerProvider, Provider<AuthProxy> authProxyProvider,
      Provider<ConversationManagerDelegate> conversationManagerDelegateProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<EwtPresenter> ewtPresenterProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ASAPPUncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<LanguageManager> languageManagerProvider) {
    return new ASAPP_Factory(activityLifecycleTrackerProvider, userMangerProvider, configStateFlowProvider, chatRepositoryProvider, deviceManagerProvider, pushManagerProvider, metricsManagerProvider, authProxyProvider, conversationManagerDelegateProvider, eventLogManagerProvider, ewtPresenterProvider, coroutineScopeProvider, dispatcherProvider, exceptionHandlerProvider, languageManagerProvider);
  }

  /**
   * Maps each value by position onto the ASAPP constructor, so any change to that constructor's
   * parameter order must be mirrored here and in get. There are no null checks, and null values
   * are passed through as they are.
   */
  public static ASAPP newInstance(ActivityLifecycleTracker activityLifecycleTracker,
      UserManager userManger, MutableStateFlow<ASAPPConfig> configStateFlow,
      ChatRepository chatRepository, DeviceManager deviceManager, PushManager pushManager,
      MetricsManager metricsManager, AuthProxy authProxy,
      ConversationManagerDelegate conversationManagerDelegate, EventLogManager eventLogManager,
      EwtPresenter ewtPresenter, CoroutineScope coroutineScope, DispatcherProvider dispatcherProvider,
      ASAPPUncaughtExceptionHandler exceptionHandler, LanguageManager languageManager) {
    return new ASAPP(activityLifecycleTracker, userManger, configStateFlow, chatRepository, deviceManager, pushManager, metricsManager, authProxy, conversationManagerDelegate, eventLogManager, ewtPresenter, coroutineScope, dispatcherProvider, exceptionHandler, languageManager);
  }
}
