/*
 * Supplies an UpdateReservationAPI from DataModule.provideUpdateReservationAPI and one
 * NetworkClientManager. get() passes the stored provider to provideInstance, which resolves it and
 * calls proxyProvideUpdateReservationAPI, where the module's result is null-checked. The
 * update-reservation repository factory takes the cloud variant, not this type.
 */
package com.aa.android.di.foundation;

import com.aa.android.managetrip.UpdateReservationAPI;
import com.aa.network2.NetworkClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideUpdateReservationAPIFactory implements Factory<UpdateReservationAPI> {
  private final DataModule module;

  private final Provider<NetworkClientManager> networkClientManagerProvider;

  public DataModule_ProvideUpdateReservationAPIFactory(
      DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    this.module = module;
    this.networkClientManagerProvider = networkClientManagerProvider;
  }

  /**
   * No value is stored between calls; each call repeats resolution and module construction.
   */
  @Override
  public UpdateReservationAPI get() {
    return provideInstance(module, networkClientManagerProvider);
  }

  public static DataModule_ProvideUpdateReservationAPIFactory create(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return new DataModule_ProvideUpdateReservationAPIFactory(module, networkClientManagerProvider);
  }

  public static UpdateReservationAPI provideInstance(DataModule module,
      Provider<NetworkClientManager> networkClientManagerProvider) {
    return proxyProvideUpdateReservationAPI(module, networkClientManagerProvider.get());
  }

  /**
   * A null module fails when its method is called; a null result fails at checkNotNull with the
   * message below.
   */
  public static UpdateReservationAPI proxyProvideUpdateReservationAPI(DataModule instance,
      NetworkClientManager networkClientManager) {
    return Preconditions.checkNotNull(instance.provideUpdateReservationAPI(networkClientManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
