package com.aa.android.network.requests;

import android.app.Application;

import com.aa.android.eventbus.SpicyEventbusNotifier;
import com.aa.android.eventbus.SpicyResult;
import com.aa.android.network.cache.AACacheManager;
import com.aa.android.database.AADatabaseHelper;
import com.aa.android.network.exceptions.AAErrorException;
import com.aa.android.util.DebugLog;
import com.octo.android.robospice.networkstate.DefaultNetworkStateChecker;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.DefaultRequestRunner;
import com.octo.android.robospice.request.RequestProcessor;
import com.octo.android.robospice.request.RequestProcessorListener;
import com.octo.android.robospice.request.RequestProgressManager;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;
import com.octo.android.robospice.request.listener.RequestStatus;
import com.octo.android.robospice.request.notifier.SpiceServiceListenerNotifier;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs RoboSpice requests on a private RequestProcessor and blocks the calling thread until a
 * listener releases a latch, so asynchronous callbacks become a plain return value. The caller
 * stays blocked for the whole request.
 */
public class SynchronousRequestProcessor {

    private static final String TAG = SynchronousRequestProcessor.class.getSimpleName();

    private final RequestProcessor mRequestProcessor;

    /**
     * Execute a one-off sync request, this will trigger setup and tear down of the request processor
     *
     * @param request the request to execute
     * @param application the app context to use
     * @param <T> the data type expected
     * @return A SpicyEventBus result type that can be injected into the event bus if required
     */
    public static <T> SpicyResult<T> executeOnce(SpiceRequest<T> request, Application application) {
        // The request is wrapped with a null cache key and a duration of 0, then runs through the
        // same setup, execute and shutdown path as a prepared cached request.
        return executeOnce(new CachedSpiceRequest<>(request, null, 0), application);
    }

    /**
     * Execute a one-off sync request, this will trigger setup and tear down of the request processor
     *
     * @param request the cached request to execute
     * @param application the app context to use
     * @param <T> the data type expected
     * @return A SpicyEventBus result type that can be injected into the event bus if required
     */
    public static <T> SpicyResult<T> executeOnce(CachedSpiceRequest<T> request, Application application) {
        // Each one-off call builds its own processor, thread pool and database helper. Shutdown
        // runs only after execute has returned.
        SynchronousRequestProcessor helper = new SynchronousRequestProcessor(application);
        SpicyResult<T> result = helper.execute(request);
        helper.shutdown();

        return result;
    }

    public SynchronousRequestProcessor(Application application) {
        // A new cached thread pool for every instance. The instance owns it, and only shutdown
        // stops the processor that uses it.
        ExecutorService executor = Executors.newCachedThreadPool();
        DefaultNetworkStateChecker stateChecker = new DefaultNetworkStateChecker();
        // Takes the shared database helper. shutdown() releases it, so each instance must be shut
        // down exactly once to keep acquire and release paired.
        AACacheManager cache = new AACacheManager(application, AADatabaseHelper.getHelper());
        // The runner and the processor share one progress manager, so progress updates reach the
        // same listeners that receive the result.
        MyRequestProgressManager progressManager = new MyRequestProgressManager();
        DefaultRequestRunner requestRunner = new DefaultRequestRunner(application, cache, executor, progressManager, stateChecker);
        mRequestProcessor = new RequestProcessor(cache, progressManager, requestRunner);
    }

    /**
     * Execute a network request
     *
     * @param request the spice request to execute
     * @param <T> the data type expected
     * @return A SpicyEventBus result type that can be injected into the event bus if required
     */
    public <T> SpicyResult<T> executeNetwork(SpiceRequest<T> request) {
        // Passes a null cache key with a duration of -1 to CachedSpiceRequest unchanged.
        return execute(request, null, -1L);
    }

    /**
     * Execute a cached request
     *
     * @param request the spice request to execute
     * @param cacheKey The cache key to use
     * @param cacheDuration the cache duration in milli seconds
     * @param <T> the data type expected
     * @return A SpicyEventBus result type that can be injected into the event bus if required
     */
    public <T> SpicyResult<T> execute(SpiceRequest<T> request, Object cacheKey, long cacheDuration) {
        return execute(new CachedSpiceRequest<>(request, cacheKey, cacheDuration));
    }

    /**
     * Execute a cached request
     *
     * @param cachedRequest cached request
     * @param <T> the data type expected
     * @return A SpicyEventBus result type that can be injected into the event bus if required
     */
    public <T> SpicyResult<T> execute(CachedSpiceRequest<T> cachedRequest) {
        return execute(cachedRequest, mRequestProcessor);
    }

    /**
     * Call when you are finished with this request processor.
     */
    public void shutdown() {
        // Releases the database helper before stopping the processor.
        AADatabaseHelper.releaseHelper();
        mRequestProcessor.shouldStop();
    }

    private static <T> SpicyResult<T> execute(CachedSpiceRequest<T> request,
            RequestProcessor processor) {

        SpicyResult<T> spicyResult = new SpicyResult<>();
        // Count of 1: the listener releases the waiting thread once, after the final result.
        CountDownLatch latch = new CountDownLatch(1);
        MyRequestListener<T> listener = new MyRequestListener<>(spicyResult, latch);
        // The listener is the only one registered for this request. The caller then waits on the
        // latch.
        processor.addRequest(request, createListeners(listener));
        // Wait for listeners to finish
        await(latch);
        if (latch.getCount() > 0) {
            synchronized (spicyResult) {
                spicyResult.setSuccess(false);
                spicyResult.setException(AAErrorException.wrap(
                        new SpiceException("Interrupted while waiting for request")));
            }
        }

        return spicyResult;
    }

    private static Set<RequestListener<?>> createListeners(RequestListener<?> requestListener) {
        Set<RequestListener<?>> requestListeners = new HashSet<>(1);
        requestListeners.add(requestListener);
        return requestListeners;
    }

    /**
     * If the thread is interrupted, the stack trace is printed, the interrupt flag is restored and
     * the method returns. execute then marks the result as a failure.
     */
    private static void await(CountDownLatch listenerLatch) {
        try {
            listenerLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }

    /**
     * No-op listener, present only because RequestProgressManager requires one.
     */
    private static class MyRequestProcessorListener implements RequestProcessorListener {

        @Override
        public void allRequestComplete() {

        }

        @Override
        public void requestsInProgress() {

        }
    }

    private static class MyRequestProgressManager extends RequestProgressManager {

        public MyRequestProgressManager() {
            // Progress and result notifications are also forwarded to the network bridge's event
            // bus.
            super(new MyRequestProcessorListener(),
                    new EventBusRequestListenerNotifier(),
                    new SpiceServiceListenerNotifier());
        }
    }

    /**
     * Simple request listener
     *
     * @param <T>
     */
    private static class MyRequestListener<T> implements RequestListener<T>, RequestProgressListener {

        private final SpicyResult<T> mResult;
        private final CountDownLatch mListenerLatch;
        private RequestStatus mStatus = RequestStatus.PENDING;

        private MyRequestListener(SpicyResult<T> result, CountDownLatch listenerLatch) {
            mResult = result;
            mListenerLatch = listenerLatch;
        }

        @Override
        public void onRequestSuccess(T listResult) {
            // Data and success flag are written under the result's own lock, so any code locking
            // the same object sees them together.
            synchronized (mResult) {
                DebugLog.i(TAG, "Received success result: %s", listResult);
                mResult.setData(listResult);
                mResult.setSuccess(true);
            }

            if (mStatus == RequestStatus.COMPLETE) {
                mListenerLatch.countDown();
            }
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            // On failure the success flag is cleared and the SpiceException is stored wrapped as
            // an AAErrorException.
            synchronized (mResult) {
                DebugLog.e(TAG, "Received failure result:", spiceException);
                mResult.setSuccess(false);
                mResult.setException(AAErrorException.wrap(spiceException));
            }

            if (mStatus == RequestStatus.COMPLETE) {
                mListenerLatch.countDown();
            }
        }

        @Override
        public void onRequestProgressUpdate(RequestProgress progress) {
            // Records the latest status, which the result callbacks check before releasing the
            // latch.
            mStatus = progress.getStatus();
        }
    }
}
