/*
 * Builds MediaEvents through PanasonicModule.provideMediaEvents, resolving the
 * LocalBroadcastManager provider first and refusing a null result. Because get() does not cache,
 * every call creates a new MediaEvents and registers it with the manager again, so a single shared
 * instance depends on the caller keeping one result.
 */
package com.aa.android.panasonic;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aa.android.panasonic.event.MediaEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PanasonicModule_ProvideMediaEventsFactory implements Factory<MediaEvents> {

    private final PanasonicModule module;

    private final Provider<LocalBroadcastManager> broadcastManagerProvider;

    public PanasonicModule_ProvideMediaEventsFactory(
            PanasonicModule module, Provider<LocalBroadcastManager> broadcastManagerProvider) {
        this.module = module;
        this.broadcastManagerProvider = broadcastManagerProvider;
    }

    @Override
    public MediaEvents get() {
        return Preconditions.checkNotNull(
                module.provideMediaEvents(broadcastManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PanasonicModule_ProvideMediaEventsFactory create(
            PanasonicModule module, Provider<LocalBroadcastManager> broadcastManagerProvider) {
        return new PanasonicModule_ProvideMediaEventsFactory(module, broadcastManagerProvider);
    }

    /**
     * Same null rule as get(), but the LocalBroadcastManager is passed in already resolved and not
     * fetched from the provider.
     */
    public static MediaEvents proxyProvideMediaEvents(
            PanasonicModule instance, LocalBroadcastManager localBroadcastManager) {
        return Preconditions.checkNotNull(
                instance.provideMediaEvents(localBroadcastManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
