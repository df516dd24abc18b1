/*
 * Supplies AAdvantageAccountLoginViewModel objects to Dagger from six providers that the factory
 * keeps for its whole lifetime. Each get call asks four providers for the constructor arguments
 * and builds the model through newInstance. It then asks the other two providers and writes their
 * values into the model with the static setters of
 * AAdvantageAccountLoginViewModel_MembersInjector. Nothing is resolved when the factory is
 * created; every dependency is looked up again on each get call.
 */
package com.aa.android.viewmodel;

import com.aa.android.event.EventUtils;
import com.aa.authentication2.AuthenticationManager;
import com.aa.authentication2.TokensManager;
import com.aa.data2.airship.AirshipMSRepository;
import com.aa.data2.loyalty.AccountRepository;
import com.aa.data2.storedvalue.repository.TravelCreditRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the view model from its four constructor dependencies, then sets its injected fields.
 */
public final class AAdvantageAccountLoginViewModel_Factory implements Factory<AAdvantageAccountLoginViewModel> {
  private final Provider<AuthenticationManager> authManagerProvider;

  private final Provider<TravelCreditRepository> travelCreditRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TokensManager> tokensManagerProvider;

  /**
   * This provider and airshipMSRepositoryProvider feed fields that are set after construction, not
   * constructor parameters.
   */
  private final Provider<EventUtils> mEventUtilsProvider;

  private final Provider<AirshipMSRepository> airshipMSRepositoryProvider;

  public AAdvantageAccountLoginViewModel_Factory(Provider<AuthenticationManager> authManagerProvider,
      Provider<TravelCreditRepository> travelCreditRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<TokensManager> tokensManagerProvider,
      Provider<EventUtils> mEventUtilsProvider, Provider<AirshipMSRepository> airshipMSRepositoryProvider) {
    this.authManagerProvider = authManagerProvider;
    this.travelCreditRepositoryProvider = travelCreditRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.tokensManagerProvider = tokensManagerProvider;
    this.mEventUtilsProvider = mEventUtilsProvider;
    this.airshipMSRepositoryProvider = airshipMSRepositoryProvider;
  }

  @Override
  public AAdvantageAccountLoginViewModel get() {
    // Construction comes first, so inside the constructor mEventUtils and airshipMSRepository are
    // still unset, and code there must not rely on them.
    AAdvantageAccountLoginViewModel instance = newInstance(authManagerProvider.get(),
        travelCreditRepositoryProvider.get(), accountRepositoryProvider.get(), tokensManagerProvider.get());
    // Each provider is asked again on every call, so whether two models share an EventUtils
    // depends on how that provider is bound, not on this factory.
    AAdvantageAccountLoginViewModel_MembersInjector.injectMEventUtils(instance, mEventUtilsProvider.get());
    AAdvantageAccountLoginViewModel_MembersInjector.injectAirshipMSRepository(instance, airshipMSRepositoryProvider.get());
    return instance;
  }

  public static AAdvantageAccountLoginViewModel_Factory create(Provider<AuthenticationManager> authManagerProvider,
      Provider<TravelCreditRepository> travelCreditRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<TokensManager> tokensManagerProvider,
      Provider<EventUtils> mEventUtilsProvider, Provider<AirshipMSRepository> airshipMSRepositoryProvider) {
    // Only stores the providers; no dependency is fetched until get runs.
    return new AAdvantageAccountLoginViewModel_Factory(authManagerProvider, travelCreditRepositoryProvider,
        accountRepositoryProvider, tokensManagerProvider, mEventUtilsProvider, airshipMSRepositoryProvider);
  }

  /**
   * Runs the constructor alone: a model built here has no event publisher or messaging repository
   * until a caller injects them, as get does.
   */
  public static AAdvantageAccountLoginViewModel newInstance(AuthenticationManager authManager,
      TravelCreditRepository travelCreditRepository, AccountRepository accountRepository,
      TokensManager tokensManager) {
    return new AAdvantageAccountLoginViewModel(authManager, travelCreditRepository, accountRepository, tokensManager);
  }
}
