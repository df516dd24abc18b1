/*
 * Builds EwtPresenter objects from eight dependencies: a coroutine scope, metrics, an
 * EwtPersistenceManager, a Retrofit client, the mutable conversation state flow, activity
 * lifecycle tracking, a UserManager and logging. The providers are stored when the factory is
 * constructed and resolved only inside get(). get() passes the values to newInstance and from
 * there to the EwtPresenter constructor.
 */
package com.dradalin.chatsdk.repository;

import com.dradalin.chatsdk.log.Log;
import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.persistence.EwtPersistenceManager;
import com.dradalin.chatsdk.state.ConversationState;
import com.dradalin.chatsdk.utils.ActivityLifecycleTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import retrofit2.Retrofit;

/**
 * Singleton scope and a Named qualifier are recorded only as metadata. Nothing in this class
 * restricts which Retrofit, scope or other value the providers return.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EwtPresenter_Factory implements Factory<EwtPresenter> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  private final Provider<EwtPersistenceManager> persistenceManagerProvider;

  // The Retrofit instance is passed to the presenter exactly as the provider returns it. The
  // factory adds no configuration of its own.
  private final Provider<Retrofit> retrofitProvider;

  // This is the same kind of writable ConversationState flow handed to the other managers, so the
  // presenter can read and change the state through it.
  private final Provider<MutableStateFlow<ConversationState>> conversationStateFlowProvider;

  private final Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Log> logProvider;

  public EwtPresenter_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MetricsManager> metricsManagerProvider,
      Provider<EwtPersistenceManager> persistenceManagerProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<MutableStateFlow<ConversationState>> conversationStateFlowProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<UserManager> userManagerProvider, Provider<Log> logProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.metricsManagerProvider = metricsManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.retrofitProvider = retrofitProvider;
    this.conversationStateFlowProvider = conversationStateFlowProvider;
    this.activityLifecycleTrackerProvider = activityLifecycleTrackerProvider;
    this.userManagerProvider = userManagerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public EwtPresenter get() {
    // The providers are called in constructor order on each call. The same eight-argument order
    // must hold in newInstance, so adding a dependency means editing the field list, the
    // constructor, create, newInstance and this line.
    return newInstance(coroutineScopeProvider.get(), metricsManagerProvider.get(), persistenceManagerProvider.get(), retrofitProvider.get(), conversationStateFlowProvider.get(), activityLifecycleTrackerProvider.get(), userManagerProvider.get(), logProvider.get());
  }

  public static EwtPresenter_Factory create(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MetricsManager> metricsManagerProvider,
      Provider<EwtPersistenceManager> persistenceManagerProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<MutableStateFlow<ConversationState>> conversationStateFlowProvider,
      Provider<ActivityLifecycleTracker> activityLifecycleTrackerProvider,
      Provider<UserManager> userManagerProvider, Provider<Log> logProvider) {
    return new EwtPresenter_Factory(coroutineScopeProvider, metricsManagerProvider, persistenceManagerProvider, retrofitProvider, conversationStateFlowProvider, activityLifecycleTrackerProvider, userManagerProvider, logProvider);
  }

  public static EwtPresenter newInstance(CoroutineScope coroutineScope,
      MetricsManager metricsManager, EwtPersistenceManager persistenceManager, Retrofit retrofit,
      MutableStateFlow<ConversationState> conversationStateFlow,
      ActivityLifecycleTracker activityLifecycleTracker, UserManager userManager, Log log) {
    // This is the only call to the EwtPresenter constructor in this class, and its argument order
    // matches that constructor's parameters.
    return new EwtPresenter(coroutineScope, metricsManager, persistenceManager, retrofit, conversationStateFlow, activityLifecycleTracker, userManager, log);
  }
}
