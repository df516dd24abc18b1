/*
 * Supplies a WaitlistRepository for Dagger by combining a DataRequestManager and a WaitlistApi,
 * both pulled from providers, through DataModule.provideWaitlistRepository. get() delegates to
 * provideInstance, which resolves the two providers and passes them with the module to
 * proxyProvideWaitlistRepository. Nothing is cached, so each get() repeats the lookups and the
 * module call.
 */
package com.aa.android.di.foundation;

import com.aa.data2.waitlist.api.WaitlistApi;
import com.aa.data2.waitlist.repository.WaitlistRepository;
import com.aa.dataretrieval2.DataRequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideWaitlistRepositoryFactory implements Factory<WaitlistRepository> {
  private final DataModule module;

  private final Provider<DataRequestManager> dataRequestManagerProvider;

  /**
   * Held as a Provider rather than a WaitlistApi, so no WaitlistApi is obtained until get() runs.
   */
  private final Provider<WaitlistApi> waitlistApiProvider;

  public DataModule_ProvideWaitlistRepositoryFactory(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<WaitlistApi> waitlistApiProvider) {
    this.module = module;
    this.dataRequestManagerProvider = dataRequestManagerProvider;
    this.waitlistApiProvider = waitlistApiProvider;
  }

  @Override
  public WaitlistRepository get() {
    return provideInstance(module, dataRequestManagerProvider, waitlistApiProvider);
  }

  public static DataModule_ProvideWaitlistRepositoryFactory create(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<WaitlistApi> waitlistApiProvider) {
    return new DataModule_ProvideWaitlistRepositoryFactory(module, dataRequestManagerProvider, waitlistApiProvider);
  }

  public static WaitlistRepository provideInstance(DataModule module,
      Provider<DataRequestManager> dataRequestManagerProvider,
      Provider<WaitlistApi> waitlistApiProvider) {
    // Arguments run left to right, so dataRequestManagerProvider is asked first and
    // waitlistApiProvider second, and an exception from the first skips the second.
    return proxyProvideWaitlistRepository(module, dataRequestManagerProvider.get(), waitlistApiProvider.get());
  }

  public static WaitlistRepository proxyProvideWaitlistRepository(DataModule instance,
      DataRequestManager dataRequestManager, WaitlistApi waitlistApi) {
    // A null from provideWaitlistRepository becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWaitlistRepository(dataRequestManager, waitlistApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
