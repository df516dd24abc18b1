/*
 * Receiver for media player broadcasts that exposes parsed MediaEvents as Observables, either
 * every event or only those for one service instance id.
 */
package com.aa.android.panasonic.event;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;

public final class MediaEvents extends EventBroadcastReceiver<MediaEvent> {
    public MediaEvents() {
        super(EventBroadcast.MEDIAPLAYER);
    }

    @Override
    protected MediaEvent parse(Context context, Intent intent) throws Exception {
        return MediaEvent.parse(intent);
    }

    public Observable<MediaEvent> all() {
        return Observable.unsafeCreate(this);
    }

    /**
     * Each call builds a new filtered stream over the same receiver; serviceId must be non-null,
     * or the predicate throws on the first event.
     */
    public Observable<MediaEvent> filter(final String serviceId) {
        return all().filter(new Predicate<MediaEvent>() {
            @Override
            public boolean test(@NonNull MediaEvent mediaEvent) throws Exception {
                return serviceId.equals(mediaEvent.serviceId());
            }
        });
    }
}
