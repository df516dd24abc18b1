/*
 * Supplies InFlight by resolving the Application provider and calling
 * PanasonicModule.provideInFlight, and fails with a NullPointerException if the module returns
 * null. The factory stores no instance, so each get() builds and configures a new InFlight. create
 * and proxyProvideInFlight are static entry points, and the latter takes an already-resolved
 * Application.
 */
package com.aa.android.panasonic;

import aero.panasonic.inflight.services.InFlight;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PanasonicModule_ProvideInFlightFactory implements Factory<InFlight> {

    private final PanasonicModule module;

    private final Provider<Application> applicationProvider;

    public PanasonicModule_ProvideInFlightFactory(PanasonicModule module,
                                                  Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public InFlight get() {
        // applicationProvider.get() is resolved on every call, just before the module method runs.
        return Preconditions.checkNotNull(
                module.provideInFlight(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PanasonicModule_ProvideInFlightFactory create(
            PanasonicModule module, Provider<Application> applicationProvider) {
        return new PanasonicModule_ProvideInFlightFactory(module, applicationProvider);
    }

    public static InFlight proxyProvideInFlight(PanasonicModule instance, Application application) {
        return Preconditions.checkNotNull(
                instance.provideInFlight(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
