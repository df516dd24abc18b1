/*
 * Process-wide singleton that fans HTTP responses out to every registered listener and lets the
 * earliest registered listener supply a converter.
 */
package com.aa.android.network.broker;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.Converter;

public class AANetworkBroker {
    private static final AANetworkBroker INSTANCE = new AANetworkBroker();
    /**
     * Dispatch loops over a CopyOnWriteArraySet iterate a snapshot, so listeners may be added or
     * removed from another thread or inside a callback without ConcurrentModificationException;
     * adding the same listener twice keeps one entry.
     */
    private final Set<AANetworkBroker.Listener> mListeners = new CopyOnWriteArraySet<>();

    public interface Listener {
        void onResponse(final Response response);
        void onResponse(final com.squareup.okhttp.Response response);
        void onRequest(final Request request);
        Converter getConverter();
    }

    public static com.aa.android.network.broker.AANetworkBroker getInstance() {
        return com.aa.android.network.broker.AANetworkBroker.INSTANCE;
    }

    private AANetworkBroker() {
    }

    public void addListener(final AANetworkBroker.Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(final AANetworkBroker.Listener listener) {
        mListeners.remove(listener);
    }

    public void onResponse(final Response response) {
        for (AANetworkBroker.Listener l : mListeners) {
            l.onResponse(response);
        }
    }

    public void onResponse(final com.squareup.okhttp.Response response) {
        for (AANetworkBroker.Listener l : mListeners) {
            l.onResponse(response);
        }
    }

    public Converter getConverterFromListeners() {
        // only the first registered listener supplies the converter
        Iterator<Listener> iterator = mListeners.iterator();
        // The set keeps insertion order, so the first listener is the earliest added that is still
        // registered; with none registered the method returns null.
        if (iterator.hasNext()) {
            return iterator.next().getConverter();
        }

        return null;
    }
}
