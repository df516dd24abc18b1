/*
 * Creates an EnrollmentApi through DataModule.provideEnrollmentApi, feeding it the
 * NetworkClientManager taken from neworkClientManagerProvider. get delegates to provideInstance,
 * which resolves that provider on the spot, then to the proxy method, which calls the module and
 * throws on null. Nothing is stored between calls.
 */
package com.aa.android.di.foundation;

import com.aa.android.data.EnrollmentApi;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideEnrollmentApiFactory implements Factory<EnrollmentApi> {
  private final DataModule module;

  /**
   * Resolved once per get call, not when the factory is built.
   */
  private final Provider<NetworkClientManager> neworkClientManagerProvider;

  public DataModule_ProvideEnrollmentApiFactory(DataModule module,
      Provider<NetworkClientManager> neworkClientManagerProvider) {
    this.module = module;
    this.neworkClientManagerProvider = neworkClientManagerProvider;
  }

  @Override
  public EnrollmentApi get() {
    return provideInstance(module, neworkClientManagerProvider);
  }

  public static EnrollmentApi provideInstance(DataModule module,
      Provider<NetworkClientManager> neworkClientManagerProvider) {
    return proxyProvideEnrollmentApi(module, neworkClientManagerProvider.get());
  }

  public static DataModule_ProvideEnrollmentApiFactory create(DataModule module,
      Provider<NetworkClientManager> neworkClientManagerProvider) {
    return new DataModule_ProvideEnrollmentApiFactory(module, neworkClientManagerProvider);
  }

  public static EnrollmentApi proxyProvideEnrollmentApi(DataModule instance,
      NetworkClientManager neworkClientManager) {
    // Guards the module's result: a null return raises NullPointerException with the message
    // shown.
    return Preconditions.checkNotNull(instance.provideEnrollmentApi(neworkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
