/*
 * Injects a MetricsManager into the metricsManager field of a ChatInsteadBottomSheetFragment. The
 * static create method wraps a MetricsManager provider, and injectMembers fetches one value from
 * it on each call and writes it through the static injectMetricsManager method, which wiring code
 * can also call directly.
 */
package com.dradalin.chatsdk.views.chat;

import com.dradalin.chatsdk.metrics.MetricsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatInsteadBottomSheetFragment_MembersInjector implements MembersInjector<ChatInsteadBottomSheetFragment> {
  private final Provider<MetricsManager> metricsManagerProvider;

  public ChatInsteadBottomSheetFragment_MembersInjector(
      Provider<MetricsManager> metricsManagerProvider) {
    this.metricsManagerProvider = metricsManagerProvider;
  }

  public static MembersInjector<ChatInsteadBottomSheetFragment> create(
      Provider<MetricsManager> metricsManagerProvider) {
    return new ChatInsteadBottomSheetFragment_MembersInjector(metricsManagerProvider);
  }

  @Override
  public void injectMembers(ChatInsteadBottomSheetFragment instance) {
    injectMetricsManager(instance, metricsManagerProvider.get());
  }

  // The Named qualifier with value company records which MetricsManager binding belongs to this
  // field, keeping it apart from any other MetricsManager binding; the assignment overwrites any
  // earlier value.
  @InjectedFieldSignature("com.dradalin.chatsdk.views.chat.ChatInsteadBottomSheetFragment.metricsManager")
  @Named("company")
  public static void injectMetricsManager(ChatInsteadBottomSheetFragment instance,
      MetricsManager metricsManager) {
    instance.metricsManager = metricsManager;
  }
}
