/*
 * Runs push-registration work for boarding passes on the IntentService worker thread, one intent
 * at a time, chosen by the intent action. The static helpers build explicit intents: registerPush
 * and registerPass send POST with an optional pass, and updateRegistrationId sends PUT with the
 * old and new ids. POST makes sure a registration id exists, registering through GcmRegisterApi
 * when Play Services is ready, then registers the given pass and every pass still flagged as
 * unregistered in the database. PUT asks the server to swap the ids and falls back to registering
 * each cached pass. Each registration result is saved on the pass and wrapped in an
 * MbpRegisterPushEvent.
 */
package com.aa.android.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.aa.android.StringUtils;
import com.aa.android.data.DatabaseQuery;
import com.aa.android.eventbus.Events;
import com.aa.android.network.api.GcmRegisterApi;
import com.aa.android.network.api.MbpNotificationsApi;
import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.database.AADatabaseHelper;
import com.aa.android.network.model.BoardingPass;
import com.aa.android.util.GooglePlayServicesHelper;
import com.aa.android.util.Logger;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import de.greenrobot.event.EventBus;
import retrofit.client.Response;

public class MbpRegisterPushService extends IntentService {

    private static final String TAG = MbpRegisterPushService.class.getSimpleName();

    public MbpRegisterPushService() {
        super(TAG);
    }

    /**
     * Obtained in onCreate and released in onDestroy, so it is usable only while intents are being
     * handled.
     */
    private AADatabaseHelper databaseHelper;

    public static void registerPush(Context context) {
        // A null pass makes handleRegister register only the passes already flagged as
        // unregistered in the database.
        registerPass(context, null);
    }

    public static void registerPass(Context context, BoardingPass pass) {
        Intent i = createIntent(context);
        i.setAction("com.aa.android.intent.action.POST");
        i.putExtra("com.aa.android.intent.extra.BoardingPass", pass);
        context.startService(i);
    }

    private static Intent createIntent(Context context) {
        return new Intent(context, MbpRegisterPushService.class);
    }

    public static void updateRegistrationId(Context context, String oldRegistrationId, String newRegistrationId) {
        Intent i = createIntent(context);
        i.setAction("com.aa.android.intent.action.PUT");
        i.putExtra("com.aa.android.intent.extra.OldRegistrationId", oldRegistrationId);
        i.putExtra("com.aa.android.intent.extra.NewRegistrationId", newRegistrationId);
        context.startService(i);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        databaseHelper = AADatabaseHelper.getHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        databaseHelper = null;
        AADatabaseHelper.releaseHelper();
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final String action = intent.getAction();
        // An intent with no action, or with an action not listed, is ignored.
        if(action != null) {
            switch (action) {
                case "com.aa.android.intent.action.POST":
                    handleRegister(intent);
                    break;
                case "com.aa.android.intent.action.PUT":
                    handleUpdate(intent);
                    break;
                case "com.aa.android.intent.action.DELETE":
                    handleDelete(intent);
                    break;
            }
        }
    }

    private void handleRegister(Intent intent) {
        // An empty id means none is stored yet. Registering then requires Play Services status
        // SUCCESS, and any failure or empty result ends the whole POST with nothing registered.
        String regId = GooglePlayServicesHelper.getRegistrationId(this);
        if (regId.isEmpty()) {
            final GooglePlayServicesHelper.PlayServicesStatus status = GooglePlayServicesHelper.
                    queryPlayServicesStatus(this);
            if (status != GooglePlayServicesHelper.PlayServicesStatus.SUCCESS) {
                return;
            } else {
                //no stored registration id yet, so register now
                GcmRegisterApi.Callable callable = GcmRegisterApi.Callable.create(this);
                CallableResult<String> result = callable.executeSync();
                regId = result.getData();
                if (!result.isSuccess() || StringUtils.isEmpty(regId)) {
                    return;
                }
            }
        }

        String passSerialNumber = "";
        // The pass from the extra is registered first, and only if it is not yet registered. Its
        // serial number is then excluded from the database sweep, so a failed attempt is not
        // retried in the same run.
        BoardingPass bp = intent.getParcelableExtra("com.aa.android.intent.extra.BoardingPass");
        if (bp != null && !bp.isRegisteredForPush()) {
            registerPassForPush(regId, bp);
        }

        try {
            if (bp != null) {
                passSerialNumber = bp.getSerialNumber();
            }
            Dao<BoardingPass, ?> dao = databaseHelper.
                    getDao(BoardingPass.class);
            // Each row whose is_registered_for_push column is false is registered with the same
            // id; a SQLException is only logged, and results already saved are kept.
            List<BoardingPass> bps = dao.queryForEq("is_registered_for_push", false);
            for (BoardingPass bpss : bps) {
                if (!passSerialNumber.equals(bpss.getSerialNumber())) {
                    registerPassForPush(regId, bpss);
                }
            }
        } catch (SQLException e) {
            Logger.info(TAG, "exception getting db's from database", e);
        }
    }

    private void handleUpdate(Intent intent) {
        // The stored flag gates the whole update and is cleared before any work, so a failed or
        // skipped run is not repeated by another PUT until the flag is set again.
        final boolean registrationNeedsUpdate = GooglePlayServicesHelper.isRegistrationNeedsUpdate(this);
        if (registrationNeedsUpdate) {
            GooglePlayServicesHelper.setRegistrationNeedsUpdate(this, false);

            String oldRegistrationId = intent.getStringExtra("com.aa.android.intent.extra.OldRegistrationId");
            String newRegistrationId = intent.getStringExtra("com.aa.android.intent.extra.NewRegistrationId");

            List<BoardingPass> bpCache = DatabaseQuery.queryAll(BoardingPass.class);
            // With no cached passes there is nothing to re-point, so the server call is skipped.
            if (bpCache.size() == 0) {
                if (false) {
                    Handler debugHandler = null;
                    debugHandler.post(new DebugMessageRunnable(this, "Not calling CNE Update regId service because no cached mobile boarding passes are found"));
                }
                return;
            }
            MbpNotificationsApi.Callable callable = MbpNotificationsApi.Callable.createUpdate(oldRegistrationId, newRegistrationId);
            CallableResult<Response> result = callable.executeSync();

            if (false) {
                Handler debugHandler = null;
                debugHandler.post(new DebugMessageRunnable(this,
                        "CNE Update RegId Service was a " + (result.isSuccess() ? "SUCCESS" : "FAILURE. Going to register mbp's individually")));
            }

            // On failure, each cached pass is registered with the new id one by one and records
            // its own outcome; for example, three passes with results true, false, true end with
            // exactly those flags.
            if (!result.isSuccess()) {
                //if failed, then at least try to directly register the reg id for each boarding pass
                List<BoardingPass> cachedBoardingPasses = DatabaseQuery.queryAll(BoardingPass.class);
                for (BoardingPass cachedBP : cachedBoardingPasses) {

                    MbpNotificationsApi.Callable regCallable = MbpNotificationsApi.Callable.createRegister(newRegistrationId, cachedBP);
                    CallableResult<Response> regResult = regCallable.executeSync();

                    cachedBP.refreshSilently();
                    cachedBP.setRegisteredForPush(regResult.isSuccess());
                    cachedBP.saveSilently();
                }
            }
        }
    }

    private void handleDelete(final Intent intent) {
        //not used
    }

    /**
     * Registers synchronously, then writes the result only if refreshSilently finds the row (a
     * count above 0); a pass deleted in the meantime gets no save and no event.
     */
    private void registerPassForPush(String regid, BoardingPass bp) {
        MbpNotificationsApi.Callable callable = MbpNotificationsApi.Callable.createRegister(regid, bp);
        CallableResult<Response> result = callable.executeSync();
        Logger.verbose(TAG, "register result: %s", result.getData());

        boolean success = result.isSuccess();

        int rows = bp.refreshSilently();
        if (rows > 0) {
            bp.setRegisteredForPush(success);
            bp.saveSilently();

            Events.MbpRegisterPushEvent event = new Events.MbpRegisterPushEvent();
            event.setSuccess(success);
            event.setData(bp);
            EventBus.a().c(event);
        }
    }

}
