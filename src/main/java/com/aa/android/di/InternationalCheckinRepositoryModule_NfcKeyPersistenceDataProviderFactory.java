/*
 * Dagger factory for PassportNfcKeyDataProvider. Each get() goes through provideInstance to the
 * proxy, which calls module.nfcKeyPersistenceDataProvider(). That call creates a new
 * PassportNfcKeyPersistenceProvider every time, so two get() calls return two distinct objects.
 * The proxy null-checks the result and throws a NullPointerException with the given message if it
 * is null.
 */
package com.aa.android.di;

import com.aa.android.nfc.repository.PassportNfcKeyDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InternationalCheckinRepositoryModule_NfcKeyPersistenceDataProviderFactory implements Factory<PassportNfcKeyDataProvider> {
  /**
   * Module instance passed in by the component; the factory stores it and never replaces it.
   */
  private final InternationalCheckinRepositoryModule module;

  public InternationalCheckinRepositoryModule_NfcKeyPersistenceDataProviderFactory(
      InternationalCheckinRepositoryModule module) {
    this.module = module;
  }

  @Override
  public PassportNfcKeyDataProvider get() {
    return provideInstance(module);
  }

  public static InternationalCheckinRepositoryModule_NfcKeyPersistenceDataProviderFactory create(
      InternationalCheckinRepositoryModule module) {
    return new InternationalCheckinRepositoryModule_NfcKeyPersistenceDataProviderFactory(module);
  }

  public static PassportNfcKeyDataProvider provideInstance(
      InternationalCheckinRepositoryModule module) {
    return proxyNfcKeyPersistenceDataProvider(module);
  }

  /**
   * Static form used when a caller already has the module; it applies the same null check without
   * going through a factory object.
   */
  public static PassportNfcKeyDataProvider proxyNfcKeyPersistenceDataProvider(
      InternationalCheckinRepositoryModule instance) {
    return Preconditions.checkNotNull(instance.nfcKeyPersistenceDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
