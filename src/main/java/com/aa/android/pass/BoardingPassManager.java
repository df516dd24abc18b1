/*
 * Keeps one process-wide copy of the phone's boarding passes on the watch and pushes each change
 * to screens. init stores the application context, which the first addListener uses to read every
 * stored pass once; later updates and deletions come through handleDataEvent. Both paths end in
 * put or remove, which change the map and the pending pass under the map's lock, then post a
 * sorted snapshot to the listeners. init must therefore run before the first addListener.
 */
package com.aa.android.pass;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.aa.android.util.Logger;
import com.aa.android.wear.events.WearEvents;
import com.aa.android.wear.model.SharedBoardingPass;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.wearable.DataClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import torvolix.SharedData;
import torvolix.SharedDataEvent;
import torvolix.WearHandler;

/**
 * The watch's boarding passes: the passes the phone keeps in the data layer (one item per pass,
 * under the "/mbp" prefix), held by serial number. A pass that arrives while the watch did not
 * hold it becomes the pending pass, which the pass list opens once. Listeners are told of every
 * change on the main thread.
 */
public final class BoardingPassManager implements WearHandler {
    private static final String TAG = BoardingPassManager.class.getSimpleName();
    /**
     * Created when the class loads, so all callers share one map, one pending pass and one
     * listener list.
     */
    private static final BoardingPassManager INSTANCE = new BoardingPassManager();

    /**
     * Keyed by serial number, so an item whose serial is already held replaces the old pass. This
     * map's monitor also guards pendingBoardingPass.
     */
    private final Map<String, SharedBoardingPass> boardingPasses = new LinkedHashMap<>();
    /**
     * Copy-on-write lets notifyListeners iterate while listeners are added or removed, even from
     * inside a callback.
     */
    private final List<BoardingPassListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SharedBoardingPass pendingBoardingPass;
    private Context context;
    /**
     * Set by the first addListener, so the data layer is read once per process and a failed read
     * is not retried.
     */
    private boolean loaded;

    private BoardingPassManager() {
    }

    public static BoardingPassManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context; the passes the data layer already holds are read when the
     * first screen starts listening. Later changes come through {@link #handleDataEvent}.
     */
    public void init(final Context context) {
        // The application context outlives any Activity, so the singleton holds none.
        this.context = context.getApplicationContext();
    }

    private void loadBoardingPasses() {
        final Uri uri = new Uri.Builder().scheme(PutDataRequest.WEAR_URI_SCHEME)
                .path(WearEvents.Data.Mbp.getPathPrefix()).build();
        // Task listeners added without an executor run on the main thread, so the stored passes
        // arrive after addListener has returned.
        Wearable.getDataClient(context).getDataItems(uri, DataClient.FILTER_PREFIX)
                .addOnSuccessListener(new OnSuccessListener<DataItemBuffer>() {
                    @Override
                    public void onSuccess(final DataItemBuffer items) {
                        try {
                            for (DataItem item : items) {
                                final SharedBoardingPass boardingPass = SharedData.fromBytes(item.getData(), SharedBoardingPass.class.getClassLoader());
                                if (boardingPass != null) {
                                    // False means passes stored before this read never become
                                    // pending. Each item posts its own notification.
                                    put(boardingPass, false);
                                }
                            }
                        } finally {
                            // Released in finally, so the buffer is freed even if decoding a pass
                            // throws.
                            items.release();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(final Exception e) {
                        Logger.warn(TAG, "could not read the boarding passes", e);
                    }
                });
    }

    /**
     * The passes held now, in boarding pass order.
     */
    public List<SharedBoardingPass> getBoardingPasses() {
        final List<SharedBoardingPass> list;
        synchronized (boardingPasses) {
            // Only the copy is made under the lock; each call returns a new, sorted list.
            list = new ArrayList<>(boardingPasses.values());
        }
        Collections.sort(list);
        return list;
    }

    /**
     * The pass that arrived last and was not opened yet; null when there is none. It is handed
     * out once.
     */
    public SharedBoardingPass getPendingBoardingPass() {
        synchronized (boardingPasses) {
            // Reading and clearing under one lock means a pass is handed out at most once.
            final SharedBoardingPass boardingPass = pendingBoardingPass;
            pendingBoardingPass = null;
            return boardingPass;
        }
    }

    public void addListener(final BoardingPassListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // A new listener gets no immediate callback; it reads getBoardingPasses or waits for the
        // next change.
        if (!loaded) {
            loaded = true;
            loadBoardingPasses();
        }
    }

    public void removeListener(final BoardingPassListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean handleDataEvent(final Context context, final GoogleApiClient client, final SharedDataEvent event) {
        if (!WearEvents.Data.Mbp.canHandleEvent(event)) {
            return false;
        }
        if (event.getType() == DataEvent.TYPE_DELETED) {
            // A deletion carries no pass, so the serial comes from the URI; if none is found, the
            // event is still reported as handled.
            final String serialNumber = WearEvents.Data.Mbp.parseSerialNumber(event.getUri());
            if (serialNumber != null) {
                remove(serialNumber);
            }
        } else {
            final SharedBoardingPass boardingPass = event.getSharedData(SharedBoardingPass.class.getClassLoader());
            if (boardingPass != null) {
                put(boardingPass, true);
            }
        }
        return true;
    }

    /**
     * Passes come as data items only.
     */
    @Override
    public boolean handleMessageEvent(final Context context, final GoogleApiClient client, final MessageEvent event) {
        return false;
    }

    private void put(final SharedBoardingPass boardingPass, final boolean arrived) {
        synchronized (boardingPasses) {
            // previous is null only for a new serial. For example, an update to pass A leaves the
            // pending pass alone, while a new pass B becomes pending and replaces an earlier
            // arrival that was never opened.
            final SharedBoardingPass previous = boardingPasses.put(boardingPass.getSerialNumber(), boardingPass);
            if (arrived && previous == null) {
                pendingBoardingPass = boardingPass;
            }
        }
        Logger.debug(TAG, "boarding pass %s", boardingPass.getSerialNumber());
        notifyListeners();
    }

    private void remove(final String serialNumber) {
        synchronized (boardingPasses) {
            // An unknown serial changes nothing and posts no notification.
            if (boardingPasses.remove(serialNumber) == null) {
                return;
            }
            // Clears a pending pass that was just deleted, so it is never handed out.
            if (pendingBoardingPass != null && serialNumber.equals(pendingBoardingPass.getSerialNumber())) {
                pendingBoardingPass = null;
            }
        }
        Logger.debug(TAG, "boarding pass %s removed", serialNumber);
        notifyListeners();
    }

    private void notifyListeners() {
        // Posting runs the callbacks on the main thread, whatever thread changed the map. The list
        // is read when the runnable runs, so quick changes may deliver the same final list twice.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // All listeners in this round share one list instance.
                final List<SharedBoardingPass> list = getBoardingPasses();
                for (BoardingPassListener listener : listeners) {
                    listener.onBoardingPassesChanged(list);
                }
            }
        });
    }
}
