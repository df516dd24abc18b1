/*
 * Creates NowPlaying by resolving three providers in argument order, Application, MediaEvents and
 * the metadata Single, and handing them to PanasonicModule.provideNowPlaying, which also calls
 * init() on the result. Resolving mediaEventsProvider or singleMetadataProvider may itself
 * register event listeners or start metadata initialization, depending on how those providers are
 * supplied. The factory caches nothing, and a null NowPlaying fails fast with a
 * NullPointerException.
 */
package com.aa.android.panasonic;

import aero.panasonic.inflight.services.metadata.v2.Metadata;

import android.app.Application;

import com.aa.android.panasonic.event.MediaEvents;
import com.aa.android.panasonic.media.NowPlaying;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

public final class PanasonicModule_ProvideNowPlayingFactory implements Factory<NowPlaying> {
  private final PanasonicModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<MediaEvents> mediaEventsProvider;

  /**
   * Expected to carry the metadata Single named PANASONIC_METADATA_SERVICE, matching the qualifier
   * on provideNowPlaying's parameter; the Provider type alone does not enforce this.
   */
  private final Provider<Single<Metadata>> singleMetadataProvider;

  public PanasonicModule_ProvideNowPlayingFactory(
      PanasonicModule module,
      Provider<Application> applicationProvider,
      Provider<MediaEvents> mediaEventsProvider,
      Provider<Single<Metadata>> singleMetadataProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.mediaEventsProvider = mediaEventsProvider;
    this.singleMetadataProvider = singleMetadataProvider;
  }

  @Override
  public NowPlaying get() {
    return Preconditions.checkNotNull(
        module.provideNowPlaying(
            applicationProvider.get(), mediaEventsProvider.get(), singleMetadataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PanasonicModule_ProvideNowPlayingFactory create(
      PanasonicModule module,
      Provider<Application> applicationProvider,
      Provider<MediaEvents> mediaEventsProvider,
      Provider<Single<Metadata>> singleMetadataProvider) {
    return new PanasonicModule_ProvideNowPlayingFactory(
        module, applicationProvider, mediaEventsProvider, singleMetadataProvider);
  }

  public static NowPlaying proxyProvideNowPlaying(
      PanasonicModule instance,
      Application application,
      MediaEvents mediaEvents,
      Single<Metadata> singleMetadata) {
    return Preconditions.checkNotNull(
        instance.provideNowPlaying(application, mediaEvents, singleMetadata),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
