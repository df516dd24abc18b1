/*
 * Dagger factory that obtains an AdmiralsCardDataProvider from
 * EventsModule.provideAdmiralsDataProvider, which takes no arguments. get() calls provideInstance,
 * which calls the proxy; because only the module is stored, every get() runs the module method
 * again.
 */
package com.aa.android.di;

import com.aa.android.account.util.AdmiralsCardDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsModule_ProvideAdmiralsDataProviderFactory implements Factory<AdmiralsCardDataProvider> {
  private final EventsModule module;

  public EventsModule_ProvideAdmiralsDataProviderFactory(EventsModule module) {
    this.module = module;
  }

  @Override
  public AdmiralsCardDataProvider get() {
    return provideInstance(module);
  }

  public static EventsModule_ProvideAdmiralsDataProviderFactory create(EventsModule module) {
    return new EventsModule_ProvideAdmiralsDataProviderFactory(module);
  }

  public static AdmiralsCardDataProvider provideInstance(EventsModule module) {
    return proxyProvideAdmiralsDataProvider(module);
  }

  /**
   * A null return causes NullPointerException with this message, so injected
   * AdmiralsCardDataProvider values are never null.
   */
  public static AdmiralsCardDataProvider proxyProvideAdmiralsDataProvider(
      com.aa.android.di.EventsModule instance) {
    return Preconditions.checkNotNull(instance.provideAdmiralsDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
