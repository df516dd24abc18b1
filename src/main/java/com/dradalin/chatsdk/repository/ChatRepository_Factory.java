/*
 * Produces ChatRepository objects from nine dependencies: the socket connection, event and
 * pending-message storage, conversation requests, scrubbing, the coroutine scope and dispatchers,
 * logging and metrics. The constructor and create only store the providers. get() resolves all
 * nine and forwards them to newInstance, the one place in this class that calls the ChatRepository
 * constructor.
 */
package com.dradalin.chatsdk.repository;

import com.dradalin.chatsdk.log.Log;
import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.repository.socket.SocketConnection;
import com.dradalin.chatsdk.repository.storage.EventLog;
import com.dradalin.chatsdk.repository.storage.PendingMessagesStore;
import com.dradalin.chatsdk.requestmanager.ConversationRequestManager;
import com.dradalin.chatsdk.service.ScrubbingService;
import com.dradalin.chatsdk.utils.DispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Named is listed as a qualifier used among the constructor's dependencies. Nothing in this class
 * checks that the providers passed in carry that name.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatRepository_Factory implements Factory<ChatRepository> {
  // Every field holds a Provider, so building the factory does not open the socket connection or
  // create any other dependency.
  private final Provider<SocketConnection> socketConnectionProvider;

  private final Provider<EventLog> eventLogProvider;

  private final Provider<ConversationRequestManager> conversationRequestManagerProvider;

  private final Provider<ScrubbingService> scrubbingServiceProvider;

  // The pending-message store arrives alongside the event log, so the repository is handed both
  // storage objects at once.
  private final Provider<PendingMessagesStore> pendingMessagesStoreProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<Log> logProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  public ChatRepository_Factory(Provider<SocketConnection> socketConnectionProvider,
      Provider<EventLog> eventLogProvider,
      Provider<ConversationRequestManager> conversationRequestManagerProvider,
      Provider<ScrubbingService> scrubbingServiceProvider,
      Provider<PendingMessagesStore> pendingMessagesStoreProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Log> logProvider,
      Provider<MetricsManager> metricsManagerProvider) {
    this.socketConnectionProvider = socketConnectionProvider;
    this.eventLogProvider = eventLogProvider;
    this.conversationRequestManagerProvider = conversationRequestManagerProvider;
    this.scrubbingServiceProvider = scrubbingServiceProvider;
    this.pendingMessagesStoreProvider = pendingMessagesStoreProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.logProvider = logProvider;
    this.metricsManagerProvider = metricsManagerProvider;
  }

  @Override
  public ChatRepository get() {
    // The nine providers are called left to right on every get(). If one throws, no ChatRepository
    // is built, and objects created by providers asked earlier in that call are dropped.
    return newInstance(socketConnectionProvider.get(), eventLogProvider.get(), conversationRequestManagerProvider.get(), scrubbingServiceProvider.get(), pendingMessagesStoreProvider.get(), coroutineScopeProvider.get(), dispatcherProvider.get(), logProvider.get(), metricsManagerProvider.get());
  }

  public static ChatRepository_Factory create(Provider<SocketConnection> socketConnectionProvider,
      Provider<EventLog> eventLogProvider,
      Provider<ConversationRequestManager> conversationRequestManagerProvider,
      Provider<ScrubbingService> scrubbingServiceProvider,
      Provider<PendingMessagesStore> pendingMessagesStoreProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Log> logProvider,
      Provider<MetricsManager> metricsManagerProvider) {
    // Same effect as the public constructor. Arguments keep the order of the constructor's
    // parameters.
    return new ChatRepository_Factory(socketConnectionProvider, eventLogProvider, conversationRequestManagerProvider, scrubbingServiceProvider, pendingMessagesStoreProvider, coroutineScopeProvider, dispatcherProvider, logProvider, metricsManagerProvider);
  }

  public static ChatRepository newInstance(SocketConnection socketConnection, EventLog eventLog,
      ConversationRequestManager conversationRequestManager, ScrubbingService scrubbingService,
      PendingMessagesStore pendingMessagesStore, CoroutineScope coroutineScope,
      DispatcherProvider dispatcherProvider, Log log, MetricsManager metricsManager) {
    // Arguments go by position in the same order as the ChatRepository constructor's parameters. A
    // change to that constructor means changing this call, get(), both signatures and the fields
    // together.
    return new ChatRepository(socketConnection, eventLog, conversationRequestManager, scrubbingService, pendingMessagesStore, coroutineScope, dispatcherProvider, log, metricsManager);
  }
}
