/*
 * Produces SocketConnection objects for Dagger by resolving nine dependencies and passing them, in
 * constructor order, through newInstance to the SocketConnection constructor. When the
 * ASAPPWebSocket and AuthManager come from ASAPPWebSocket_Factory and AuthManager_Factory, they
 * were built from their own UserManager and MetricsManager lookups, and the socket also from the
 * same kind of config flow that is passed here directly. Whether the connection and its socket
 * share one config flow, UserManager or MetricsManager depends on those bindings being scoped,
 * because no factory here caches anything.
 */
package com.dradalin.chatsdk.repository.socket;

import com.dradalin.chatsdk.ASAPPConfig;
import com.dradalin.chatsdk.log.Log;
import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.repository.UserManager;
import com.dradalin.chatsdk.repository.auth.AuthManager;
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
public final class SocketConnection_Factory implements Factory<SocketConnection> {
  private final Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<ASAPPWebSocket> socketProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  /**
   * Although named dispatcherProvider, this field is a Provider wrapping a DispatcherProvider, so
   * dispatcherProvider.get() returns the DispatcherProvider object, not a dispatcher.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Log is injected like the other dependencies, so the component decides which Log object the
   * connection receives.
   */
  private final Provider<Log> logProvider;

  public SocketConnection_Factory(
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<ASAPPWebSocket> socketProvider,
      Provider<UserManager> userManagerProvider, Provider<MetricsManager> metricsManagerProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Log> logProvider) {
    this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
    this.authManagerProvider = authManagerProvider;
    this.configStateFlowProvider = configStateFlowProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.socketProvider = socketProvider;
    this.userManagerProvider = userManagerProvider;
    this.metricsManagerProvider = metricsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SocketConnection get() {
    // Nine lookups run in parameter order. The ASAPPWebSocket lookup may build a socket with its
    // own config flow, metrics and user lookups. An exception from any provider ends the call
    // before SocketConnection is built.
    return newInstance(activityLifecycleTrackerProvider.get(), authManagerProvider.get(), configStateFlowProvider.get(), coroutineScopeProvider.get(), socketProvider.get(), userManagerProvider.get(), metricsManagerProvider.get(), dispatcherProvider.get(), logProvider.get());
  }

  public static SocketConnection_Factory create(
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<ASAPPWebSocket> socketProvider,
      Provider<UserManager> userManagerProvider, Provider<MetricsManager> metricsManagerProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Log> logProvider) {
    return new SocketConnection_Factory(activityLifecycleTrackerProvider, authManagerProvider, configStateFlowProvider, coroutineScopeProvider, socketProvider, userManagerProvider, metricsManagerProvider, dispatcherProvider, logProvider);
  }

  /**
   * Parameter order must match the SocketConnection constructor. The compiler catches a swap only
   * between parameters of different types, and here all nine types differ.
   */
  public static SocketConnection newInstance(ActivityLifecycleTracker activityLifecycleTracker,
      AuthManager authManager, MutableStateFlow<ASAPPConfig> configStateFlow,
      CoroutineScope coroutineScope, ASAPPWebSocket socket, UserManager userManager,
      MetricsManager metricsManager, DispatcherProvider dispatcherProvider, Log log) {
    return new SocketConnection(activityLifecycleTracker, authManager, configStateFlow, coroutineScope, socket, userManager, metricsManager, dispatcherProvider, log);
  }
}
