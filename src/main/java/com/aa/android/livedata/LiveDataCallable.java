/*
 * Runs a supplied Callable on the network executor and publishes its result as this LiveData's
 * value once the first active observer appears. The value is handed on through the main thread.
 * Success or failure is recorded in two fields, which callers read through isSuccess, getException
 * and getAAException. On failure no value is posted, so observers keep whatever value they last
 * received.
 */
package com.aa.android.livedata;

import androidx.lifecycle.LiveData;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.util.AAExecutors;

import java.util.concurrent.Callable;

public class LiveDataCallable<T> extends LiveData<T> {
    public static final String TAG = LiveDataCallable.class.getSimpleName();
    protected Callable<T> callableBackgroundRunnable;

    private boolean isSuccess = false;
    private Exception exception = null;

    public LiveDataCallable(Callable<T> callableBackgroundRunnable) {
        this.callableBackgroundRunnable = callableBackgroundRunnable;
    }

    /**
     * Invoked from onActive, so the callable runs again each time active observers go from 0 to 1.
     * For example, an observer that stops and starts again triggers a fresh background call.
     */
    private void getData() {
        AAExecutors.NETWORK_EXECUTOR.execute(new Runnable() {
            public void run() {
                try {
                    final T result = callableBackgroundRunnable.call(); // run in background thread
                    isSuccess = true;
                    exception = null;

                    // Set data in main thread
                    AAExecutors.postMainThread(new Runnable() {
                        public void run() {
                            postValue(result);
                        }
                    });
                } catch (Exception e) {
                    // On the failure path the exception is kept for getException and
                    // getAAException, and nothing is posted, so the current value stays unchanged.
                    exception = e;
                    isSuccess = false;
                    DebugLog.d(TAG, "Error occurred running callableBackgroundRunnable", e);
                }
            }
        });
    }

    protected void setException(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Returns null both when there is no exception and when it is some other Exception type, so
     * callers can test for an AAErrorException without casting.
     */
    public AAErrorException getAAException() {
        if (exception instanceof AAErrorException)
            return (AAErrorException) exception;
        return null;
    }

    public boolean isSuccess() {
        return this.isSuccess;
    }

    protected void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Called when the number of active observers change to 1 from 0.
     * <p>
     * This callback can be used to know that this LiveData is being used thus should be kept
     * up to date.
     */
    @Override
    protected void onActive() {
        getData();
    }
}
