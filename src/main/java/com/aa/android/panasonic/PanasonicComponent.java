/*
 * Dagger component scoped with PanasonicScope that builds its graph from PanasonicModule and
 * RxModule on top of AppComponent. It exposes the scheduler, media events, now-playing state, the
 * metadata service and system events to code outside the graph.
 */
package com.aa.android.panasonic;

import aero.panasonic.inflight.services.metadata.v2.Metadata;

import com.aa.android.AppComponent;
import com.aa.android.panasonic.event.MediaEvents;
import com.aa.android.panasonic.event.SystemEvent;
import com.aa.android.panasonic.media.NowPlaying;
import com.aa.android.patterns.reactivex.RxModule;

import dagger.Component;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import javax.inject.Named;

@PanasonicScope
@Component(dependencies = AppComponent.class, modules = {PanasonicModule.class, RxModule.class})
public interface PanasonicComponent {

    Scheduler ioScheduler();

    MediaEvents mediaEvents();

    // The qualifier must match the one on the provider method, or no binding is found for this
    // Single.
    @Named(PanasonicModule.PANASONIC_METADATA_SERVICE)
    Single<Metadata> metadata();

    NowPlaying nowPlaying();

    @Named(PanasonicModule.PANASONIC_SYSTEM_EVENTS)
    Observable<SystemEvent> systemEvents();
}
