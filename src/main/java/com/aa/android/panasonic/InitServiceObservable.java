package com.aa.android.panasonic;

import aero.panasonic.inflight.services.InFlight;

import io.reactivex.Single;
import io.reactivex.subjects.SingleSubject;

/**
 * Simple pattern to bridge the gap between callback-based service initialization to an rx-stream
 * (single).  Initialization can then be expressed as a composition of Single<>s and the rx
 * observable scheduling.
 */
public class InitServiceObservable {

    /**
     * Each call creates its own InFlight. If the initializer never invokes the callback, the
     * returned Single never terminates.
     */
    public static <T> Single<T> initService(final Class<T> type, final Initializer<T> initializer) {
        final SingleSubject<T> subject = SingleSubject.create();
        final InFlight inFlight = new InFlight();

        initializer.initService(inFlight, new InitServiceCallback<T>(type) {

            @Override
            protected void onInitServiceSuccess(String requestId, T service) {
                subject.onSuccess(service);
            }

            @Override
            protected void onInitServiceFailure(InFlightErrorException errorException) {
                subject.onError(errorException);
            }
        });

        // hide() stops callers from casting back to the SingleSubject and emitting into it.
        return subject.hide();
    }

    public interface Initializer<T> {

        void initService(InFlight inFlight, InitServiceCallback<T> callback);
    }
}
