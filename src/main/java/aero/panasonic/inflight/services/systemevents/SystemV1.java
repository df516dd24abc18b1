/*
 * Turns aircraft system events from the seat's IICore into local broadcasts for one service
 * instance. subscribe records events and, on a seatback monitor, creates one IICoreEventObserver
 * when the first events come in. The observer's callbacks pass PA and decompression changes to
 * broadcast, which sends each one only while that event is still subscribed. unSubscribe destroys
 * the observer once no event is left, and the subscribed set and the observer are guarded by the
 * instance lock.
 */
package aero.panasonic.inflight.services.systemevents;

import aero.panasonic.inflight.services.IInFlightCallback;
import aero.panasonic.inflight.services.InFlight;
import aero.panasonic.inflight.services.InFlightIntentActions;
import aero.panasonic.inflight.services.InFlightIntentExtras;
import aero.panasonic.inflight.services.InFlightServices;
import aero.panasonic.inflight.services.data.iicore.IICoreEventObserver;
import aero.panasonic.inflight.services.data.listener.SystemEventListener;
import aero.panasonic.inflight.services.utils.Log;
import aero.panasonic.inflight.services.utils.ServiceUtil;
import aero.panasonic.inflight.services.utils.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Reports the subscribed aircraft system events (passenger announcement, decompression) as
 * local broadcasts (ACTION_SYSTEM_EVENT). The events come from the seat's IICore, which only
 * seatback monitors have.
 */
public class SystemV1 {

    private static final String TAG = SystemV1.class.getSimpleName();

    private final Context context;
    private final String serviceId;
    /**
     * EnumSet is not thread-safe, so every read and write of it happens under the instance lock.
     */
    private final Set<SystemV1Events> subscribed = EnumSet.noneOf(SystemV1Events.class);
    private IICoreEventObserver observer;

    private SystemV1(Context context, String serviceId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.serviceId = serviceId;
    }

    /**
     * Creates the service with id serviceId and hands it to the callback, or reports why it
     * cannot be used. Without inFlight the compatibility is not checked.
     */
    public static void initService(Context context, String serviceId, IInFlightCallback callback, InFlight inFlight) {
        // When the check fails, nothing is created; the callback is passed to the check itself.
        if (inFlight != null && !inFlight.checkCompatibility(context, context.getPackageName(), Utils.getSdkVersionName(), callback)) {
            return;
        }
        // The callback gets the SYSTEM_V1_SERVICE name, not serviceId.
        callback.onInitServiceComplete(new SystemV1(context, serviceId), InFlightServices.SYSTEM_V1_SERVICE.getServiceName());
    }

    public synchronized void subscribe(List<SystemV1Events> events) {
        subscribed.addAll(events);
        // There is at most one observer. Off a seatback the events are only recorded, and a later
        // subscribe on a seatback creates the observer.
        if (observer == null && !subscribed.isEmpty() && ServiceUtil.isOnSeatback()) {
            observer = new IICoreEventObserver(context);
            observer.setSystemEventListener(new SystemEventListener() {
                @Override
                public void onPaStatusChanged(int paState) {
                    broadcast(SystemV1Events.PA, paState);
                }

                @Override
                public void onDecompressionStatusChanged(boolean decompression) {
                    // Mapped to 1 or 0 so that both events carry an int STATE.
                    broadcast(SystemV1Events.DECOMPRESSION, decompression ? 1 : 0);
                }

                @Override
                public void onError(String message) {
                    Log.e(TAG, "system event error: " + message);
                }
            });
        }
    }

    public synchronized void unSubscribe(List<SystemV1Events> events) {
        subscribed.removeAll(events);
        // The observer stays while any event remains, so dropping PA while DECOMPRESSION stays
        // only filters PA out in broadcast.
        if (subscribed.isEmpty() && observer != null) {
            observer.onDestroy();
            observer = null;
        }
    }

    private void broadcast(SystemV1Events event, int state) {
        // The lock is held only for the check; building and sending the intent happen outside it.
        synchronized (this) {
            if (!subscribed.contains(event)) {
                return;
            }
        }
        Bundle data = new Bundle();
        // STATE sits inside the EVENT_DATA bundle, next to the top-level event name and service
        // instance id extras.
        data.putInt(InFlightIntentExtras.STATE.getKeyName(), state);
        Intent intent = new Intent(InFlightIntentActions.ACTION_SYSTEM_EVENT.getIntentAction());
        intent.putExtra(InFlightIntentExtras.EVENT_NAME.getKeyName(), event.name());
        intent.putExtra(InFlightIntentExtras.SERVICE_INSTANCE_ID.getKeyName(), serviceId);
        intent.putExtra(InFlightIntentExtras.EVENT_DATA.getKeyName(), data);
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
