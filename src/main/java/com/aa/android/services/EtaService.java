/*
 * Runs a wearable listener service that, for each start intent, looks up a flight alarm by UUID,
 * marks it active and queues an EtaAlarmTask on a single worker thread. When an ETA fetched from
 * the geo API gives a status different from the one stored on the alarm, buildEtaDataItem saves
 * the new status, and sendRpc turns the data map into a '#'-separated '/start-activity' message
 * sent to every connected node. The static fields cache the last origin, flight end, request and
 * flight times, so a later update-request message can fetch a fresh ETA and resend without the
 * alarm. connectedNodes counts the UUIDs of active alarms, and cleanup stops the service once it
 * is empty.
 */
package com.aa.android.services;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.aa.android.StringUtils;
import com.aa.android.geo.EtaApi;
import com.aa.android.geo.EtaData;
import com.aa.android.model.FlightAlarm;
import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.receivers.FlightAlarmReceiver;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.GooglePlayServicesHelper;
import com.aa.android.util.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class EtaService extends WearableListenerService implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    static final String TAG = EtaService.class.getSimpleName();

    /**
     * Static, so these values are shared by every instance in the process and outlive onDestroy;
     * updateEtaForAlarm and sendRpc fill them, and onMessageReceived reads them.
     */
    private static Date flightEnd;
    private static String lastStatusMessage;
    private static String lastOrigin;
    private static PutDataRequest pendingRequest;
    /**
     * Created in onCreate and shut down in onDestroy; the alarm tasks queued by onStartCommand run
     * on it.
     */
    private ExecutorService executor;
    private static String lastFlightTimes;

    private final Handler mainHandler = new Handler(
            Looper.getMainLooper());
    /**
     * Holds alarm UUIDs, not node ids: onStartCommand adds them and removeAlarm removes them. The
     * synchronized wrapper lets the worker thread and the callbacks share it, and
     * handleAlarmCleanup stops the service when it is empty.
     */
    final Set<String> connectedNodes = Collections.
            synchronizedSet(new HashSet<String>(5));
    /**
     * True only between onConnected and a later suspension or failure callback; it is atomic
     * because sendDataItem reads it from other threads.
     */
    final AtomicBoolean apiConnected = new AtomicBoolean(false);

    GoogleApiClient apiClient;

    @Override public void onCreate() {
        super.onCreate();

        // One core thread, one maximum thread and an unbounded queue, so alarm tasks run one at a
        // time in the order they were started and none is rejected.
        executor = new ThreadPoolExecutor(1, 1, 0,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

        apiConnected.set(false);
        // This service is passed in as both the connection callback and the failure listener, so
        // onConnected, onConnectionSuspended and onConnectionFailed are what drive apiConnected.
        apiClient = new GoogleApiClient.Builder(
                getApplicationContext()).addApi(
                 Wearable.f)
                .addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this).b();

        Wearable.a.a(apiClient, this);
        Wearable.b.a(apiClient, this);
        Wearable.c.a(apiClient, this);

    }

    @Override public void onDestroy() {
        super.onDestroy();

        // shutdownNow interrupts a running alarm task and drops the queued ones, so intents still
        // waiting are never handled after destroy.
        executor.shutdownNow();

        Wearable.a.b(apiClient, this);
        Wearable.b.b(apiClient, this);
        Wearable.c.b(apiClient, this);

        apiClient.b((GoogleApiClient.ConnectionCallbacks) this);
        apiClient.b((GoogleApiClient.OnConnectionFailedListener) this);

        apiClient.b();

    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        // The UUID keys both the alarm lookup and the connectedNodes entry. It is passed to the
        // task even when no alarm matches, because handleAlarmCleanup accepts a null alarm with a
        // non-empty UUID and cancels by UUID.
        final String uuid = intent.getStringExtra(
                "com.aa.android.intent.extra.UUID");

        final FlightAlarm flightAlarm =
                FlightAlarm.queryByUuid(uuid);
        // Only a found alarm is marked active, stamped with the current time, saved and counted in
        // connectedNodes; a missing one adds nothing, so it cannot keep the service alive.
        if (null != flightAlarm) {
            flightAlarm.setActive(true);
            flightAlarm.setLastAlarm(new Date());
            flightAlarm.saveSilently();
            connectedNodes.add(uuid);
        }

        Logger.event(this, TAG,
                "flight alarm: " +
                        (null == flightAlarm ?
                                "" : flightAlarm.getFlight()),
                "end: " + (null == flightAlarm ?
                        "null" : flightAlarm.getEnd()));

        // The task is queued rather than run here, so onStartCommand returns without waiting for
        // it.
        executor.execute(new EtaAlarmTask(this, intent, uuid, flightAlarm));

        /**
         * [service will be restarted, the intent used to start the service will be redelivered to onStartCommand]
         */
        return START_REDELIVER_INTENT;
    }

    @Override public void a(Node node) {
        Logger.debug(TAG, "onPeerConnected: " + node);

    }

    @Override public void b(Node node) {
        Logger.debug(TAG, "onPeerDisconnected: " + node);

    }

    @Override public void onConnected(Bundle bundle) {

        apiConnected.set(true);
    }

    @Override public void onConnectionSuspended(int cause) {

        apiConnected.set(false);
        Toast.makeText(getApplicationContext(),
                "Connection Suspended: " + cause,
                Toast.LENGTH_LONG).show();
    }

    @Override public void onConnectionFailed(ConnectionResult connectionResult) {

        apiConnected.set(false);
    }

    @Override public void onMessageReceived(MessageEvent messageEvent) {
        Logger.debug(TAG, "onMessageReceived: " +
                messageEvent.a() + " " + messageEvent.b());

        // Only paths that begin with the update-request prefix are acted on; any other message is
        // just logged above.
        final String messagePath = messageEvent.b();
        if (null != messagePath && messagePath.startsWith(
                "com.aa.android.eta_request_update")) {
            //then, post the stuff
            if (null != lastOrigin && null != pendingRequest &&
                    null != flightEnd) {
                // Fetches a fresh ETA for the cached origin and builds the message without
                // touching any FlightAlarm, so a status change found here is not saved.
                CallableResult<EtaData> cr =
                        EtaApi.requestEta(
                                getApplicationContext(),
                                lastOrigin);
                final boolean success = cr.isSuccess();
                EtaData data = cr.getData();
                if(success && data != null) {
                    String etaTime = CommonUtils.
                            formatEtaTime(data.getEta().getTime()) + " eta";
                    String distInMi = CommonUtils.formatDistance(
                            data.getDistanceInMiles()) + " mi";
                    String statusTextBad = CommonUtils.etaStatus(
                            data.getEta(), flightEnd);

                    String lastUpdated = CommonUtils.currentUpdateTime();
                    // Uses the same field order as readStatusMessage, e.g.
                    // '/start-activity#<status>#<distance> mi#<time> eta#<flight
                    // times>#<updated>'. The flight times are reused from the last data map rather
                    // than recomputed.
                    String message = "/start-activity#" +
                            statusTextBad + "#" + distInMi + "#" + etaTime +
                            "#" + lastFlightTimes + "#" + lastUpdated;

                    // sendDataItem uses the cached request only in its log line and in each node's
                    // result callback; the text is what the nodes receive.
                    sendDataItem(pendingRequest, message);
                } else {
                    final Throwable throwable = cr.getException();
                    Logger.info(TAG, "ETA From Airport failed: ",
                            throwable);
                }
            }
        }
    }

    @Override public void onDataChanged(DataEventBuffer dataEvents) {
        Logger.debug(TAG, "onDataChanged: " +
                dataEvents);
        final ArrayList eventsBuffer = com.google.android.gms.common.data.f.a(
                        dataEvents);

        mainHandler.post(new DataChangedRunnable(this, eventsBuffer));
    }

    /**
     * sends the ETA data
     * from the geo api
     * @param flightAlarm
     */
    private void updateEtaForAlarm(final FlightAlarm flightAlarm) {

        // Returns before any network call when no node is connected; the alarm is left as it is
        // and no cleanup happens here.
        final Collection<String> nodeIdsConnected = getConnectedNodeIds();
        if (null == nodeIdsConnected || nodeIdsConnected.size() == 0) {
            Logger.event(this, TAG, "ETAService stopping",
                    "no nodes connected. Finishing");
            return;
        }

        final String airport = flightAlarm.getOrigin();
        //send an http request to get the current statuses
        CallableResult<EtaData> cr =
                EtaApi.requestEta(
                        getApplicationContext(), airport);
        EtaData data = cr.getData();
        final boolean success = cr.isSuccess();
        // Both the success flag and non-null data are needed. On failure nothing is cached, so the
        // earlier lastOrigin and flightEnd stay in effect.
        if (success && data != null) {

            // Caching the origin and end here is what lets onMessageReceived refresh the ETA later
            // without the alarm.
            lastOrigin = airport;
            flightEnd = flightAlarm.getEnd();
            final PutDataMapRequest putDataMapReq =
                    buildEtaDataItem(flightAlarm, cr.getData());

            // A null request means the status matched the stored one, so nothing is sent and
            // pendingRequest keeps its older value.
            if (null != putDataMapReq) {
                //Generate the RPC request
                sendRpc(flightAlarm, putDataMapReq);
            }

        }else {

            final Throwable throwable = cr.getException();
            Logger.info(TAG, "ETA From Airport failed: ",
                    throwable);

        }
    }

    /**
     * Decides whether this alarm should end, then stops the whole service once no alarm UUIDs
     * remain in connectedNodes.
     */
    private void handleAlarmCleanup(
            final boolean isScreenOn, final String uuid,
            final FlightAlarm flightAlarm) {
        // A UUID with no stored alarm is cancelled by UUID only; connectedNodes never held it,
        // because onStartCommand adds UUIDs only for alarms it finds.
        if (null == flightAlarm
                && !StringUtils.isEmpty(uuid)) {
            //cancel any alarms using uuid
            FlightAlarmReceiver.cancelAlarmByUuid(
                    this, uuid);
        } else {
            // Otherwise the alarm is removed if it is past its end, or if the screen is off and
            // Play Services is unavailable. With a null alarm and an empty UUID, isAlarmExpired is
            // true, but removeAlarm ignores null.
            if (isAlarmExpired(flightAlarm) ||
                    (!isScreenOn &&
                    !GooglePlayServicesHelper.isAvailable(this))) {
                Logger.info(TAG,
                        "Canceling alarm: %s", flightAlarm);
                removeAlarm(flightAlarm);
            }
        }
        Logger.info(TAG, "Cleanup! Active alarms: %d",
                connectedNodes.size());
        // Stops only when every counted alarm has been removed; for example, with {A, B} counted
        // and only B removed, A remains and the service keeps running.
        if (noNodesConnected()) {
            Logger.debug(TAG, "Stopping service");
            stopSelf();
        }
    }

    private void removeAlarm(final FlightAlarm flightAlarm) {
        if (null != flightAlarm) {
            if (FlightAlarmReceiver.cancelAlarm(
                    this, flightAlarm)) {
                // The UUID leaves connectedNodes only when cancelAlarm reports true, so a failed
                // cancel keeps the service alive for that alarm.
                connectedNodes.remove(flightAlarm.getUuid());
            }
        }
    }

    private boolean noNodesConnected() {
        return connectedNodes.isEmpty();
    }

    /**
     * Sends the text as a message to each node connected at this moment; the request object is
     * carried along to each node's result callback.
     */
    private void sendDataItem(
            final PutDataRequest req, final String request) {
        // Node ids are fetched again here rather than passed in, so the set reflects the moment of
        // sending; an empty set sends nothing.
        final Collection<String> nodeIdsConnected =
                getConnectedNodeIds();

        for (String connectedId : nodeIdsConnected) {
            sendMessageToNode(connectedId, req, request);
            Logger.info(TAG, "Node: " + connectedId + " receiving start message: "
                    + request);
        }

        //this isn't used for now
        Logger.info(TAG, "Generating DataItem: " + req);
        // This check runs after all messages have been sent, so apiConnected only chooses the log
        // line, and both branches end the method.
        if(!apiConnected.get()) {
            Logger.warn(TAG, "Google Api Client is NOT connected. Returning");
            return;
        } else {
            Logger.info(TAG, "Google Api Client connected. Syncing data");
        }

    }

    /**
     * A null alarm counts as expired. Otherwise the row must still exist (refreshSilently returns
     * more than 0) and the current time must be after the end: an alarm that ended 5 minutes ago
     * is expired, but one whose row is gone returns false.
     */
    private static boolean isAlarmExpired(final FlightAlarm flightAlarm) {
        return null == flightAlarm ||
                (flightAlarm.refreshSilently() > 0 &&
                        new Date().after(flightAlarm.getEnd()));
    }

    /**
     * Caches the built request and sends its status message; the data map must carry the five keys
     * set in buildEtaDataItem.
     */
    public void sendRpc(final FlightAlarm flightAlarm,
                        PutDataMapRequest dataMapBuilder) {
        Logger.info(TAG, "Generating RPC: ");
        final PutDataRequest req = dataMapBuilder.b();
        // Stored statically so onMessageReceived can reuse it for later update replies.
        pendingRequest = req;
        final String statusMessage = readStatusMessage(dataMapBuilder);
        sendDataItem(req, statusMessage);

    }

    /**
     * Rebuilds the '#'-separated message from the same map keys that buildEtaDataItem writes.
     */
    private String readStatusMessage(final PutDataMapRequest get) {
        final DataMap map = get.a();
        final String status =
                map.b("com.aa.android.eta_status");
        final String distance =
                map.b("com.aa.android.eta_distance");
        final String time =
                map.b("com.aa.android.eta_time");
        final String flightTime =
                map.b("com.aa.android.eta_flight_times");
        final String updateTime =
                map.b("com.aa.android.eta_update_time");

        // The field order (status, distance, time, flight times, update time) must match the order
        // onMessageReceived uses. The flight times are kept in lastFlightTimes because
        // onMessageReceived cannot recompute them without the alarm.
        String message = "/start-activity#" + status + "#" + distance + "#" + time +
                "#" + flightTime + "#" + updateTime;

        //backup
        lastFlightTimes = flightTime;
        lastStatusMessage = message;
        return message;
    }

    /**
     * Sends the full text as the third argument with an empty byte payload, so all the data
     * travels in the text; the result goes to a MessageResultCallback that holds the data request.
     */
    private void sendMessageToNode(
            final String nodeId, final PutDataRequest dataRequest,
            final String messageToSend) {
        Wearable.b.sendMessage(
              apiClient, nodeId, messageToSend, new byte[0]).a(new MessageResultCallback(this, dataRequest));
    }

    /**
     * Builds a fresh set of node ids from the connected-node result; duplicates collapse, and an
     * empty result gives an empty set, never null.
     */
    private Collection<String> getConnectedNodeIds() {

        HashSet<String> set = new HashSet<String>();

        NodeApi.GetConnectedNodesResult peeps = Wearable.c.a(apiClient).a();

        Collection<Node> people = peeps.b();
        for (Node person : people) {
            set.add(person.a());
        }
        return set;
    }

    /**
     * Formats the ETA, distance and flight time, then returns a data map only when the computed
     * status differs from the alarm's stored status.
     */
    private PutDataMapRequest buildEtaDataItem(
            FlightAlarm flightAlarm, EtaData cr) {

        FlightAlarm data = flightAlarm;
        //here, we will have to build up the given data
        String etaText = CommonUtils.formatEtaTime(cr.getEta().getTime()) + " eta";
        String distance = CommonUtils.formatDistance(cr.getDistanceInMiles()) + " mi";
        String flightTime =
                CommonUtils.formatFlightTime(data.getEnd().getTime());
        final String status = CommonUtils.etaStatus(
                cr.getEta(), data.getEnd());

        Logger.info(TAG, "Current status is: " +
                data.getStatus() + " for ETA of: "
                + etaText + " and distance of: " + distance +
        " for flight time: " + flightTime);

        data.refreshSilently();
        PutDataMapRequest dataMap;
        // StringUtils.areEqual decides the outcome: an equal status gives null and no save. A
        // different status is saved on the alarm first, so the next identical result is
        // suppressed.
        if (StringUtils.areEqual(status,
                data.getStatus())) {
            //status is unchanged, don't send notification
            dataMap = null;
        } else {
            //update the data, and send the notifcation
            data.setStatus(status);
            data.saveSilently();

            // The keys set below are the ones readStatusMessage reads back, so renaming one on
            // only one side breaks the message; "count" is always 0.
            dataMap =
                    PutDataMapRequest.a("/count");
            dataMap.a().a("count", 0);
            dataMap.a().a("com.aa.android.eta_status", status);
            dataMap.a().a("com.aa.android.eta_time", etaText);
            dataMap.a().a("com.aa.android.eta_distance", distance);
            dataMap.a().a("com.aa.android.eta_flight_times", flightTime);
            dataMap.a().a("com.aa.android.eta_update_time", CommonUtils.currentUpdateTime());
            Logger.info(TAG, "PutDataMapRequest data: status=" +
                    status);
        }

        return dataMap;
    }
}
