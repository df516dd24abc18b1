/*
 * Installs global RxJava hooks once, when the class is loaded, and provides the I/O scheduler for
 * injection. Each Observable and Single subscription passes its observer through
 * checkForLambdaParent. An observer that is then a LifecycleDisposable is wrapped by WeakObservers
 * before it subscribes. Unhandled errors are logged, and the hooks are then locked.
 */
package com.aa.android.patterns.reactivex;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.DebugLog;

import dagger.Provides;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.RxObserverHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@dagger.Module
public class RxModule {

    private static final String TAG = "RxModule";

    static {
        DebugLog.d(TAG, "init rx plugins");

        RxJavaPlugins.setOnObservableSubscribe(new BiFunction<Observable, Observer, Observer>() {
            @Override
            public Observer apply(@NonNull Observable observable, @NonNull Observer observer)
                    throws Exception {
                // The returned observer replaces the original, so the LifecycleDisposable test
                // applies to the result of this check.
                observer = RxObserverHelper.checkForLambdaParent(observer);
                return observer instanceof LifecycleDisposable
                        ? WeakObservers.create(observer)
                        : observer;
            }
        });
        // Same path as for Observable subscriptions, applied to Single observers.
        RxJavaPlugins.setOnSingleSubscribe(new BiFunction<Single, SingleObserver, SingleObserver>() {
            @Override
            public SingleObserver apply(@NonNull Single single,
                                        @NonNull SingleObserver observer)
                    throws Exception {
                observer = RxObserverHelper.checkForLambdaParent(observer);
                return observer instanceof LifecycleDisposable
                        ? WeakObservers.create(observer)
                        : observer;
            }
        });
        // Errors routed to RxJavaPlugins.onError, such as exceptions thrown by listener callbacks,
        // are only logged here instead of reaching the default handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                DebugLog.e(TAG, "unhandled error", throwable);
            }
        });

        // Must come after every hook above; once locked, later calls to the plugin setters throw
        // instead of replacing these hooks.
        RxJavaPlugins.lockdown();
    }

    @Provides
    public Scheduler provideIoScheduler() {
        // Schedulers.io() returns a shared scheduler, so each injection gets the same instance.
        return Schedulers.io();
    }

}
