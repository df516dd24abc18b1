/*
 * Dagger members injector that sets the metrics manager on a ChatInsteadBottomSheetFragment. It
 * pulls the value from its provider and assigns the field directly, so the field cannot be
 * private. The static injectMetricsManager can also set the field without a provider.
 */
package com.dradalin.chatsdk.views;

import com.dradalin.chatsdk.metrics.MetricsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatInsteadBottomSheetFragment_MembersInjector
        implements MembersInjector<ChatInsteadBottomSheetFragment> {

  private final Provider<MetricsManager> metricsManagerProvider;

  public ChatInsteadBottomSheetFragment_MembersInjector(
      Provider<MetricsManager> metricsManagerProvider) {
    this.metricsManagerProvider = metricsManagerProvider;
  }

  public static MembersInjector<ChatInsteadBottomSheetFragment> create(
      Provider<MetricsManager> metricsManagerProvider) {
    return new ChatInsteadBottomSheetFragment_MembersInjector(metricsManagerProvider);
  }

  public static void injectMetricsManager(
      ChatInsteadBottomSheetFragment instance, MetricsManager metricsManager) {
    instance.metricsManager = metricsManager;
  }

  @Override
  public void injectMembers(ChatInsteadBottomSheetFragment instance) {
    // The provider is asked once per call, so each injected fragment gets whatever that provider
    // returns at that moment.
    injectMetricsManager(instance, metricsManagerProvider.get());
  }
}
