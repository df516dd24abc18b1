/*
 * Acts as both a sink and a source of media intents: every Observer call and every subscription is
 * passed straight to one EndlessBehaviorSubject, so intents pushed in with onNext reach whoever
 * subscribed through this object. all() wraps the object as an Observable, and filter(type)
 * narrows that stream to intents whose player type maps to the requested AAMediaPlayerType.
 */
package com.aa.android.panasonic.media;

import androidx.annotation.NonNull;

import com.aa.android.patterns.reactivex.EndlessBehaviorSubject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

public class MediaIntents implements ObservableSource<MediaIntent>, Observer<MediaIntent> {
    private static final String TAG = MediaIntents.class.getSimpleName();

    private final EndlessBehaviorSubject<MediaIntent> mSubject;

    public MediaIntents() {
        mSubject = EndlessBehaviorSubject.create();
    }

    @Override
    public void subscribe(@NonNull Observer<? super MediaIntent> observer) {
        mSubject.subscribe(observer);
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        mSubject.onSubscribe(disposable);
    }

    @Override
    public void onNext(MediaIntent mediaIntent) {
        mSubject.onNext(mediaIntent);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        mSubject.onError(throwable);
    }

    @Override
    public void onComplete() {
        mSubject.onComplete();
    }

    public Observable<MediaIntent> all() {
        // unsafeCreate adds no extra wrapping or checks, so each subscriber goes straight to
        // subscribe() and from there to the shared subject.
        return Observable.unsafeCreate(this);
    }

    public Observable<MediaIntent> filter(final AAMediaPlayerType type) {
        return all().filter(new Predicate<MediaIntent>() {
            @Override
            public boolean test(@NonNull MediaIntent item) throws Exception {
                // The type is recomputed for each emitted intent. It is compared with ==, so an
                // intent only passes when fromMediaType returns the same instance that was passed
                // to filter.
                AAMediaPlayerType itemType = AAMediaPlayerType.fromMediaType(item.playerType);
                return type == itemType;
            }
        });
    }
}
