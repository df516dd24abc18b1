/*
 * Creates ConversationManagerDelegate objects from an AuthManager, a ConversationRequestManager
 * and a mutable ConversationState flow. get() resolves the three providers in that order and
 * passes them to newInstance, which calls the constructor. The factory keeps no state beyond its
 * providers.
 */
package com.dradalin.chatsdk.repository;

import com.dradalin.chatsdk.repository.auth.AuthManager;
import com.dradalin.chatsdk.requestmanager.ConversationRequestManager;
import com.dradalin.chatsdk.state.ConversationState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Scope is metadata only. get() itself never reuses a delegate it built earlier.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConversationManagerDelegate_Factory implements Factory<ConversationManagerDelegate> {
  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ConversationRequestManager> conversationRequestManagerProvider;

  // The delegate receives a writable flow. Any ConversationState it sets is visible to every other
  // object that was given the same flow instance.
  private final Provider<MutableStateFlow<ConversationState>> conversationStateFlowProvider;

  public ConversationManagerDelegate_Factory(Provider<AuthManager> authManagerProvider,
      Provider<ConversationRequestManager> conversationRequestManagerProvider,
      Provider<MutableStateFlow<ConversationState>> conversationStateFlowProvider) {
    this.authManagerProvider = authManagerProvider;
    this.conversationRequestManagerProvider = conversationRequestManagerProvider;
    this.conversationStateFlowProvider = conversationStateFlowProvider;
  }

  @Override
  public ConversationManagerDelegate get() {
    // All three providers are resolved again on each call. If the flow provider returns a new flow
    // per call, delegates from separate get() calls do not share state.
    return newInstance(authManagerProvider.get(), conversationRequestManagerProvider.get(), conversationStateFlowProvider.get());
  }

  public static ConversationManagerDelegate_Factory create(
      Provider<AuthManager> authManagerProvider,
      Provider<ConversationRequestManager> conversationRequestManagerProvider,
      Provider<MutableStateFlow<ConversationState>> conversationStateFlowProvider) {
    return new ConversationManagerDelegate_Factory(authManagerProvider, conversationRequestManagerProvider, conversationStateFlowProvider);
  }

  public static ConversationManagerDelegate newInstance(AuthManager authManager,
      ConversationRequestManager conversationRequestManager,
      MutableStateFlow<ConversationState> conversationStateFlow) {
    // The arguments follow the constructor's parameter order: AuthManager, then
    // ConversationRequestManager, then the flow.
    return new ConversationManagerDelegate(authManager, conversationRequestManager, conversationStateFlow);
  }
}
