/*
 * ViewModel that gathers the media streams for one screen. It owns a fresh MediaIntents, takes the
 * shared MediaEvents and NowPlaying from the application's PanasonicComponent, and exposes
 * state(), which pairs the latest intent with the latest event. combineLatest emits only after
 * both sources have emitted, so no State appears until an intent is pushed into mediaIntents() and
 * an event has also arrived.
 */
package com.aa.android.panasonic.media;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.aa.android.panasonic.PanasonicApplication;
import com.aa.android.panasonic.PanasonicComponent;
import com.aa.android.panasonic.event.MediaEvent;
import com.aa.android.panasonic.event.MediaEvents;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

public class MediaSource
        extends AndroidViewModel {
    private static final String TAG = MediaSource.class.getSimpleName();

    private final MediaIntents mMediaIntents;

    private final MediaEvents mMediaEvents;

    private final Observable<State> mState;

    private final NowPlaying mNowPlaying;

    public MediaSource(Application application) {
        super(application);

        PanasonicApplication app = (PanasonicApplication) application;

        PanasonicComponent component = app.panasonic();

        mMediaIntents = new MediaIntents();
        mMediaEvents = component.mediaEvents();

        // Nothing is subscribed here; each subscriber to state() sets up its own subscriptions to
        // both sources when it subscribes.
        mState = Observable.combineLatest(mMediaIntents, mMediaEvents, stateFunction());

        mNowPlaying = component.nowPlaying();
    }

    public MediaIntents mediaIntents() {
        return mMediaIntents;
    }

    public MediaEvents mediaEvents() {
        return mMediaEvents;
    }

    public Observable<State> state() {
        return mState;
    }

    public NowPlaying nowPlaying() {
        return mNowPlaying;
    }

    @NonNull
    private static BiFunction<MediaIntent, MediaEvent, State> stateFunction() {
        return new BiFunction<MediaIntent, MediaEvent, State>() {
            @Override
            public State apply(MediaIntent intent, MediaEvent mediaEvent) throws Exception {
                return new State(intent, mediaEvent);
            }
        };
    }

    @Override
    protected void onCleared() {
        // Only the intent stream is completed. mMediaEvents comes from the shared component and is
        // left running for other users.
        mMediaIntents.onComplete();
    }

    public static final class State {
        public final MediaIntent item;

        public final AAMediaPlayerType type;

        public final MediaEvent event;

        public State(MediaIntent item, MediaEvent event) {
            this.item = item;
            // The type is derived once here, so item must be non-null and have a playerType that
            // fromMediaType accepts.
            this.type = AAMediaPlayerType.fromMediaType(item.playerType);
            this.event = event;
        }
    }
}
