/*
 * Builds EventLog objects for Dagger from four providers: the socket connection, Gson, a coroutine
 * scope and the conversation state flow. get() resolves every provider and forwards the values to
 * newInstance, which calls the EventLog constructor in the same parameter order. create is a
 * static shorthand for the constructor. The Singleton scope annotation is metadata only, since
 * get() builds a new object each time.
 */
package com.dradalin.chatsdk.repository.storage;

import com.dradalin.chatsdk.repository.socket.SocketConnection;
import com.dradalin.chatsdk.state.ConversationState;
import com.google.gson.Gson;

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
public final class EventLog_Factory implements Factory<EventLog> {
  private final Provider<SocketConnection> connectionProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Typed as MutableStateFlow, so the EventLog receives a writable flow of conversation state, not
   * a read-only view.
   */
  private final Provider<MutableStateFlow<ConversationState>> conversationStateFlowProvider;

  public EventLog_Factory(Provider<SocketConnection> connectionProvider, Provider<Gson> gsonProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MutableStateFlow<ConversationState>> conversationStateFlowProvider) {
    this.connectionProvider = connectionProvider;
    this.gsonProvider = gsonProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.conversationStateFlowProvider = conversationStateFlowProvider;
  }

  @Override
  public EventLog get() {
    // Providers are queried on every call, so any caching of the EventLog must happen in whatever
    // wraps this factory.
    return newInstance(connectionProvider.get(), gsonProvider.get(), coroutineScopeProvider.get(), conversationStateFlowProvider.get());
  }

  public static EventLog_Factory create(Provider<SocketConnection> connectionProvider,
      Provider<Gson> gsonProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<MutableStateFlow<ConversationState>> conversationStateFlowProvider) {
    return new EventLog_Factory(connectionProvider, gsonProvider, coroutineScopeProvider, conversationStateFlowProvider);
  }

  public static EventLog newInstance(SocketConnection connection, Gson gson,
      CoroutineScope coroutineScope,
      MutableStateFlow<ConversationState> conversationStateFlow) {
    return new EventLog(connection, gson, coroutineScope, conversationStateFlow);
  }
}
