/*
 * Dagger factory for PassportStateManager, reached through get(), then provideInstance, then the
 * proxy. The Singleton scope on the module method is not applied in this class. Each get() here
 * calls module.nfcPassportStateManager() again, which builds a new PassportNfcStateManager around
 * a new key provider. A null return from the module throws a NullPointerException with the given
 * message.
 */
package com.aa.android.di;

import com.aa.android.nfc.manager.PassportStateManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternationalCheckinRepositoryModule_NfcPassportStateManagerFactory implements Factory<PassportStateManager> {
  private final InternationalCheckinRepositoryModule module;

  public InternationalCheckinRepositoryModule_NfcPassportStateManagerFactory(
      InternationalCheckinRepositoryModule module) {
    this.module = module;
  }

  @Override
  public PassportStateManager get() {
    return provideInstance(module);
  }

  public static InternationalCheckinRepositoryModule_NfcPassportStateManagerFactory create(
      InternationalCheckinRepositoryModule module) {
    return new InternationalCheckinRepositoryModule_NfcPassportStateManagerFactory(module);
  }

  public static PassportStateManager provideInstance(
      InternationalCheckinRepositoryModule module) {
    return proxyNfcPassportStateManager(module);
  }

  /**
   * Needs a non-null module; the single check applies only to the returned manager.
   */
  public static PassportStateManager proxyNfcPassportStateManager(
      InternationalCheckinRepositoryModule instance) {
    return Preconditions.checkNotNull(instance.nfcPassportStateManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
