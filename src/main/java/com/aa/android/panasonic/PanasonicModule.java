/*
 * Dagger bindings for the in-flight SDK: the InFlight and LocalBroadcastManager instances feed the
 * event sources and the metadata service, and NowPlaying is built from media events plus the
 * metadata Single. Every provider is PanasonicScope-scoped, so within one component its side
 * effects (receiver registration, service initialization, NowPlaying.init) run once.
 */
package com.aa.android.panasonic;

import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.metadata.v2.Metadata;
import aero.panasonic.inflight.services.utils.Log;

import android.app.Application;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aa.android.panasonic.event.MediaEvents;
import com.aa.android.panasonic.event.SystemEvent;
import com.aa.android.panasonic.event.SystemEvents;
import com.aa.android.panasonic.media.NowPlaying;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.SingleSubject;

import javax.inject.Named;

@Module
public class PanasonicModule {

    public static final String PANASONIC_METADATA_SERVICE = "panasonic.metadataService";
    public static final String PANASONIC_SYSTEM_EVENTS = "panasonic.systemEvents";
    public static final String PANASONIC_MEDIA_EVENTS = "panasonic.mediaEvents";

    public PanasonicModule() {
        // The SDK log level is set as soon as the module is constructed, so it is already in place
        // when any provider runs.
        Log.setLogLevel(Log.LOG_LEVEL.ERROR);
    }

    @PanasonicScope
    @Provides
    InFlight provideInFlight(Application application) {
        InFlight inFlight = new InFlight();
        // The InFlight is bound to the application context and an app id before provideMetadata
        // receives it.
        inFlight.setAppId(application, "com.aa.android");
        return inFlight;
    }

    @PanasonicScope
    @Provides
    LocalBroadcastManager provideLocalBroadcastManager(Application application) {
        return LocalBroadcastManager.getInstance(application);
    }

    @PanasonicScope
    @Provides
    @Named(PANASONIC_SYSTEM_EVENTS)
    Observable<SystemEvent> provideSystemEvents(LocalBroadcastManager lbm) {
        SystemEvents systemEvents = new SystemEvents();
        // register is called once, at provide time, and not on each subscription.
        systemEvents.register(lbm);
        // Observable.unsafeCreate takes SystemEvents as an ObservableSource and hands each
        // subscriber straight to it.
        return Observable.unsafeCreate(systemEvents);
    }

    @PanasonicScope
    @Provides
    MediaEvents provideMediaEvents(LocalBroadcastManager lbm) {

        MediaEvents mediaEvents = new MediaEvents();
        mediaEvents.register(lbm);
        return mediaEvents;
    }


    @PanasonicScope
    @Provides
    @Named(PANASONIC_METADATA_SERVICE)
    Single<Metadata> provideMetadata(final Application application, InFlight inFlight) {

        // A SingleSubject holds the one success or error and replays it to later subscribers, so
        // consumers may subscribe before or after the SDK callback fires.
        final SingleSubject<Metadata> subject = SingleSubject.create();

        Metadata.initService(application, new InitServiceCallback<Metadata>(Metadata.class) {
            @Override
            protected void onInitServiceSuccess(String requestId, Metadata service) {
                subject.onSuccess(service);
            }

            @Override
            protected void onInitServiceFailure(InFlightErrorException errorException) {
                subject.onError(errorException);
            }
        }, inFlight);

        // hide() keeps callers from casting the result back to the subject and signalling it
        // themselves.
        return subject.hide();
    }

    @PanasonicScope
    @Provides
    NowPlaying provideNowPlaying(Application application,
                                 MediaEvents mediaEvents,
                                 @Named(PANASONIC_METADATA_SERVICE) Single<Metadata> singleMetadata) {
        NowPlaying nowPlaying = new NowPlaying(application, mediaEvents, singleMetadata);
        // init() runs before the instance is handed out; NowPlaying receives the metadata as a
        // Single, not as a resolved Metadata.
        nowPlaying.init();
        return nowPlaying;
    }
}
