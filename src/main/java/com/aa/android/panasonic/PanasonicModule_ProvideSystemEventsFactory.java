/*
 * Supplies the system-event Observable by passing the resolved LocalBroadcastManager to
 * PanasonicModule.provideSystemEvents and rejecting a null result. Every get() creates and
 * registers a new SystemEvents source, so subscribers see one shared stream only if a single
 * result of this factory is kept and reused.
 */
package com.aa.android.panasonic;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aa.android.panasonic.event.SystemEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class PanasonicModule_ProvideSystemEventsFactory
        implements Factory<Observable<SystemEvent>> {
    private final PanasonicModule module;

    private final Provider<LocalBroadcastManager> broadcastManagerProvider;

    public PanasonicModule_ProvideSystemEventsFactory(
            PanasonicModule module, Provider<LocalBroadcastManager> broadcastManagerProvider) {
        this.module = module;
        this.broadcastManagerProvider = broadcastManagerProvider;
    }

    @Override
    public Observable<SystemEvent> get() {
        // The NullPointerException message states the rule: a provider method without @Nullable
        // may not return null.
        return Preconditions.checkNotNull(
                module.provideSystemEvents(broadcastManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PanasonicModule_ProvideSystemEventsFactory create(
            PanasonicModule module, Provider<LocalBroadcastManager> broadcastManagerProvider) {
        return new PanasonicModule_ProvideSystemEventsFactory(module, broadcastManagerProvider);
    }

    /**
     * For callers that already hold the manager; no provider is consulted.
     */
    public static Observable<SystemEvent> proxyProvideSystemEvents(
            PanasonicModule instance, LocalBroadcastManager localBroadcastManager) {
        return Preconditions.checkNotNull(
                instance.provideSystemEvents(localBroadcastManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
