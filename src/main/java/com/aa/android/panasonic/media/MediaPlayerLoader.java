/*
 * A Single that starts Panasonic media player initialization when subscribed and delivers the
 * resulting MediaPlayerV1, or the init error, through a SingleSubject, so every subscriber shares
 * one result. The activity sits in a ValueDisposable and is removed on subscribe, and initService
 * only runs when that removal yields an activity. Each subscriber is wrapped in a
 * MediaSubscription that adds itself to the loader's CompositeDisposable. Disposing the loader
 * therefore releases the activity and cancels every pending subscriber.
 */
package com.aa.android.panasonic.media;

import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.mediaplayer.MediaPlayerV1;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.aa.android.panasonic.InFlightErrorException;
import com.aa.android.patterns.reactivex.ValueDisposable;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.SingleSubject;

public class MediaPlayerLoader
        extends Single<MediaPlayerV1>
        implements Disposable {
    public static final String MEDIA_TAG = "com.aa.android.panasonic.media_player";

    private final ValueDisposable<Activity> mActivity;
    private final InFlight mInFlight;
    private final String mServiceId;

    private final SingleSubject<MediaPlayerV1> mSubject;
    private final CompositeDisposable mSubscription;

    private MediaPlayerLoader(
            Activity activity, InFlight inFlight, String serviceId) {

        mSubject = SingleSubject.create();
        mSubscription = new CompositeDisposable();

        // Wrapping the activity lets it be released. Adding it to mSubscription makes dispose() on
        // the loader drop it as well.
        mActivity = ValueDisposable.create(activity);
        mInFlight = inFlight;
        mServiceId = serviceId;

        mSubscription.add(mActivity);
    }

    public static MediaPlayerLoader create(
            Activity activity, InFlight inFlight, String serviceId) {
        return new MediaPlayerLoader(activity, inFlight, serviceId);
    }

    public static MediaPlayerLoader create(Activity activity, String serviceId) {
        return create(activity, new InFlight(), serviceId);
    }

    @Override
    protected void subscribeActual(@NonNull SingleObserver<? super MediaPlayerV1> observer) {
        // A later subscriber finds no activity, skips initialize, and just attaches to the
        // subject, receiving the same result or error.
        Activity activity = mActivity.remove();
        if (activity != null) initialize(activity);

        MediaSubscription subscription
                = new MediaSubscription(observer, mSubscription);

        // The subject calls subscription.onSubscribe with its own disposable. That call is where
        // the wrapper registers with the loader and reports itself downstream.
        mSubject.subscribe(subscription);
    }

    private void initialize(Activity activity) {
        MediaPlayerInitCallback callback = new MediaPlayerInitCallback() {
            @Override
            protected void onInitServiceSuccess(String key, MediaPlayerV1 player) {
                mSubject.onSuccess(player);
            }

            @Override
            protected void onInitServiceFailure(InFlightErrorException error) {
                mSubject.onError(error);
            }
        };

        // The callback completes mSubject exactly once, with either the player or the
        // InFlightErrorException.
        MediaPlayerV1.initService(activity, mServiceId, callback, mInFlight);
    }

    @Override
    public void dispose() {
        mSubscription.dispose();
    }

    @Override
    public boolean isDisposed() {
        return mSubscription.isDisposed();
    }

    String tag() {
        return MEDIA_TAG;
    }

    private static final class MediaSubscription
            implements SingleObserver<MediaPlayerV1>, Disposable {
        private final SingleObserver<? super MediaPlayerV1> mActual;
        private final ValueDisposable<CompositeDisposable> mParent;

        private MediaSubscription(
                SingleObserver<? super MediaPlayerV1> actual,
                CompositeDisposable parent) {

            mActual = actual;
            mParent = ValueDisposable.create(parent);
        }

        @Override
        public void onSubscribe(@NonNull Disposable disposable) {
            // setOnce is given the upstream disposable and returns the CompositeDisposable held.
            // CompositeDisposable.add returns false, and disposes this wrapper, when the loader is
            // already disposed. In that case the downstream observer never receives onSubscribe.
            CompositeDisposable previous
                    = mParent.setOnce(disposable, getClass());

            if (previous != null && previous.add(this)) {
                mActual.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(@NonNull MediaPlayerV1 player) {
            // Results arriving after dispose are dropped. The finally block runs end() even if the
            // downstream observer throws.
            if (!isDisposed()) {
                try {
                    mActual.onSuccess(player);
                } finally {
                    end();
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable error) {
            if (!isDisposed()) {
                try {
                    mActual.onError(error);
                } finally {
                    end();
                }
            }
        }

        /**
         * CompositeDisposable.remove also disposes the removed item, so a finished subscription is
         * both dropped from the loader and marked disposed.
         */
        private void end() {
            CompositeDisposable parent = mParent.remove();
            if (parent != null) parent.remove(this);
        }

        @Override
        public void dispose() {
            // Cancelling one subscriber removes only this wrapper from the loader; the loader, its
            // activity holder and any other subscribers stay as they are.
            CompositeDisposable parent = mParent.removeAndDispose();
            if (parent != null) parent.remove(this);
        }

        @Override
        public boolean isDisposed() {
            return mParent.isDisposed();
        }
    }
}
