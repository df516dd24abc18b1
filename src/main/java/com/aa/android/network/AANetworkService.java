/*
 * Background RoboSpice service that customizes how requests are admitted, executed, cached and
 * reported. Requests run on the shared network executor, results are persisted through a
 * database-backed cache manager, and listener notifications go through an event-bus notifier. A
 * failure while adding a request is reported silently and turned into failure callbacks on the
 * main thread, except out-of-memory errors, which are rethrown. The database helper is acquired
 * when the cache manager is built and released on destroy.
 */
package com.aa.android.network;

import android.app.Application;
import android.app.Notification;

import androidx.annotation.NonNull;

import com.aa.android.database.AADatabaseHelper;
import com.aa.android.network.cache.AACacheManager;
import com.aa.android.network.requests.EventBusRequestListenerNotifier;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.AAHockeyException;
import com.aa.android.util.DelegatingExecutorService;
import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.notifier.RequestListenerNotifier;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.acra.ACRA;

public class AANetworkService extends SpiceService {
    private AADatabaseHelper dbHelper;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void addRequest(CachedSpiceRequest<?> request, Set<RequestListener<?>> listeners) {
        try {
            super.addRequest(request, listeners);
        } catch (final Throwable e) {
            // Every throwable is reported before the type check, so even a rethrown out-of-memory
            // error reaches the error reporter.
            ACRA.getErrorReporter().handleSilentException(new AAHockeyException("Error adding request", e));
            if (e instanceof OutOfMemoryError) {
                throw e;
            }

            if (listeners.size() > 0) {
                // Failures are posted to the main handler so listeners run on the main thread, and
                // each listener gets a new SpiceException wrapping the original cause.
                AAExecutors.MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        for (RequestListener<?> listener : listeners) {
                            listener.onRequestFailure(new SpiceException("Error adding request", e));
                        }
                    }
                });
            }
        }
    }

    @Override
    protected ExecutorService getExecutorService() {
        // shutdown and shutdownNow do nothing, so the shared NETWORK_EXECUTOR stays usable after
        // this service stops.
        return new DelegatingExecutorService(AAExecutors.NETWORK_EXECUTOR) {
            @Override
            @NonNull
            public List<Runnable> shutdownNow() {
                return Collections.emptyList();
            }

            @Override
            public void shutdown() {}
        };
    }

    @Override
    public CacheManager createCacheManager(Application application) throws CacheCreationException {
        // Releasing any earlier helper first keeps acquisitions and releases paired if the cache
        // manager is created more than once.
        releaseDbHelper();
        dbHelper = AADatabaseHelper.getHelper(application);
        return new AACacheManager(application, dbHelper);
    }

    @Override
    protected RequestListenerNotifier createRequestRequestListenerNotifier() {
        return new EventBusRequestListenerNotifier();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseDbHelper();
    }

    private void releaseDbHelper() {
        if (dbHelper != null) {
            AADatabaseHelper.releaseHelper();
            dbHelper = null;
        }
    }

    @Override
    public Notification createDefaultNotification() {
        return null;
    }
}
