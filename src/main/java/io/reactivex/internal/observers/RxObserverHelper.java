/*
 * Converts RxJava's internal lambda-based observers into the app's LambdaListener and
 * LambdaSingleListener by copying their callback fields. It reads those fields directly from
 * within RxJava's own observers package. Any other observer is returned unchanged.
 */
package io.reactivex.internal.observers;

import com.aa.android.patterns.reactivex.LambdaListener;
import com.aa.android.patterns.reactivex.LambdaSingleListener;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;

public class RxObserverHelper {

    private static final String TAG = "RxObserverHelper";

    public static <T> Observer<T> checkForLambdaParent(Observer<T> observer) {
        // All four callbacks of a LambdaObserver are carried over through the LambdaListener
        // builder.
        return observer instanceof LambdaObserver ?
                LambdaListener.<T>builder().onSubscribe(((LambdaObserver<T>) observer).onSubscribe)
                        .onNext(((LambdaObserver<T>) observer).onNext)
                        .onError(((LambdaObserver<T>) observer).onError)
                        .onComplete(((LambdaObserver<T>) observer).onComplete).build() :
                observer;
    }

    public static <T> SingleObserver<T> checkForLambdaParent(SingleObserver<T> observer) {
        // ConsumerSingleObserver has separate success and error callbacks.
        // BiConsumerSingleObserver has one combined callback, which is passed through onCallback.
        if (observer instanceof ConsumerSingleObserver) {
            return LambdaSingleListener.<T>builder()
                    .onSuccess(((ConsumerSingleObserver<T>) observer).onSuccess)
                    .onError(((ConsumerSingleObserver<T>) observer).onError)
                    .build();

        } else if (observer instanceof BiConsumerSingleObserver) {
            return LambdaSingleListener.<T>builder()
                    .onCallback(((BiConsumerSingleObserver<T>) observer).onCallback)
                    .build();
        }

        return observer;
    }

}
