package com.aa.android.patterns.reactivex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Notification;
import io.reactivex.subjects.BehaviorSubject;

/**
 * <p>Implementation of a {@link BehaviorSubject} which will never terminate with an
 * {@link io.reactivex.subjects.Subject#onError(Throwable) error}  or
 * {@link io.reactivex.subjects.Subject#onComplete() complete} event, if the initial event is not an
 * error/complete event. This subject will also cache the latest value and replay upon new
 * subscription, similar to the standard {@link BehaviorSubject implementation}.</p>
 *
 * @param <T> The type of event propagation between subscribers.
 */
public final class EndlessBehaviorSubject<T> extends EndlessSubject<T> {

    /**
     * A null default gives an empty BehaviorSubject. Otherwise the value is stored as an onNext
     * notification for new subscribers to replay. Terminal events are also stored as
     * notifications. A late subscriber may therefore replay an error or completion, which ends
     * only that subscriber.
     */
    private EndlessBehaviorSubject(@Nullable T defaultValue) {
        //noinspection unchecked
        super(defaultValue == null ? BehaviorSubject.create() : BehaviorSubject.createDefault(Notification.createOnNext(defaultValue)));
    }

    /**
     * Create a {@code EndlessBehaviorSubject} to which {@link io.reactivex.Observer observers} can
     * subscribe, receive and relay events.
     *
     * @param <T> The type of event propagation between subscribers.
     * @return New instance of {@code EndlessBehaviorSubject}.
     */
    public static <T> EndlessBehaviorSubject<T> create() {
        // There is no initial value, so subscribers receive nothing until the first onNext.
        return new EndlessBehaviorSubject<>(null);
    }

    /**
     * Create a {@code EndlessBehaviorSubject} to which {@link io.reactivex.Observer observers} can
     * subscribe, receive and relay events, starting with an initial default value which can be
     * received by subscribers if {@link io.reactivex.subjects.Subject#onNext(Object) no values have yet been
     * received}.
     *
     * @param defaultValue The initial default value a subscriber will receive.
     * @param <T>          The type of event propagation between subscribers.
     * @return New instance of {@code EndlessBehaviorSubject} starting with defaultValue.
     */
    public static <T> EndlessBehaviorSubject<T> createDefault(@NonNull T defaultValue) {
        return new EndlessBehaviorSubject<>(defaultValue);
    }

}
