/*
 * Supplies ManageMinilithApi to Dagger by calling DataModule.provideManageMinilithApi, which takes
 * no arguments, on each get() and refusing null. create and the static proxy offer factory-based
 * and direct access to the same call.
 */
package com.aa.android.di.foundation;

import com.aa.data2.manage.ManageMinilithApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideManageMinilithApiFactory implements Factory<ManageMinilithApi> {
  /**
   * The module holding provideManageMinilithApi.
   */
  private final DataModule module;

  public DataModule_ProvideManageMinilithApiFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ManageMinilithApi get() {
    // No value is kept here, so every call goes back to the module.
    return provideInstance(module);
  }

  public static DataModule_ProvideManageMinilithApiFactory create(DataModule module) {
    return new DataModule_ProvideManageMinilithApiFactory(module);
  }

  public static ManageMinilithApi provideInstance(DataModule module) {
    return proxyProvideManageMinilithApi(module);
  }

  public static ManageMinilithApi proxyProvideManageMinilithApi(DataModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideManageMinilithApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
