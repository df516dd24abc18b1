/*
 * Supplies an AccountRepository by resolving six dependencies, a DataRequestManager, AccountApi2,
 * BadgeAndRibbonApi, ProfileApi, CobrandBannerRepository and MemberInfoApi, and passing them to
 * DataModule.provideAccountRepository. get calls provideInstance, which resolves every provider in
 * parameter order, and proxyProvideAccountRepository then calls the module and rejects null. In
 * this document the AccountApi2 input comes from DataModule_ProvideAccountApi2Factory, which
 * resolves a NetworkClientManager. Nothing is built when the factory is created, and each get
 * builds again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.loyalty.AccountApi2;
import com.aa.data2.loyalty.AccountRepository;
import com.aa.data2.loyalty.BadgeAndRibbonApi;
import com.aa.data2.loyalty.MemberInfoApi;
import com.aa.data2.loyalty.ProfileApi;
import com.aa.data2.loyalty.cobrand.CobrandBannerRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  private final DataModule module;
  /**
   * Six providers are kept as a set; adding or reordering a dependency means changing the
   * constructor, provideInstance, proxyProvideAccountRepository and create together so argument
   * positions still line up.
   */
  private final Provider<DataRequestManager> dataRequestManagerProvider;
  private final Provider<AccountApi2> accountApi2Provider;
  private final Provider<BadgeAndRibbonApi> badgeAndRibbonApiProvider;
  private final Provider<ProfileApi> profileApiProvider;
  private final Provider<CobrandBannerRepository> cobrandBannerRepositoryProvider;
  private final Provider<MemberInfoApi> memberInfoApiProvider;
  public DataModule_ProvideAccountRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AccountApi2> accountApi2Provider,
      Provider<BadgeAndRibbonApi> badgeAndRibbonApiProvider,
      Provider<ProfileApi> profileApiProvider,
      Provider<CobrandBannerRepository> cobrandBannerRepositoryProvider,
      Provider<MemberInfoApi> memberInfoApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.accountApi2Provider = accountApi2Provider;
    this.badgeAndRibbonApiProvider = badgeAndRibbonApiProvider;
    this.profileApiProvider = profileApiProvider;
    this.cobrandBannerRepositoryProvider = cobrandBannerRepositoryProvider;
    this.memberInfoApiProvider = memberInfoApiProvider;
  }
  public static AccountRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AccountApi2> accountApi2Provider,
      Provider<BadgeAndRibbonApi> badgeAndRibbonApiProvider,
      Provider<ProfileApi> profileApiProvider,
      Provider<CobrandBannerRepository> cobrandBannerRepositoryProvider,
      Provider<MemberInfoApi> memberInfoApiProvider) {
    // Resolution runs left to right: data request manager, account api, badge and ribbon api,
    // profile api, cobrand banner repository, then member info api. If the third provider throws,
    // for example, the last three are never asked and no repository is built.
    return proxyProvideAccountRepository(module, dataRequestManagerProvider.get(), accountApi2Provider.get(), badgeAndRibbonApiProvider.get(), profileApiProvider.get(), cobrandBannerRepositoryProvider.get(), memberInfoApiProvider.get());
  }
  public static AccountRepository proxyProvideAccountRepository(DataModule instance,
      DataRequestManager dataRequestManager, AccountApi2 accountApi2,
      BadgeAndRibbonApi badgeAndRibbonApi, ProfileApi profileApi,
      CobrandBannerRepository cobrandBannerRepository, MemberInfoApi memberInfoApi) {
    // The six arguments must match the module method's parameter order exactly; a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAccountRepository(dataRequestManager, accountApi2, badgeAndRibbonApi, profileApi, cobrandBannerRepository, memberInfoApi), "Cannot return null from a non-@Nullable @Provides method");
  }
  @Override
  public AccountRepository get() {
    // Passes the stored providers in the same order provideInstance expects; each call re-resolves
    // all six.
    return provideInstance(module, dataRequestManagerProvider, accountApi2Provider, badgeAndRibbonApiProvider, profileApiProvider, cobrandBannerRepositoryProvider, memberInfoApiProvider);
  }
  public static DataModule_ProvideAccountRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<AccountApi2> accountApi2Provider,
      Provider<BadgeAndRibbonApi> badgeAndRibbonApiProvider,
      Provider<ProfileApi> profileApiProvider,
      Provider<CobrandBannerRepository> cobrandBannerRepositoryProvider,
      Provider<MemberInfoApi> memberInfoApiProvider) {
    // Only stores the providers, leaving all six unresolved until get.
    return new DataModule_ProvideAccountRepositoryFactory(module, dataRequestManagerProvider, accountApi2Provider, badgeAndRibbonApiProvider, profileApiProvider, cobrandBannerRepositoryProvider, memberInfoApiProvider);
  }
}
