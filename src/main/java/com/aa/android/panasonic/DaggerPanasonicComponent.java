/*
 * Wires the Panasonic in-flight objects together with Dagger providers and hands them out through
 * the accessor methods. Builder gathers the modules and the required AppComponent, build() creates
 * the component, and initialize() sets up the graph once: the Application from AppComponent feeds
 * a LocalBroadcastManager and InFlight, the broadcast manager feeds the system and media event
 * sources, metadata uses the Application and InFlight, and NowPlaying uses the Application, media
 * events and metadata. The four provider-backed accessors return one cached instance each;
 * ioScheduler instead asks RxModule on every call.
 */
package com.aa.android.panasonic;

import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.metadata.v2.Metadata;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aa.android.AppComponent;
import com.aa.android.panasonic.event.MediaEvents;
import com.aa.android.panasonic.event.SystemEvent;
import com.aa.android.panasonic.media.NowPlaying;
import com.aa.android.patterns.reactivex.RxModule;
import com.aa.android.patterns.reactivex.RxModule_ProvideIoSchedulerFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import javax.inject.Provider;

public final class DaggerPanasonicComponent implements PanasonicComponent {
    private Provider<LocalBroadcastManager> provideLocalBroadcastManagerProvider;

    private Provider<Observable<SystemEvent>> provideSystemEventsProvider;

    private Provider<MediaEvents> provideMediaEventsProvider;

    private Provider<InFlight> provideInFlightProvider;

    private Provider<Single<Metadata>> provideMetadataProvider;

    private Provider<NowPlaying> provideNowPlayingProvider;

    private RxModule rxModule;

    /**
     * Turns AppComponent.application() into a Provider so the module factories can depend on it;
     * it asks for the Application on every get().
     */
    private AppComponentApplicationProvider applicationProvider;

    private DaggerPanasonicComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are created in dependency order because each factory receives the providers it
     * depends on; moving a line above one it references would pass a still-null field.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.applicationProvider =
                new AppComponentApplicationProvider(builder.appComponent);
        // DoubleCheck.provider memoizes the factory, so the broadcast manager is created at most
        // once and shared by both event providers below.
        this.provideLocalBroadcastManagerProvider =
                DoubleCheck.provider(
                        PanasonicModule_ProvideLocalBroadcastManagerFactory.create(
                                builder.panasonicModule, applicationProvider));
        this.provideSystemEventsProvider =
                DoubleCheck.provider(
                        PanasonicModule_ProvideSystemEventsFactory.create(
                                builder.panasonicModule, provideLocalBroadcastManagerProvider));
        this.provideMediaEventsProvider =
                DoubleCheck.provider(
                        PanasonicModule_ProvideMediaEventsFactory.create(
                                builder.panasonicModule, provideLocalBroadcastManagerProvider));
        this.provideInFlightProvider =
                DoubleCheck.provider(
                        PanasonicModule_ProvideInFlightFactory.create(
                                builder.panasonicModule, applicationProvider));
        this.provideMetadataProvider =
                DoubleCheck.provider(
                        PanasonicModule_ProvideMetadataFactory.create(
                                builder.panasonicModule, applicationProvider, provideInFlightProvider));
        this.provideNowPlayingProvider =
                DoubleCheck.provider(
                        PanasonicModule_ProvideNowPlayingFactory.create(
                                builder.panasonicModule,
                                applicationProvider,
                                provideMediaEventsProvider,
                                provideMetadataProvider));
        // Stored as-is; build() has already replaced a missing one with a new RxModule.
        this.rxModule = builder.rxModule;
    }

    @Override
    public Observable<SystemEvent> systemEvents() {
        return provideSystemEventsProvider.get();
    }

    @Override
    public MediaEvents mediaEvents() {
        return provideMediaEventsProvider.get();
    }

    @Override
    public Single<Metadata> metadata() {
        return provideMetadataProvider.get();
    }

    @Override
    public NowPlaying nowPlaying() {
        return provideNowPlayingProvider.get();
    }

    @Override
    public Scheduler ioScheduler() {
        // Not cached here: each call goes to the RxModule factory, so whether the scheduler is
        // shared depends on RxModule.
        return RxModule_ProvideIoSchedulerFactory.proxyProvideIoScheduler(rxModule);
    }

    public static final class Builder {
        private PanasonicModule panasonicModule;

        private RxModule rxModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * panasonicModule and rxModule fall back to fresh defaults, but appComponent has none, so
         * build() throws IllegalStateException when it was never set.
         */
        public PanasonicComponent build() {
            if (panasonicModule == null) {
                this.panasonicModule = new PanasonicModule();
            }
            if (rxModule == null) {
                this.rxModule = new RxModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPanasonicComponent(this);
        }

        /**
         * Setters reject null through Preconditions.checkNotNull, so a module can only be left
         * unset, not set to null.
         */
        public Builder panasonicModule(PanasonicModule panasonicModule) {
            this.panasonicModule = Preconditions.checkNotNull(panasonicModule);
            return this;
        }

        public Builder rxModule(RxModule rxModule) {
            this.rxModule = Preconditions.checkNotNull(rxModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class AppComponentApplicationProvider
            implements Provider<Application> {
        private final AppComponent appComponent;

        AppComponentApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            // A null from application() fails here with a NullPointerException carrying this
            // message, instead of being passed on to a factory.
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
