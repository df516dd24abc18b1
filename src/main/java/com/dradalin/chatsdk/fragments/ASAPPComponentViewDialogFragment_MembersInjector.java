/*
 * Injects four dependencies into an ASAPPComponentViewDialogFragment by writing its fields
 * directly. injectMembers pulls one value from each stored Provider and passes it to the matching
 * static inject method, which does a plain field assignment. The static methods can also be called
 * on their own when a value is already in hand. The fragment's fields must be visible from this
 * package, because they are assigned from outside the class.
 */
package com.dradalin.chatsdk.fragments;

import com.dradalin.chatsdk.components.ComponentViewFactory;
import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.repository.ChatRepository;
import com.dradalin.chatsdk.requestmanager.AnalyticsRequestManager;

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
    "rawtypes"
})
public final class ASAPPComponentViewDialogFragment_MembersInjector implements MembersInjector<ASAPPComponentViewDialogFragment> {
  // Providers are held instead of values, so each injectMembers call asks for a value again;
  // whether that yields a fresh object depends on how the binding is scoped.
  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<ComponentViewFactory> componentViewFactoryProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  private final Provider<AnalyticsRequestManager> analyticsRequestManagerProvider;

  public ASAPPComponentViewDialogFragment_MembersInjector(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ComponentViewFactory> componentViewFactoryProvider,
      Provider<MetricsManager> metricsManagerProvider,
      Provider<AnalyticsRequestManager> analyticsRequestManagerProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.componentViewFactoryProvider = componentViewFactoryProvider;
    this.metricsManagerProvider = metricsManagerProvider;
    this.analyticsRequestManagerProvider = analyticsRequestManagerProvider;
  }

  // Static equivalent of the constructor; the four providers must be passed in the same order as
  // the fields they fill.
  public static MembersInjector<ASAPPComponentViewDialogFragment> create(
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<ComponentViewFactory> componentViewFactoryProvider,
      Provider<MetricsManager> metricsManagerProvider,
      Provider<AnalyticsRequestManager> analyticsRequestManagerProvider) {
    return new ASAPPComponentViewDialogFragment_MembersInjector(chatRepositoryProvider, componentViewFactoryProvider, metricsManagerProvider, analyticsRequestManagerProvider);
  }

  @Override
  public void injectMembers(ASAPPComponentViewDialogFragment instance) {
    // Fields are filled in this fixed order; if one provider throws, the fields already set keep
    // their values and the later ones stay unset.
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectComponentViewFactory(instance, componentViewFactoryProvider.get());
    injectMetricsManager(instance, metricsManagerProvider.get());
    injectAnalyticsRequestManager(instance, analyticsRequestManagerProvider.get());
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.fragments.ASAPPComponentViewDialogFragment.chatRepository")
  public static void injectChatRepository(ASAPPComponentViewDialogFragment instance,
      ChatRepository chatRepository) {
    instance.chatRepository = chatRepository;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.fragments.ASAPPComponentViewDialogFragment.componentViewFactory")
  public static void injectComponentViewFactory(ASAPPComponentViewDialogFragment instance,
      ComponentViewFactory componentViewFactory) {
    instance.componentViewFactory = componentViewFactory;
  }

  // The MetricsManager here must be the one bound under the qualifier name sdk, not any other
  // MetricsManager binding.
  @InjectedFieldSignature("com.dradalin.chatsdk.fragments.ASAPPComponentViewDialogFragment.metricsManager")
  @Named("sdk")
  public static void injectMetricsManager(ASAPPComponentViewDialogFragment instance,
      MetricsManager metricsManager) {
    instance.metricsManager = metricsManager;
  }

  @InjectedFieldSignature("com.dradalin.chatsdk.fragments.ASAPPComponentViewDialogFragment.analyticsRequestManager")
  public static void injectAnalyticsRequestManager(ASAPPComponentViewDialogFragment instance,
      AnalyticsRequestManager analyticsRequestManager) {
    instance.analyticsRequestManager = analyticsRequestManager;
  }
}
