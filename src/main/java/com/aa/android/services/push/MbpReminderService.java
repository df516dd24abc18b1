/*
 * Intent service that keeps boarding-pass reminder notifications in step with the server and with
 * the reminder state saved on each pass. Static helpers start it with a refresh or dismiss action.
 * onHandleIntent looks up the pass by serial number and dispatches to post, delete, dismiss or
 * refresh. It then switches the connectivity monitor on or off depending on whether any pass still
 * needs updating, and saves that set. The set of pending serial numbers is one static field,
 * loaded lazily from shared preferences and written back after each intent, so all instances and
 * calls share it.
 */
package com.aa.android.services.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.aa.android.appwidget.AAppMbpWidgetService;
import com.aa.android.database.DbUtils;
import com.aa.android.eventbus.SpicyResult;
import com.aa.android.model.DateWrapper;
import com.aa.android.model.reservation.BoardingPass;
import com.aa.android.network.api.MbpApi;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.requests.SynchronousRequestProcessor;
import com.aa.android.push.MbpReminderNotification;
import com.aa.android.receivers.ConnectivityMonitor;
import com.aa.android.receivers.MbpReminderReceiver;
import com.aa.android.util.AAUtils;
import com.aa.android.util.DebugLog;
import com.aa.android.wear.events.WearEvents;
import com.aa.android.wear.model.SharedNotification;

import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.time.DateUtils;

import torvolix.services.WearDataService;

@Deprecated
public class MbpReminderService extends IntentService {

    private static final String TAG = MbpReminderService.class.getSimpleName();

    private static final String KEY_NEEDS_UPDATE = "needs_update";
    private static final String PREFS_FILE = "com.aa.android.MbpReminder";
    /**
     * Serial numbers whose post failed while departure was still ahead. It is null until
     * getNeedsUpdateList first loads it, and is the same live set from then on.
     */
    private static Set<String> sNeedsUpdate;
    /**
     * Created in onCreate and shut down in onDestroy, so it is set whenever onHandleIntent runs.
     */
    private SynchronousRequestProcessor mProcessor;

    public MbpReminderService() {
        super(TAG);
        // With redelivery on, an intent is delivered again if the process dies before
        // onHandleIntent returns.
        setIntentRedelivery(true);
    }

    /**
     * Starts a refresh only when some pass is pending. Otherwise it turns the connectivity monitor
     * off if it is on, matching the rule applied at the end of onHandleIntent.
     */
    public static void refreshIfNeeded(Context context) {
        if (needsUpdate(context)) {
            refresh(context);
        } else if (ConnectivityMonitor.isEnabled(context)) {
            ConnectivityMonitor.setEnabled(context, false);
        }
    }

    public static void refresh(Context context) {
        Intent intent = new Intent(context, MbpReminderService.class);
        intent.setAction("com.aa.android.intent.action.REFRESH");
        context.startService(intent);
    }

    /**
     * A null pass is ignored.
     */
    public static void dismiss(Context context, BoardingPass pass) {
        if (pass != null) {
            dismiss(context, pass.getSerialNumber());
        }
    }

    public static void dismiss(Context context, String serialNumber) {
        Intent intent = new Intent(context, MbpReminderService.class);
        intent.setAction("com.aa.android.intent.action.DISMISS");
        intent.putExtra("com.aa.android.intent.extra.SerialNumber", serialNumber);
        context.startService(intent);
    }

    /**
     * Loads the shared set from preferences if this is its first use.
     */
    public static boolean needsUpdate(Context context) {
        return getNeedsUpdateList(context).size() > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mProcessor = new SynchronousRequestProcessor(getApplication());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mProcessor.shutdown();
        mProcessor = null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        BoardingPass pass = null;
        String action = intent.getAction();
        String serialNumber =
            intent.getStringExtra("com.aa.android.intent.extra.SerialNumber");
        // The database lookup runs only when a serial number is present. When the pass is found,
        // the action picks the handler. When it is not found, delete and dismiss still run by
        // serial number alone, so the notification is still cleared. REFRESH is handled only in
        // the last branch.
        if (serialNumber != null &&
                (pass = BoardingPass.queryWithSerialNumber(serialNumber)) != null) {
            switch (action) {
                case "com.aa.android.intent.action.POST":
                    processPost(pass);
                    break;
                case "com.aa.android.intent.action.DELETE":
                    processDelete(pass);
                    break;
                case "com.aa.android.intent.action.DISMISS":
                    processDismiss(pass);
                    break;
            }
        } else if (serialNumber != null && "com.aa.android.intent.action.DELETE".equals(action)) {
            processDelete(serialNumber);
        } else if (serialNumber != null && "com.aa.android.intent.action.DISMISS".equals(action)) {
            processDismiss(serialNumber);
        } else if ("com.aa.android.intent.action.REFRESH".equals(action)) {
            processRefresh();
        }
        // The monitor stays enabled exactly while the pending set is non-empty, and it is toggled
        // only when its state must change.
        if (getNeedsUpdateList(this).isEmpty()) {
            if (ConnectivityMonitor.isEnabled(this)) {
                ConnectivityMonitor.setEnabled(this, false);
            }
        } else if (!ConnectivityMonitor.isEnabled(this)) {
            ConnectivityMonitor.setEnabled(this, true);
        }
        // The set is saved after every intent, whichever branch ran.
        saveNeedsUpdateList(this);
        DebugLog.d(TAG, "processed boarding pass: %s", pass);
        // Releases the wake lock if a WakefulBroadcastReceiver started this intent.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Sets reminder state 2 and saves the pass before calling the server. On success, the serial
     * leaves the pending set and the pass returned by the server replaces the local one. On
     * failure, and only if departure is still in the future, the serial joins the pending set and
     * the pass is reloaded, set to state 3 and saved. A failure after departure leaves state 2 and
     * the set unchanged.
     */
    private void processPost(BoardingPass pass) {
        Set<String> needsUpdate = getNeedsUpdateList(this);
        String serialNumber = pass.getSerialNumber();
        pass.setReminderState(2);
        pass.saveSilently();
        MbpApi request = MbpApi.create(this, pass, ReturnType.FROM_SERVER);
        SpicyResult result = mProcessor.execute(request.createCachedRequest());
        if (result.isSuccess()) {
            needsUpdate.remove(serialNumber);
            pass = (BoardingPass) result.getData();
        } else {
            DateWrapper wrapper = pass.getDepartDate();
            if (wrapper != null && wrapper.getDateTime().isAfterNow()) {
                needsUpdate.add(serialNumber);
                pass.refreshSilently();
                pass.setReminderState(3);
                pass.saveSilently();
            }
        }
        // The notification is shown unless the resulting pass, including a copy returned by the
        // server, is in state 4.
        if (pass.getReminderState() != 4) {
            new MbpReminderNotification(this, pass).show();
        }
    }

    /**
     * Records state 4 on the stored pass, then clears everything tied to its serial number.
     */
    private void processDismiss(BoardingPass pass) {
        String serialNumber = pass.getSerialNumber();
        pass.setReminderState(4);
        pass.saveSilently();
        processDismiss(serialNumber);
    }

    /**
     * Needs only the serial number, so it also works after the pass has left the database: it
     * clears the notification, wear data and widget, then calls MbpReminderReceiver.cancel.
     */
    private void processDismiss(String serialNumber) {
        processDelete(serialNumber);
        MbpReminderReceiver.cancel(getApplicationContext(), serialNumber);
    }

    /**
     * Removal is deferred until one hour after departure. With departure at 14:00 and now 13:30,
     * delete is 15:00, so a cancel is scheduled. At 15:10 that time has passed, so the pass is set
     * to state 4 and cleared at once.
     */
    private void processDelete(BoardingPass pass) {
        Date now = new Date();
        DateWrapper wrapper = pass.getDepartDate();
        Date delete = wrapper == null ? null : wrapper.toDate();

        // Keep the reminder until an hour after departure
        if (delete == null) {
            // after() is false for equal dates, so a pass with no departure date is cleared
            // immediately.
            delete = now;
        } else {
            delete = DateUtils.addHours(delete, 1);
        }

        if (delete.after(now)) {
            MbpReminderReceiver.scheduleCancel(this, delete, pass.getSerialNumber());
        } else {
            String serialNumber = pass.getSerialNumber();
            pass.setReminderState(4);
            pass.saveSilently();
            processDelete(serialNumber);
        }
    }

    /**
     * Clears the phone notification, puts a shared notification at this pass's wear data path
     * through WearDataService, and tells the widget to update.
     */
    private void processDelete(String serialNumber) {
        new MbpReminderNotification(this, serialNumber).dismiss();
        String path = WearEvents.Data.Mbp.getPath(serialNumber);
        WearDataService.put(this, new SharedNotification.Builder()
                .setType(0)
                .setOwner(0)
                .setAction(1)
                .setAssociatedDataPath(path).build());
        AAppMbpWidgetService.notifyWidgetUpdated(this);
    }

    /**
     * Walks every stored pass. Pending passes are posted again. Other passes act on their saved
     * state: 0 and 1 reschedule the reminder, 2 shows the notification again, 3 posts again, and
     * any other state, such as 4, is skipped.
     */
    private void processRefresh() {
        Set<String> needsUpdate = getNeedsUpdateList(this);
        for (BoardingPass pass : DbUtils.queryForAll(BoardingPass.class)) {
            if (needsUpdate.contains(pass.getSerialNumber())) {
                processPost(pass);
            } else {
                switch (pass.getReminderState()) {
                    case 0:
                    case 1:
                        MbpReminderReceiver.addReminder(this, pass);
                        break;
                    case 2:
                        new MbpReminderNotification(this, pass).show();
                        break;
                    case 3:
                        processPost(pass);
                        break;
                }
            }
        }
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_FILE, MODE_PRIVATE);
    }

    @NonNull
    private static synchronized Set<String> getNeedsUpdateList(Context context) {
        if (sNeedsUpdate == null) {
            Set<String> needsUpdate = getPrefs(context).getStringSet(KEY_NEEDS_UPDATE, null);
            Set<String> set = Collections.newSetFromMap(new ConcurrentHashMap<>(4, .75f, 1));
            if (needsUpdate != null) {
                set.addAll(needsUpdate);
            }
            DebugLog.d(TAG, "loading cached needs update list: %s", AAUtils.toString(set));
            sNeedsUpdate = Collections.synchronizedSet(set);
        }
        return sNeedsUpdate;
    }

    /**
     * Nothing is saved if the set was never loaded; apply writes in the background.
     */
    private static synchronized void saveNeedsUpdateList(Context context) {
        if (sNeedsUpdate != null) {
            DebugLog.d(TAG, "saving needs update list: %s", AAUtils.toString(sNeedsUpdate));
            getPrefs(context).edit().putStringSet(KEY_NEEDS_UPDATE, sNeedsUpdate).apply();
        }
    }
}
