/*
 * Produces the Single<Metadata> by calling PanasonicModule.provideMetadata with the resolved
 * Application and InFlight; Java's left-to-right argument order fetches the Application first.
 * Each get() starts a fresh service initialization and returns a new Single, so consumers share
 * one result only when a single result of this factory is kept. A null Single is rejected with a
 * NullPointerException.
 */
package com.aa.android.panasonic;

import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.metadata.v2.Metadata;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

public final class PanasonicModule_ProvideMetadataFactory implements Factory<Single<Metadata>> {
  private final PanasonicModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<InFlight> inFlightProvider;

  public PanasonicModule_ProvideMetadataFactory(
      PanasonicModule module,
      Provider<Application> applicationProvider,
      Provider<InFlight> inFlightProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.inFlightProvider = inFlightProvider;
  }

  @Override
  public Single<Metadata> get() {
    return Preconditions.checkNotNull(
        module.provideMetadata(applicationProvider.get(), inFlightProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PanasonicModule_ProvideMetadataFactory create(
      PanasonicModule module,
      Provider<Application> applicationProvider,
      Provider<InFlight> inFlightProvider) {
    return new PanasonicModule_ProvideMetadataFactory(module, applicationProvider, inFlightProvider);
  }

  /**
   * Calls the module with values the caller already holds and applies the same null check.
   */
  public static Single<Metadata> proxyProvideMetadata(
      PanasonicModule instance, Application application, InFlight inFlight) {
    return Preconditions.checkNotNull(
        instance.provideMetadata(application, inFlight),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
