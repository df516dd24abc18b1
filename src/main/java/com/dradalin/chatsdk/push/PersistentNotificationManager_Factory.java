/*
 * Builds PersistentNotificationManager objects for Dagger. The factory holds one Provider per
 * constructor dependency. get() asks each provider for a value and hands the eight results to
 * newInstance, which calls the constructor. create is a static way to obtain a factory.
 * newInstance lets a caller construct a manager from values it already has, without going through
 * any provider. Apart from the providers themselves, no state is kept between calls.
 */
package com.dradalin.chatsdk.push;

import android.content.Context;

import com.dradalin.chatsdk.log.Log;
import com.dradalin.chatsdk.repository.AuthProxy;
import com.dradalin.chatsdk.repository.settings.SettingsManager;
import com.dradalin.chatsdk.requestmanager.ConversationRequestManager;
import com.dradalin.chatsdk.state.ConversationState;
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The Singleton scope is recorded here as annotation metadata only. get() below constructs a fresh
 * manager on every call, so a single shared instance depends on whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersistentNotificationManager_Factory implements Factory<PersistentNotificationManager> {
  // Each field holds a Provider, not the dependency itself, so nothing behind it is created or
  // looked up until get() runs.
  private final Provider<Log> logProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ConversationRequestManager> conversationRequestManagerProvider;

  private final Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private final Provider<AuthProxy> authProxyProvider;

  // This yields a MutableStateFlow rather than a read-only view. The built manager can therefore
  // both observe and publish ConversationState through whatever flow instance this provider
  // returns.
  private final Provider<MutableStateFlow<ConversationState>> conversationStateFlowProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public PersistentNotificationManager_Factory(Provider<Log> logProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ConversationRequestManager> conversationRequestManagerProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<AuthProxy> authProxyProvider,
      Provider<MutableStateFlow<ConversationState>> conversationStateFlowProvider,
      Provider<Context> contextProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    // The providers are only stored here. A provider that would fail does not show it until the
    // first get().
    this.logProvider = logProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.conversationRequestManagerProvider = conversationRequestManagerProvider;
    this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
    this.authProxyProvider = authProxyProvider;
    this.conversationStateFlowProvider = conversationStateFlowProvider;
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PersistentNotificationManager get() {
    // Java evaluates arguments left to right, so the providers are asked in this order, the log
    // first and the coroutine scope last. If one of them throws, construction stops before the
    // constructor runs. Each call resolves every dependency again.
    return newInstance(logProvider.get(), settingsManagerProvider.get(), conversationRequestManagerProvider.get(), activityLifecycleTrackerProvider.get(), authProxyProvider.get(), conversationStateFlowProvider.get(), contextProvider.get(), coroutineScopeProvider.get());
  }

  // Static equivalent of the constructor, giving wiring code a way to get a factory without
  // writing new.
  public static PersistentNotificationManager_Factory create(Provider<Log> logProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<ConversationRequestManager> conversationRequestManagerProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<AuthProxy> authProxyProvider,
      Provider<MutableStateFlow<ConversationState>> conversationStateFlowProvider,
      Provider<Context> contextProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    return new PersistentNotificationManager_Factory(logProvider, settingsManagerProvider, conversationRequestManagerProvider, activityLifecycleTrackerProvider, authProxyProvider, conversationStateFlowProvider, contextProvider, coroutineScopeProvider);
  }

  public static PersistentNotificationManager newInstance(Log log,
      SettingsManager settingsManager, ConversationRequestManager conversationRequestManager,
      ActivityLifecycleTracker activityLifecycleTracker, AuthProxy authProxy,
      MutableStateFlow<ConversationState> conversationStateFlow, Context context,
      CoroutineScope coroutineScope) {
    // The argument order mirrors the PersistentNotificationManager constructor. Adding or removing
    // a dependency there means this call, both signatures above and the field list must change
    // together.
    return new PersistentNotificationManager(log, settingsManager, conversationRequestManager, activityLifecycleTracker, authProxy, conversationStateFlow, context, coroutineScope);
  }
}
