/*
 * Dagger member injector for BaseASAPPActivity that writes six dependencies, among them the chat
 * repository and two metrics managers, into the activity's fields. Providers are captured once at
 * creation; injectMembers pulls a value from each and hands it to the matching static setter. The
 * setters are public and static, so subclass injectors such as the one for ASAPPChatActivity call
 * them instead of repeating the field writes.
 */
package com.dradalin.chatsdk.activities;

import com.dradalin.chatsdk.i18n.LanguageManager;
import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.repository.ChatRepository;
import com.dradalin.chatsdk.repository.storage.PendingMessagesStore;
import com.dradalin.chatsdk.requestmanager.AnalyticsRequestManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * The Named qualifier recorded here is the one placed on the two metrics setters, which separates
 * the sdk and company MetricsManager bindings.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
public final class BaseASAPPActivity_MembersInjector implements MembersInjector<BaseASAPPActivity> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  /**
   * Bound under Named("sdk"), and its partner below under Named("company"). Both have the same
   * type, so the constructor tells them apart by argument position alone.
   */
  private final Provider<MetricsManager> sdkMetricsManagerProvider;

  private final Provider<MetricsManager> customerMetricsManagerProvider;

  private final Provider<PendingMessagesStore> pendingMessagesStoreProvider;

  private final Provider<AnalyticsRequestManager> analyticsRequestManagerProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  /**
   * Arguments are stored unchecked; a null provider surfaces as a NullPointerException at the
   * first injectMembers call.
   */
  public BaseASAPPActivity_MembersInjector(Provider<ChatRepository> chatRepositoryProvider,
      Provider<MetricsManager> sdkMetricsManagerProvider,
      Provider<MetricsManager> customerMetricsManagerProvider,
      Provider<PendingMessagesStore> pendingMessagesStoreProvider,
      Provider<AnalyticsRequestManager> analyticsRequestManagerProvider,
      Provider<LanguageManager> languageManagerProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.sdkMetricsManagerProvider = sdkMetricsManagerProvider;
    this.customerMetricsManagerProvider = customerMetricsManagerProvider;
    this.pendingMessagesStoreProvider = pendingMessagesStoreProvider;
    this.analyticsRequestManagerProvider = analyticsRequestManagerProvider;
    this.languageManagerProvider = languageManagerProvider;
  }

  /**
   * Calls get() once per provider on every call, in declaration order; a provider that throws
   * leaves the fields after it unassigned.
   */
  @Override
  public void injectMembers(BaseASAPPActivity instance) {
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectSdkMetricsManager(instance, sdkMetricsManagerProvider.get());
    injectCustomerMetricsManager(instance, customerMetricsManagerProvider.get());
    injectPendingMessagesStore(instance, pendingMessagesStoreProvider.get());
    injectAnalyticsRequestManager(instance, analyticsRequestManagerProvider.get());
    injectLanguageManager(instance, languageManagerProvider.get());
  }

  /**
   * Forwards to the constructor in the same parameter order. Keep it in step with the subclass
   * injector, which passes these same six providers first.
   */
  public static MembersInjector<BaseASAPPActivity> create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<MetricsManager> sdkMetricsManagerProvider,
      Provider<MetricsManager> customerMetricsManagerProvider,
      Provider<PendingMessagesStore> pendingMessagesStoreProvider,
      Provider<AnalyticsRequestManager> analyticsRequestManagerProvider,
      Provider<LanguageManager> languageManagerProvider) {
    return new BaseASAPPActivity_MembersInjector(chatRepositoryProvider, sdkMetricsManagerProvider, customerMetricsManagerProvider, pendingMessagesStoreProvider, analyticsRequestManagerProvider, languageManagerProvider);
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.activities.BaseASAPPActivity.analyticsRequestManager")
  public static void injectAnalyticsRequestManager(BaseASAPPActivity instance,
      AnalyticsRequestManager analyticsRequestManager) {
    instance.analyticsRequestManager = analyticsRequestManager;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.activities.BaseASAPPActivity.chatRepository")
  public static void injectChatRepository(BaseASAPPActivity instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  /**
   * Named("company") marks which MetricsManager binding this field takes; the field itself carries
   * no qualifier, so the binding is chosen by this annotation.
   */
  @InjectedFieldSignature("com.dradalin.chatsdk.activities.BaseASAPPActivity.customerMetricsManager")
  @Named("company")
  public static void injectCustomerMetricsManager(BaseASAPPActivity instance,
      MetricsManager customerMetricsManager) {
    instance.customerMetricsManager = customerMetricsManager;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.activities.BaseASAPPActivity.languageManager")
  public static void injectLanguageManager(BaseASAPPActivity instance,
      LanguageManager languageManager) {
    instance.languageManager = languageManager;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.activities.BaseASAPPActivity.pendingMessagesStore")
  public static void injectPendingMessagesStore(BaseASAPPActivity instance,
      PendingMessagesStore pendingMessagesStore) {
    instance.pendingMessagesStore = pendingMessagesStore;
  }

  /**
   * Paired with the company setter above; the sdk and customer managers are separate fields even
   * though both have the MetricsManager type.
   */
  @InjectedFieldSignature("com.dradalin.chatsdk.activities.BaseASAPPActivity.sdkMetricsManager")
  @Named("sdk")
  public static void injectSdkMetricsManager(BaseASAPPActivity instance,
      MetricsManager sdkMetricsManager) {
    instance.sdkMetricsManager = sdkMetricsManager;
  }
}
