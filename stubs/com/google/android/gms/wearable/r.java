package com.google.android.gms.wearable;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.f;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the watch app's minified name of the data-layer entry point (Wearable) with its
 * data, message and node APIs. The data layer is a device service that is not available here: the
 * stand-in keeps the registered listeners, knows no connected node, and so delivers no message it
 * is asked to send. {@link #f} is the served library's own API token.
 */
public final class r {
    /** Wearable.API */
    public static final Api<Wearable.WearableOptions> f = Wearable.API;
    /** Wearable.DataApi */
    public static final DataApi a = new DataApi();
    /** Wearable.MessageApi */
    public static final MessageApi b = new MessageApi();
    /** Wearable.NodeApi */
    public static final NodeApi c = new NodeApi();

    private static final String TAG = "WearableStandIn";

    private r() {
    }

    public static final class DataApi {
        final List<b> listeners = new CopyOnWriteArrayList<>();

        DataApi() {
        }

        /** addListener */
        public void a(f client, b listener) {
            listeners.add(listener);
        }

        /** removeListener */
        public void b(f client, b listener) {
            listeners.remove(listener);
        }
    }

    public static final class MessageApi {
        final List<k> listeners = new CopyOnWriteArrayList<>();

        MessageApi() {
        }

        /** addListener */
        public void a(f client, k listener) {
            listeners.add(listener);
        }

        /** removeListener */
        public void b(f client, k listener) {
            listeners.remove(listener);
        }

        /** sendMessage: no node is connected to the stand-in, so the message is dropped. */
        public void a(f client, String nodeId, String path, byte[] data) {
            Log.w(TAG, "No connected node " + nodeId + "; message " + path + " not sent");
        }
    }

    public static final class NodeApi {
        final List<p> listeners = new CopyOnWriteArrayList<>();

        NodeApi() {
        }

        /** addListener */
        public void a(f client, p listener) {
            listeners.add(listener);
        }

        /** removeListener */
        public void b(f client, p listener) {
            listeners.remove(listener);
        }
    }
}
