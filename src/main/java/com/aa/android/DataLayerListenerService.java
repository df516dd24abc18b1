/*
 * Relays flight ETA updates between connected devices and this app's screen. When data events
 * arrive, the service waits up to 30 seconds on the object built from g. It then sends each event
 * item's URI string as bytes through r.b.a, under the path "/data-item-received", to the host
 * named in that URI. When a message whose path begins with "/start-activity" arrives,
 * EtaUtils.parseEtaPath splits the path into five fields, which start MainActivity as intent
 * extras under the same keys that MainActivity reads back. The peer callbacks only log.
 */
package com.aa.android;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.g;
import com.google.android.gms.wearable.d;
import com.google.android.gms.wearable.e;
import com.google.android.gms.wearable.m;
import com.google.android.gms.wearable.n;
import com.google.android.gms.wearable.r;
import com.google.android.gms.wearable.v;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DataLayerListenerService extends v {

    private static final String TAG="DataLayerListener";

    @Override
    public void a(e dataEvents) {
        // Log.i is written only when DEBUG is loggable for TAG, so this info-level line is still
        // gated by the debug setting.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.i(TAG, "onDataChanged: " + dataEvents);
        }
        List events = com.google.android.gms.common.data.e.a(dataEvents);

        f client = new g(this)
                .a(r.f)
                .b();

        // Waits at most 30 seconds; when b() of the returned result is false, the error below is
        // logged and no event gets a reply.
        if(!client.a(30L, TimeUnit.SECONDS).b()) {
            Log.e(TAG, "DataLayerListenerService failed to connect to GoogleApiClient.");
            return;
        }

        // Send each data item's URI back to the node it came from.
        for(d event : (List<d>) events) {
            event.b().d();
            Uri uri = event.b().b();
            String host = uri.getHost();
            // getBytes() encodes with the platform default charset, so the receiving side has to
            // decode with the same charset.
            byte[] payload = uri.toString().getBytes();

            r.b.a(client, host, "/data-item-received", payload);
        }
        client.b();
    }

    @Override
    public void a(m message) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.i(TAG, "onMessageReceived: " + message.a());
        }
        // Only paths starting with "/start-activity" are acted on; any other message is ignored
        // apart from the debug log.
        if (message.a().startsWith("/start-activity")) {
            EtaUtils.handleMessageData(message.c());
            // Indexes 0 to 4 are read below, so parseEtaPath must return at least five elements or
            // an ArrayIndexOutOfBoundsException ends the handler; the order is status, distance,
            // eta, flight times, update time.
            String[] etaParts = EtaUtils.parseEtaPath(message.a());
            Intent i = new Intent(this, MainActivity.class);
            i.putExtra("com.aa.android.eta_status", etaParts[0]);
            i.putExtra("com.aa.android.eta_distance", etaParts[1]);
            i.putExtra("com.aa.android.eta_time", etaParts[2]);
            i.putExtra("com.aa.android.eta_flight_times", etaParts[3]);
            i.putExtra("com.aa.android.eta_update_time", etaParts[4]);
            // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP with
            // SINGLE_TOP reuses a MainActivity already on top, which then receives the intent in
            // onNewIntent rather than onCreate.
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    @Override
    public void a(n peer) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "onPeerConnected: " + peer);
        }
    }

    @Override
    public void b(n peer) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "onPeerDisconnected: " + peer);
        }
    }
}
