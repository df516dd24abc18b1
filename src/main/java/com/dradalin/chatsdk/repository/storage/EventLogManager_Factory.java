/*
 * Supplies EventLogManager instances to Dagger by holding one Provider per constructor dependency
 * and resolving all four on each get(). The static create method wraps existing providers in a
 * factory. newInstance builds the object directly from already-resolved values, and get()
 * delegates to it. The Singleton scope appears only as metadata; nothing here caches the result.
 */
package com.dradalin.chatsdk.repository.storage;

import com.dradalin.chatsdk.ASAPPConfig;
import com.dradalin.chatsdk.repository.UserManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EventLogManager_Factory implements Factory<EventLogManager> {
  /**
   * Provider fields are stored unresolved, so dependencies are looked up at get() time rather than
   * when the factory is built.
   */
  private final Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<EventLog> eventLogProvider;

  private final Provider<UserManager> userManagerProvider;

  public EventLogManager_Factory(
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<EventLog> eventLogProvider,
      Provider<UserManager> userManagerProvider) {
    this.configStateFlowProvider = configStateFlowProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.eventLogProvider = eventLogProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public EventLogManager get() {
    // Java evaluates arguments left to right, so the config, scope, event log and user manager
    // providers are asked in that order. Each call yields a fresh EventLogManager.
    return newInstance(configStateFlowProvider.get(), coroutineScopeProvider.get(), eventLogProvider.get(), userManagerProvider.get());
  }

  public static EventLogManager_Factory create(
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<EventLog> eventLogProvider,
      Provider<UserManager> userManagerProvider) {
    return new EventLogManager_Factory(configStateFlowProvider, coroutineScopeProvider, eventLogProvider, userManagerProvider);
  }

  public static EventLogManager newInstance(MutableStateFlow<ASAPPConfig> configStateFlow,
      CoroutineScope coroutineScope, EventLog eventLog, UserManager userManager) {
    return new EventLogManager(configStateFlow, coroutineScope, eventLog, userManager);
  }
}
