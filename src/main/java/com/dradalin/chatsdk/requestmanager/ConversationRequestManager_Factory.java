/*
 * Builds ConversationRequestManager objects for Dagger from seven dependencies: Gson, Retrofit,
 * metrics, settings, user and language managers, and a Log. The factory only stores their
 * providers. get() resolves each of them in declaration order and passes the results to
 * newInstance, which invokes the constructor in the same order. Every get() resolves the providers
 * afresh, so repeated calls create distinct managers unless the factory is wrapped by something
 * that caches; the Singleton scope is only metadata here.
 */
package com.dradalin.chatsdk.requestmanager;

import com.dradalin.chatsdk.i18n.LanguageManager;
import com.dradalin.chatsdk.log.Log;
import com.dradalin.chatsdk.metrics.MetricsManager;
import com.dradalin.chatsdk.repository.UserManager;
import com.dradalin.chatsdk.repository.settings.SettingsManager;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ConversationRequestManager_Factory implements Factory<ConversationRequestManager> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MetricsManager> metricsManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  private final Provider<Log> logProvider;

  /**
   * Parameters arrive in the same order that create() and newInstance() declare them, and all
   * seven providers must be supplied.
   */
  public ConversationRequestManager_Factory(Provider<Gson> gsonProvider,
      Provider<Retrofit> retrofitProvider, Provider<MetricsManager> metricsManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<LanguageManager> languageManagerProvider,
      Provider<Log> logProvider) {
    this.gsonProvider = gsonProvider;
    this.retrofitProvider = retrofitProvider;
    this.metricsManagerProvider = metricsManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.languageManagerProvider = languageManagerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public ConversationRequestManager get() {
    // Seven provider lookups happen on each call, so the cost of this call includes whatever each
    // provider does to produce its value.
    return newInstance(gsonProvider.get(), retrofitProvider.get(), metricsManagerProvider.get(), settingsManagerProvider.get(), userManagerProvider.get(), languageManagerProvider.get(), logProvider.get());
  }

  public static ConversationRequestManager_Factory create(Provider<Gson> gsonProvider,
      Provider<Retrofit> retrofitProvider, Provider<MetricsManager> metricsManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<LanguageManager> languageManagerProvider,
      Provider<Log> logProvider) {
    return new ConversationRequestManager_Factory(gsonProvider, retrofitProvider, metricsManagerProvider, settingsManagerProvider, userManagerProvider, languageManagerProvider, logProvider);
  }

  public static ConversationRequestManager newInstance(Gson gson, Retrofit retrofit,
      MetricsManager metricsManager, SettingsManager settingsManager, UserManager userManager,
      LanguageManager languageManager, Log log) {
    return new ConversationRequestManager(gson, retrofit, metricsManager, settingsManager, userManager, languageManager, log);
  }
}
