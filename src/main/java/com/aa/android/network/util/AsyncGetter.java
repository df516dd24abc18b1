package com.aa.android.network.util;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import roboguice.util.temp.Ln;

/**
 * Waits for the value of a Future on a background thread and passes it to a listener
 * as long as the context is still alive.
 */
public class AsyncGetter {

    private final WeakReference<Context> mContextRef;

    /**
     * @param context the context that must still be alive for the value to be delivered
     */
    public AsyncGetter(Context context){
        mContextRef = new WeakReference<>(context);
    }

    /**
     * Starts a new thread for each call and blocks it on future.get(). The listener therefore runs
     * on that background thread, not the main thread.
     */
    public <T> void get(final Future<T> future, final AsyncGetterListener<T> listener){

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null future delivers nothing and never calls the listener.
                    if(future != null) {
                        T object = future.get();
                        // The context is checked only after the value arrives. The weak reference
                        // keeps the wait from holding the context alive.
                        if (mContextRef.get() != null) {
                            Ln.i("returning value from AsyncGetter: %s", object);
                            listener.onGet(object);
                        } else {
                            Ln.w("Context: %s, is null so not returning value from AsyncGetter", mContextRef.get());
                        }
                    }
                } catch (InterruptedException e) {
                    Ln.w("error returning value from AsyncGetter: %s", e);
                } catch (ExecutionException e) {
                    Ln.w("error returning value from AsyncGetter: %s", e);
                }
            }
        }).start();
    }

    public static interface AsyncGetterListener<T> {
        void onGet(T object);
    }
}
