/*
 * Supplies the LocalBroadcastManager by calling PanasonicModule.provideLocalBroadcastManager with
 * the Application from its provider, and rejects a null result with a NullPointerException
 * carrying the fixed message. get() keeps nothing between calls; any reuse of the manager comes
 * from LocalBroadcastManager.getInstance or from whoever holds this factory's result.
 */
package com.aa.android.panasonic;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PanasonicModule_ProvideLocalBroadcastManagerFactory
        implements Factory<LocalBroadcastManager> {

    private final PanasonicModule module;

    private final Provider<Application> applicationProvider;

    public PanasonicModule_ProvideLocalBroadcastManagerFactory(
            PanasonicModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LocalBroadcastManager get() {
        return Preconditions.checkNotNull(
                module.provideLocalBroadcastManager(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PanasonicModule_ProvideLocalBroadcastManagerFactory create(
            PanasonicModule module, Provider<Application> applicationProvider) {
        return new PanasonicModule_ProvideLocalBroadcastManagerFactory(
                module, applicationProvider);
    }

    /**
     * Takes the Application directly, not through a Provider, for callers that already hold one;
     * the same null check applies.
     */
    public static LocalBroadcastManager proxyProvideLocalBroadcastManager(
            PanasonicModule instance, Application application) {
        return Preconditions.checkNotNull(
                instance.provideLocalBroadcastManager(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
