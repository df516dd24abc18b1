/*
 * Builds a Named OkHttpClient from user, settings, config and language state by calling
 * SDKModule.providesSdkHttpClient. The factory holds the module and four providers. get() resolves
 * UserManager, SettingsManager, the ASAPPConfig state flow and LanguageManager in that order, then
 * hands them to the static providesSdkHttpClient, which rejects a null client. Unlike the metrics
 * client factory, it takes no AuthorizationInterceptor.
 */
package com.dradalin.chatsdk.lib.dagger;

import com.dradalin.chatsdk.ASAPPConfig;
import com.dradalin.chatsdk.i18n.LanguageManager;
import com.dradalin.chatsdk.repository.UserManager;
import com.dradalin.chatsdk.repository.settings.SettingsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

import okhttp3.OkHttpClient;

/**
 * Named separates this client from the metrics OkHttpClient binding in the same package.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SDKModule_ProvidesSdkHttpClientFactory implements Factory<OkHttpClient> {
  private final SDKModule module;

  /**
   * When this provider is the UserManager factory in this package, resolving it also resolves the
   * config flow, a Storage and a DispatcherProvider.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  public SDKModule_ProvidesSdkHttpClientFactory(SDKModule module,
      Provider<UserManager> userManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<LanguageManager> languageManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.configStateFlowProvider = configStateFlowProvider;
    this.languageManagerProvider = languageManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // No instance is kept, so each call builds the client through the module again.
    return providesSdkHttpClient(module, userManagerProvider.get(), settingsManagerProvider.get(), configStateFlowProvider.get(), languageManagerProvider.get());
  }

  public static SDKModule_ProvidesSdkHttpClientFactory create(SDKModule module,
      Provider<UserManager> userManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<MutableStateFlow<ASAPPConfig>> configStateFlowProvider,
      Provider<LanguageManager> languageManagerProvider) {
    return new SDKModule_ProvidesSdkHttpClientFactory(module, userManagerProvider, settingsManagerProvider, configStateFlowProvider, languageManagerProvider);
  }

  public static OkHttpClient providesSdkHttpClient(SDKModule instance, UserManager userManager,
      SettingsManager settingsManager, MutableStateFlow<ASAPPConfig> configStateFlow,
      LanguageManager languageManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesSdkHttpClient(userManager, settingsManager, configStateFlow, languageManager));
  }
}
