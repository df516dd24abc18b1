/*
 * Supplies an UpdateReservationAPICloud from DataModule.provideUpdateReservationAPICloud and one
 * NetworkClientManager. get() forwards the stored provider to provideInstance, which resolves it
 * and calls proxyProvideUpdateReservationAPICloud, where a null from the module is turned into
 * NullPointerException. This is the type the update-reservation repository factory consumes.
 * UpdateReservationAPI has a separate factory.
 */
package com.aa.android.di.foundation;

import com.aa.android.managetrip.UpdateReservationAPICloud;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideUpdateReservationAPICloudFactory implements Factory<UpdateReservationAPICloud> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideUpdateReservationAPICloudFactory(
      DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  @Override
  public UpdateReservationAPICloud get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  /**
   * Equivalent to the constructor; nothing is validated until get() runs.
   */
  public static DataModule_ProvideUpdateReservationAPICloudFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideUpdateReservationAPICloudFactory(module, networkClientManagerProvider);
  }

  /**
   * Resolves the provider on each call, so sharing of the manager is decided by the provider, not
   * here.
   */
  public static UpdateReservationAPICloud provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideUpdateReservationAPICloud(module, networkClientManagerProvider.get());
  }

  public static UpdateReservationAPICloud proxyProvideUpdateReservationAPICloud(DataModule instance,
      NetworkClientManager networkClientManager) {
    return Preconditions.checkNotNull(instance.provideUpdateReservationAPICloud(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
