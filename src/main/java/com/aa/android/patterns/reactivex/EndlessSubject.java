package com.aa.android.patterns.reactivex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Notification;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;

/**
 * <p>Implementation of a {@link Subject} which will never terminate with an
 * {@link #onError(Throwable) error} or {@link #onComplete() complete} event. Attempting to
 * call either of the terminal methods will have the intended effect of terminating the current
 * subscription, while leaving the Subject intact to receive further subscriptions and emitting
 * them.</p>
 *
 * @param <T> The type of event propagation between subscribers.
 */
public class EndlessSubject<T> extends Subject<T> {

    private final Subject<Notification<T>> subject;

    /**
     * Wraps a subject of materialized notifications.
     *
     * @param subject The subject which will handle routing events to subscribers.
     */
    public EndlessSubject(@NonNull Subject<Notification<T>> subject) {
        this.subject = subject;
    }

    @Override
    public final boolean hasObservers() {
        return subject.hasObservers();
    }

    @Override
    public final boolean hasThrowable() {
        return subject.hasThrowable();
    }

    @Override
    public final boolean hasComplete() {
        return subject.hasComplete();
    }

    @Nullable
    @Override
    public final Throwable getThrowable() {
        return subject.getThrowable();
    }

    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        // Each observer sees the dematerialized stream. A stored error or complete notification
        // ends only the subscriptions open at that moment. The wrapped subject itself keeps
        // running.
        subject.<T>dematerialize().subscribe(observer);
    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public final void onNext(@NonNull T t) {
        subject.onNext(Notification.createOnNext(t));
    }

    @Override
    public final void onError(@NonNull Throwable t) {
        // Terminal events travel as ordinary items, so the wrapped subject never terminates.
        // hasThrowable and hasComplete stay false unless the wrapped subject was terminated some
        // other way.
        subject.onNext(Notification.createOnError(t));
    }

    @Override
    public final void onComplete() {
        subject.onNext(Notification.createOnComplete());
    }

}
