package com.aa.android.patterns.reactivex;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;

/**
 * Factory for creating weak observer wrappers.
 */
public class WeakObservers {

    /**
     * Creates an instance of a weak observer,
     * @param observer - The observer to use
     * @param <T> - {@link Observer} type
     * @return Returns the wrapping observer
     */
    public static <T> WeakObserver<T> create(Observer<? super T> observer) {
        // Overload chosen by static type. An argument that is both an Observer and a
        // SingleObserver makes the call ambiguous.
        return WeakObserver.create(observer);
    }

    /**
     * Creates an instance of a weak single observer,
     * @param observer - The observer to use
     * @param <T> - {@link SingleObserver} type
     * @return Returns the wrapping observer
     */
    public static <T> WeakSingleObserver<T> create(SingleObserver<? super T> observer) {
        // Wraps a SingleObserver. Same selection rule as above.
        return WeakSingleObserver.create(observer);
    }
}
