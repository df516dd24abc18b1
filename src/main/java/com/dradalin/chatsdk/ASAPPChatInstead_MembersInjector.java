/*
 * Populates the injectable fields of an already constructed ASAPPChatInstead for Dagger. The
 * constructor or create stores eight providers. injectMembers then takes one value from each
 * provider and hands it to the matching static inject method, which writes it straight into the
 * target field. The static methods can also be called on their own with ready values, so the same
 * assignments can be made without providers. No value is checked, so whatever a provider returns,
 * including null, lands in the field.
 */
package com.dradalin.chatsdk;

import com.dradalin.chatsdk.ASAPPChatInstead.ChatOpener;
import com.dradalin.chatsdk.ASAPPChatInstead.PhoneDialer;
import com.dradalin.chatsdk.api.ChatInsteadApi;
import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.persistence.ChatInsteadPersistenceManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ASAPPChatInstead_MembersInjector implements MembersInjector<ASAPPChatInstead> {
  /**
   * Each provider is held, not resolved, so nothing is obtained until injectMembers runs. There is
   * one provider per injected field of the target.
   */
  private final Provider<ChatInsteadPersistenceManager> persistenceManagerProvider;

  private final Provider<ChatInsteadApi> chatInsteadApiProvider;

  private final Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  private final Provider<ChatOpener> chatOpenerProvider;

  private final Provider<PhoneDialer> phoneDialerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ASAPPChatInstead_MembersInjector(
      Provider<ChatInsteadPersistenceManager> persistenceManagerProvider,
      Provider<ChatInsteadApi> chatInsteadApiProvider,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<MetricsManager> metricsManagerProvider,
      Provider<ChatOpener> chatOpenerProvider, Provider<PhoneDialer> phoneDialerProvider,
      Provider<Gson> gsonProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.chatInsteadApiProvider = chatInsteadApiProvider;
    this.configStateFlowProvider = configStateFlowProvider;
    this.metricsManagerProvider = metricsManagerProvider;
    this.chatOpenerProvider = chatOpenerProvider;
    this.phoneDialerProvider = phoneDialerProvider;
    this.gsonProvider = gsonProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Forwards the providers unchanged to the constructor, so callers get the injector typed as a
   * MembersInjector without naming this class's constructor.
   */
  public static MembersInjector<ASAPPChatInstead> create(
      Provider<ChatInsteadPersistenceManager> persistenceManagerProvider,
      Provider<ChatInsteadApi> chatInsteadApiProvider,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<MetricsManager> metricsManagerProvider,
      Provider<ChatOpener> chatOpenerProvider, Provider<PhoneDialer> phoneDialerProvider,
      Provider<Gson> gsonProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    return new ASAPPChatInstead_MembersInjector(persistenceManagerProvider, chatInsteadApiProvider, configStateFlowProvider, metricsManagerProvider, chatOpenerProvider, phoneDialerProvider, gsonProvider, coroutineScopeProvider);
  }

  /**
   * Resolves every provider again on each call, in the order listed. Injecting two instances
   * therefore calls each provider's get twice, and whether both receive the same objects depends
   * on how each provider is bound.
   */
  @Override
  public void injectMembers(ASAPPChatInstead instance) {
    // Fields are set one at a time. If a provider's get throws, the fields assigned before it keep
    // their new values and the later ones are left as they were.
    injectPersistenceManager(instance, persistenceManagerProvider.get());
    injectChatInsteadApi(instance, chatInsteadApiProvider.get());
    injectConfigStateFlow(instance, configStateFlowProvider.get());
    injectMetricsManager(instance, metricsManagerProvider.get());
    injectChatOpener(instance, chatOpenerProvider.get());
    injectPhoneDialer(instance, phoneDialerProvider.get());
    injectGson(instance, gsonProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  /**
   * Assigns the field directly, so that field in ASAPPChatInstead cannot be private. The
   * annotation records which field this method writes.
   */
  @InjectedFieldSignature("com.dradalin.chatsdk.ASAPPChatInstead.persistenceManager")
  public static void injectPersistenceManager(ASAPPChatInstead instance,
      ChatInsteadPersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.ASAPPChatInstead.chatInsteadApi")
  public static void injectChatInsteadApi(ASAPPChatInstead instance,
      ChatInsteadApi chatInsteadApi) {
    instance.chatInsteadApi = chatInsteadApi;
  }

  /**
   * Stores the flow object itself, not a snapshot of its current value, so reads through the field
   * see whatever is later emitted to that same flow.
   */
  @InjectedFieldSignature("com.dradalin.chatsdk.ASAPPChatInstead.configStateFlow")
  public static void injectConfigStateFlow(ASAPPChatInstead instance,
      MutableStateFlow<ASAPPConfig> configStateFlow) {
    instance.configStateFlow = configStateFlow;
  }

  /**
   * The Named qualifier selects the MetricsManager bound under the name company, rather than any
   * unqualified MetricsManager binding.
   */
  @Named("company")
  @InjectedFieldSignature("com.dradalin.chatsdk.ASAPPChatInstead.metricsManager")
  public static void injectMetricsManager(ASAPPChatInstead instance,
      MetricsManager metricsManager) {
    instance.metricsManager = metricsManager;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.ASAPPChatInstead.chatOpener")
  public static void injectChatOpener(ASAPPChatInstead instance, ChatOpener chatOpener) {
    instance.chatOpener = chatOpener;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.ASAPPChatInstead.phoneDialer")
  public static void injectPhoneDialer(ASAPPChatInstead instance, PhoneDialer phoneDialer) {
    instance.phoneDialer = phoneDialer;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.ASAPPChatInstead.gson")
  public static void injectGson(ASAPPChatInstead instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * This is the last assignment injectMembers makes, so the scope is in place only after every
   * earlier field has been set.
   */
  @InjectedFieldSignature("com.dradalin.chatsdk.ASAPPChatInstead.coroutineScope")
  public static void injectCoroutineScope(ASAPPChatInstead instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
