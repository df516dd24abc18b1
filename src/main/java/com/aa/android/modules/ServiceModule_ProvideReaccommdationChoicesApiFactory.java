/*
 * Supplies ReaccommodationChoicesApi to the Dagger graph through provideReaccommdationChoicesApi
 * on the held ServiceModule. This class keeps no instance, so each get call goes back to the
 * module. A null result makes Preconditions.checkNotNull throw NullPointerException in get and in
 * the static proxy.
 */
package com.aa.android.modules;

import com.aa.android.dr.network.api.ReaccommodationChoicesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideReaccommdationChoicesApiFactory
    implements Factory<ReaccommodationChoicesApi> {
  private final ServiceModule module;

  public ServiceModule_ProvideReaccommdationChoicesApiFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public ReaccommodationChoicesApi get() {
    return Preconditions.checkNotNull(
        module.provideReaccommdationChoicesApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvideReaccommdationChoicesApiFactory create(ServiceModule module) {
    return new ServiceModule_ProvideReaccommdationChoicesApiFactory(module);
  }

  /**
   * Runs the same checked call on a module handed in, without building a factory.
   */
  public static ReaccommodationChoicesApi proxyProvideReaccommdationChoicesApi(
      ServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideReaccommdationChoicesApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
