/*
 * Handles the mbp push type. handleGcmMessage parses the JSON payload into an MbpMessage, and
 * processMessage picks the affected boarding passes: by flight key for a FLIGHT change, or by
 * serial number for a SEAT change. For each pass, updateMbp updates and saves it, one notification
 * is shown per changed type, an event is posted and a reminder is added. The pass is then fetched
 * again from the server and the wear data is refreshed. getMessage and the Bundle overload of
 * processMessage just return null and false.
 */
package com.aa.android.push.gcm.message;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;

import com.aa.android.eventbus.Events;
import com.aa.android.model.DateWrapper;
import com.aa.android.model.adapters.DateWrapperAdapter;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.network.api.MbpApi;
import com.aa.android.network.api.MbpBarcodeApi;
import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.api.push.model.GcmMessage;
import com.aa.android.push.MbpPushNotification;
import com.aa.android.receivers.MbpReminderReceiver;
import com.aa.android.util.DebugLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.List;

import torvolix.services.WearDataService;

@Deprecated
public class MbpMessageHandler implements GcmMessageHandler {

    private static final String CATEGORY = "com.aa.android.gcm.mbp";
    private static final String TAG = MbpMessageHandler.class.getSimpleName();
    /**
     * Built once per handler by createGson, so the DateWrapper fields of MbpMessage are read
     * through DateWrapperAdapter.
     */
    private final Gson mGson;

    public MbpMessageHandler() {
        mGson = MbpMessageHandler.createGson();
    }

    @Override
    public GcmMessage getMessage() {
        return null;
    }

    @Override
    public GcmMessageType getMessageType() {
        return GcmMessageType.MBP;
    }

    @Override
    public boolean canHandleType(final GcmMessageType messageType) {
        return messageType == GcmMessageType.MBP;
    }

    @Override
    public boolean handleGcmMessage(final Service context, final String deviceId, final String registrationId, final GcmMessageType messageType, final String payload) {
        final MbpMessage mbpMessage = mGson.fromJson(payload, MbpMessage.class);
        return processMessage(mbpMessage, context);
    }

    @Override
    public boolean processMessage(final Bundle extras) {
        return false;
    }

    /**
     * Returns true only when every pass handled succeeded. For FLIGHT, a query that finds no
     * passes leaves the result true. For SEAT, a missing pass gives false. UNKNOWN gives false
     * without touching storage.
     */
    boolean processMessage(final MbpMessage message, final Service service) {
        final List<BoardingPass> boardingPasses;
        final BoardingPass boardingPass;

        switch (message.getChanged()) {
            case FLIGHT:
                boolean success = true;
                boardingPasses = BoardingPass.queryWithFlightKey(message.getFlightKey());

                for (final BoardingPass pass : boardingPasses) {
                    // The &= keeps looping after a failure, so every matching pass is still
                    // processed, but any single false makes the overall result false.
                    success &= processBoardingPass(pass, message, service);
                }

                return success;

            case SEAT:
                boardingPass = BoardingPass.queryWithSerialNumber(message.getSerialNumber());

                if (boardingPass != null) {
                    return processBoardingPass(boardingPass, message, service);
                }

                return false;

            default:
                return false;
        }
    }

    /**
     * Order matters here. The barcode flag and field updates are saved before the notifications
     * are built from the pass, and the server refresh runs only after the notifications and the
     * event have gone out. The returned value reflects only whether every notification showed.
     */
    boolean processBoardingPass(final BoardingPass boardingPass, final MbpMessage message, final Service service) {
        if (message.getChanged() == MbpMessageType.SEAT) {
            // Marks the barcode dirty so that refreshBoardingPass requests a new barcode, provided
            // the flag is still set on the pass it ends up using.
            boardingPass.setBarcodeDirty(true);
        }

        updateMbp(service, boardingPass, message);

        boolean success = true;
        for (final MbpMessageChangedType changedType : message.getChangedTypes()) {
            final MbpPushNotification notification = new MbpPushNotification(service, boardingPass, message, changedType);
            success &= notification.show();
        }

        // so things inside the app get updated
        postToEventBus(boardingPass);

        MbpReminderReceiver.addReminder(service, boardingPass);

        // refresh after the notifications and events have gone out
        refreshBoardingPass(service.getApplicationContext(), boardingPass.getBoardingPassKey(), message);

        // update watch side info too
        WearDataService.put(service, boardingPass.toSharedBoardingPass());

        return success;
    }

    /**
     * Re-reads the pass by key, so nothing is fetched or posted if the pass is no longer stored. A
     * failed server fetch falls back to the stored pass. Both requests run through executeSync.
     */
    private static void refreshBoardingPass(final Context context, final String boardingPassKey, final MbpMessage message) {
        final BoardingPass boardingPass = BoardingPass.queryWithBoardingPassKey(boardingPassKey);

        if (boardingPass != null) {
            // refresh the pass - we want the latest info from the server
            final CallableResult<BoardingPass> mbpResult = MbpApi.create(context, boardingPass, ReturnType.FROM_SERVER)
                    .executeSync();

            final BoardingPass updatePass;
            if (mbpResult.isSuccess()) {
                // we now have the updated pass with the latest details
                updatePass = mbpResult.getData();

                // make sure the fields are updated before checking for the barcode
                updateMbp(context, updatePass, message);

            } else {
                // can't refresh the pass, so keep using the one we already have
                updatePass = boardingPass;
            }

            // if the barcode needs to be updated, try that now
            if (updatePass.isBarcodeDirty()) {
                DebugLog.d(TAG, "barcode is dirty!!!!! after getting notification");
                final CallableResult<BoardingPass> barcodeResult = MbpBarcodeApi.create(context, updatePass).executeSync();

                if (barcodeResult.isSuccess()) {

                }
            }

            // so the ui refreshes with any updates
            postToEventBus(updatePass);
        }
    }

    /**
     * For SEAT, only the seat is copied. Otherwise the status becomes its display name, the gate
     * is copied only when present, and times change only when timeChanged is set and both dates
     * exist. The pass is saved in every case.
     */
    static void updateMbp(final Context context, final BoardingPass boardingPass, final MbpMessage message) {
        if (message.getChanged() == MbpMessageType.SEAT) {
            boardingPass.setSeat(message.getSeat());
        } else {
            boardingPass.setFlightStatus(FlightStatus.fromString(message.getStatus()).getDisplayName(context));

            final String gate = message.getGate();
            if (gate != null) {
                boardingPass.setGate(gate);
            }
            if (message.isTimeChanged()) {
                final DateWrapper messageTime = message.getDepartTime();
                final DateWrapper departTime = boardingPass.getDepartDate();
                if (messageTime != null && departTime != null) {
                    DateTime messageDateTime = messageTime.getDateTime();
                    DateTimeZone zone = departTime.getZone();

                    // withZoneRetainFields keeps the message's clock reading and reinterprets it
                    // in the departure zone, so 14:30 in the message stays 14:30 local at
                    // departure rather than being converted. Boarding is that time minus the
                    // pass's boarding offset: with a 30 minute offset, boarding becomes 14:00.
                    final DateTime messageDateTimeForDepartureLocation = messageDateTime.withZoneRetainFields(zone);
                    final DateTime messageBoardingDateTime = messageDateTimeForDepartureLocation.minus(boardingPass.getBoardingTimeOffset());

                    boardingPass.setDepartDate(new DateWrapper(messageDateTimeForDepartureLocation));
                    boardingPass.setBoardingDate(new DateWrapper(messageBoardingDateTime));
                }
            }
        }

        boardingPass.saveSilently();

        DebugLog.e(TAG, "barcode is dirty? " + (boardingPass.isBarcodeDirty() ? "YES" : "NO"));
    }

    /**
     * Any exception raised while posting is logged and swallowed, so it does not stop the rest of
     * the push handling. The event always reports success.
     */
    private static void postToEventBus(final BoardingPass boardingPassPass) {
        try {
            final Events.MbpPushEvent event = new Events.MbpPushEvent();
            event.setSuccess(true);
            event.setData(boardingPassPass);
            EventBus.getDefault().post(event);
        } catch (final Exception ex) {
            DebugLog.e(TAG, "Exception sending event  for MBP Push Notification", ex);
        }
    }

    /**
     * Static, so the same DateWrapper-aware Gson can be built without a handler instance.
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(DateWrapper.class, new DateWrapperAdapter())
                .create();
    }
}
