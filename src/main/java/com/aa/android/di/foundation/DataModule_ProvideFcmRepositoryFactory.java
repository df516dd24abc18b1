/*
 * Supplies the FcmDebugRepository that DataModule's provideFcmRepository builds from an FcmApi.
 * get() forwards to provideInstance, which resolves the FcmApi and passes it to
 * proxyProvideFcmRepository for the module call and a null check. Nothing is cached, so each get()
 * resolves the API and calls the module again.
 */
package com.aa.android.di.foundation;

import com.aa.data2.notification.FcmApi;
import com.aa.data2.notification.FcmDebugRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideFcmRepositoryFactory implements Factory<FcmDebugRepository> {
  private final DataModule module;

  private final Provider<FcmApi> fcmApiProvider;

  public DataModule_ProvideFcmRepositoryFactory(DataModule module,
      Provider<FcmApi> fcmApiProvider) {
    this.module = module;
    this.fcmApiProvider = fcmApiProvider;
  }

  @Override
  public FcmDebugRepository get() {
    return provideInstance(module, fcmApiProvider);
  }

  public static DataModule_ProvideFcmRepositoryFactory create(DataModule module,
      Provider<FcmApi> fcmApiProvider) {
    return new DataModule_ProvideFcmRepositoryFactory(module, fcmApiProvider);
  }

  public static FcmDebugRepository provideInstance(DataModule module,
      Provider<FcmApi> fcmApiProvider) {
    // The FcmApi is requested at this point, not when the factory is constructed.
    return proxyProvideFcmRepository(module, fcmApiProvider.get());
  }

  public static FcmDebugRepository proxyProvideFcmRepository(DataModule instance, FcmApi fcmApi) {
    // If the module returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideFcmRepository(fcmApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
