/*
 * Keeps the reservation list in step with the server and the local store through a lazily created
 * singleton. requestReservationList fetches the user's list through ReservationListApi, caches it,
 * stores it through ReservationManager, and then either reports the list at once or calls
 * updateReservations. updateReservations refreshes each reservation on the network executor. A
 * loading counter and a pass number, guarded by this object's lock, decide when every
 * per-reservation request has reported back, so that reservationListDataListener gets one FINISHED
 * event. getReservationList rebuilds the list from the database on each call and also refreshes
 * the count and the snapshot that getLastReservationList reads.
 */
package com.aa.android.reservation;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.eventbus.ReservationEvents;
import com.aa.android.model.AAError;
import com.aa.android.model.Reservation;
import com.aa.android.model.ReservationList;
import com.aa.android.model.push.PushRegistration;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.ReservationListApi;
import com.aa.android.network.cache.AACacheManager;
import com.aa.android.network.listeners.DefaultRequestListener;
import com.aa.android.network.model.reservation.StatusEvent;
import com.aa.android.network.util.AANetworkUtils;
import com.aa.android.reservation.listeners.DataListener;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.JobIntentServiceHelper;
import com.aa.android.util.ReservationUtils;
import com.aa.android.util.intent.Extras;
import com.aa.android.util.intent.IntentFactory;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

public class ReservationListManager {
    private static final String TAG = "ReservationListManager";
    private static final String RESERVATION_LIST_CACHE_KEY_PREFIX = "CACHE:RESERVATIONLIST:";
    private static ReservationListManager instance;
    /**
     * Receives the FINISHED event when loading completes. Each retrieve or request call overwrites
     * it, so only the most recent caller is notified.
     */
    private DataListener<ReservationList> reservationListDataListener;
    /**
     * Set by each getReservationList call. It stays 0 until the list is first built.
     */
    private int reservationCount = 0;
    /**
     * Unsorted copy of the models built by the last getReservationList call. It is null before the
     * first build and after logout.
     */
    private List<Reservation> lastReservationList = null;

    /**
     * Creates the instance on first use without locking and returns the same object after that.
     */
    public static ReservationListManager getInstance() {
        if (instance == null) {
            instance = new ReservationListManager();
        }
        return instance;
    }

    /**
     * The third flag is read only when the second is true. With the second false, this call and
     * the one that skips per-reservation updates behave alike: they refresh the list from the
     * network and report it at once.
     */
    public void retrieveNetworkOnlyReservationList(DataListener dataListener, AAUser user) {
        requestReservationList(dataListener, user, true, false, true);
    }

    /**
     * Since networkOnly is true, the travel cue reservation is marked dirty before
     * updateReservations runs. That reservation is then fetched from the network and the others
     * may come from cache.
     */
    public void retrieveNetworkOnlyReservationListAndTravelCueReservation(DataListener dataListener, AAUser user) {
        requestReservationList(dataListener, user, true, true, false);
    }

    public void retrieveNetworkOnlyReservationListWithoutUpdatingEachReservation(DataListener dataListener, AAUser user) {
        requestReservationList(dataListener, user, true, false, false);
    }

    public void retrieveAllowCacheReservationList(DataListener dataListener, AAUser user) {
        requestReservationList(dataListener, user, false, true, false);
    }

    /**
     * Skips the list request and refreshes the reservations already stored. Clean reservations may
     * be served from cache.
     */
    public void retrieveGuestOnlyReservationListAllowCacheWithin72Hours(DataListener reservationListDataListener) {
        this.reservationListDataListener = reservationListDataListener;
        updateReservations(reservationListDataListener, false);
    }

    public void retrieveGuestOnlyReservationListNetworkOnlyWithin72Hours(DataListener reservationListDataListener) {
        this.reservationListDataListener = reservationListDataListener;
        // Marking near-term reservations dirty first makes updateReservations fetch those from the
        // network.
        setReservationsWithin72HoursDirty();
        updateReservations(reservationListDataListener, false);
    }

    private String getReservationListCacheKey() {
        // The key is per user: it appends the current user's AA number to the prefix.
        return RESERVATION_LIST_CACHE_KEY_PREFIX + AAUser.getCurrentUser().getAANumber();
    }

    /**
     * Guest reservations are always included. Reservations that came from the user's list are
     * included only while the current user is logged in. For example, after logout only guest
     * entries remain.
     */
    public ReservationList getReservationList() {
        final List<com.aa.android.model.database.Reservation> databaseReservations = ReservationManager.getInstance().getReservationList();
        final List<Reservation> listOfReservationModels = new LinkedList<Reservation>();
        final boolean currentUserIsNotLoggedIn = !AAUser.getCurrentUser().isLoggedIn();
        for (final com.aa.android.model.database.Reservation reservation : databaseReservations) {
            final boolean isGuestReservation = reservation.getReservationOrigin().equals(ReservationOrigin.GUEST.toString());
            if (isGuestReservation || !currentUserIsNotLoggedIn) {
                final Reservation.Source source;
                if (!isGuestReservation) {
                    source = Reservation.Source.RESERVATION_LIST;
                } else {
                    source = Reservation.Source.GUEST;
                }
                final Reservation networkReservation = new Reservation(ReservationManager.getInstance().getDateFromMostRelevantSegment(reservation),
                        reservation.getTitle(), reservation.getRecordLocator(), reservation.getRequestedPassengerFirstName(),
                        reservation.getRequestedPassengerLastName(), ReservationManager.getInstance().getFlightDataFromCache(reservation), source, reservation.getReservationStatus());
                listOfReservationModels.add(networkReservation);
            }
        }
        // A new list is assigned rather than cleared in place, so a reader holding the old list is
        // unaffected.
        lastReservationList = new LinkedList<>();
        lastReservationList.addAll(listOfReservationModels);

        final ReservationList rList = new ReservationList(listOfReservationModels);
        rList.sort();
        reservationCount = rList.getCount();
        return rList;
    }

    /**
     * Number of per-reservation requests still outstanding in the current pass. It can fall below
     * zero when callbacks arrive after a forced finish.
     */
    private volatile int reservationsLoading = 0;
    /**
     * Incremented on each loading start, so callbacks from an earlier pass can be told apart and
     * ignored.
     */
    private int loadingPass = 0;

    /**
     * A count of zero would never be decremented to zero by callbacks, so completion is forced at
     * once. The STALE_REFRESHING event goes to the listener passed in, while FINISHED goes to the
     * field.
     */
    public synchronized void reservationsLoadingStart(DataListener dataListener, int count) {
        dataListener.onDataSuccess(StatusEvent.STALE_REFRESHING, null);
        loadingPass++;
        reservationsLoading = count;
        if (reservationsLoading == 0) {
            reservationLoadingComplete(true);
        }
    }

    /**
     * Example with three reservations: the counter goes 3, 2, 1, 0 and fires FINISHED on the third
     * call. A forced call sets it to 0 straight away, and later calls drive it negative without
     * firing again.
     */
    public synchronized void reservationLoadingComplete(boolean forced) {
        reservationsLoading--;
        if (forced) {
            reservationsLoading = 0;
        }
        if (reservationsLoading == 0) {
            reservationListDataListener.onDataSuccess(StatusEvent.FINISHED, getReservationList());
        }
        DebugLog.d(TAG, "Reservations Loading: " + reservationsLoading);
    }

    /**
     * Stops callbacks from an earlier pass from decrementing the counter of a newer one.
     */
    private synchronized void reservationLoadingComplete(boolean forced, int pass) {
        if (pass == loadingPass) {
            reservationLoadingComplete(forced);
        }
    }

    public void updateReservations(DataListener dataListener, boolean networkOnly) {
        AAExecutors.NETWORK_EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                // The list is read before the pass starts, so the count passed to the start call
                // matches the requests issued below.
                final ReservationList reservationList = ReservationListManager.getInstance().getReservationList();
                final int pass;
                // Starting the pass and reading loadingPass under one lock keeps another start
                // from slipping in between and handing these callbacks the wrong pass.
                synchronized (ReservationListManager.this) {
                    reservationsLoadingStart(dataListener, reservationList.getCount());
                    pass = loadingPass;
                }
                for (final Reservation reservation : reservationList.getReservationList()) {
                    final DataListener<FlightData> flightDataDataListener = new DataListener<FlightData>() {

                        @Override
                        public void onDataSuccess(StatusEvent event, FlightData model) {
                            if (event.isFinished()) {
                                // don't reset count until we have completed looping through all reservations
                                reservationLoadingComplete(false, pass);
                            }
                        }

                        @Override
                        public void onLoginRequired() {
                            // Login failure ends the whole pass at once, because the remaining
                            // requests are not waited for.
                            dataListener.onLoginRequired();
                            reservationLoadingComplete(true, pass);
                        }

                        @Override
                        public void onError(AAError error) {
                            // An error still counts as a finished reservation, so one failure does
                            // not block the FINISHED event.
                            reservationLoadingComplete(false, pass);
                        }

                        @Override
                        public AASpicyManager getSpicyManager() {
                            return dataListener.getSpicyManager();
                        }
                    };
                    // Dirty reservations, or all of them when networkOnly is true, bypass the
                    // cache.
                    if (ReservationManager.getInstance().isReservationDirty(reservation) || networkOnly) {
                        ReservationManager.getInstance().retrieveNetworkOnlyReservation(flightDataDataListener, reservation.getFirstName(),
                                reservation.getLastName(), reservation.getRecordLocator(), reservation.getReservationSource());
                    } else {
                        ReservationManager.getInstance().retrieveAllowCacheReservation(flightDataDataListener, reservation.getFirstName(),
                                reservation.getLastName(), reservation.getRecordLocator(), reservation.getReservationSource());
                    }
                    // Posts a refresh event after each request is issued, so the list is rebuilt
                    // and broadcast once per reservation.
                    pushReservationListUpdateEvent();
                }
            }
        });
    }

    public void requestReservationList(final DataListener<ReservationList> dataListener, AAUser user, boolean networkOnly, final boolean doGetReservations,
            final boolean alsoDoAllForceHardRefreshReservations) {
        reservationListDataListener = dataListener;
        final AASpicyManager spicyManager = dataListener.getSpicyManager();
        final ReservationListApi api = networkOnly ? ReservationListApi.createNetworkOnlyApi(user) : ReservationListApi.createAllowCacheApi(user);
        api.execute(spicyManager, new DefaultRequestListener<com.aa.android.model.reservation.ReservationList>() {


            @Override
            public void onAARequestFailure(AAError error) {
                dataListener.onError(error);
            }

            @Override
            public void onAARequestSuccess(com.aa.android.model.reservation.ReservationList reservationList) {
                // The cached copy is what later progress updates check to choose STALE_REFRESHING
                // over IN_PROGRESS.
                AACacheManager.put(reservationList, getReservationListCacheKey());
                // Stored reservations and push registrations are updated only for data that came
                // from the network, or for a network-only call. A cache hit that is not
                // network-only leaves them alone.
                if (AANetworkUtils.didRequestComeFromNetwork(getLastUpdatedTime()) || networkOnly) {
                    ReservationManager.getInstance().addReservations(reservationList, ReservationOrigin.RESERVATION_LIST);
                    JobIntentServiceHelper.enqueueWork(AALibUtils.get().getContext(),
                            IntentFactory.fromAction("com.aa.android.action.sync_push",
                            (new Extras()).new ExtraPush(PushRegistration.Type.ALL)));
                }
                if (networkOnly) {
                    // This must run before updateReservations below so the travel cue reservation
                    // is treated as dirty in that pass.
                    setTravelCueReservationDirty();
                }
                if (doGetReservations) {
                    updateReservations(dataListener, alsoDoAllForceHardRefreshReservations);
                } else {
                    pushReservationListUpdateEvent();
                    dataListener.onDataSuccess(StatusEvent.FINISHED, getReservationList());
                }
                // This runs on both branches, so the non-updating branch posts the refresh event
                // twice.
                pushReservationListUpdateEvent();
            }

            @Override
            public void onAALoginRequired(AAError error) {
                dataListener.onLoginRequired();
            }

            @Override
            public void onAARequestProgressUpdate(StatusEvent percent) {
                // Progress values other than IN_PROGRESS are ignored.
                if (percent.equals(StatusEvent.IN_PROGRESS)) {
                    final StatusEvent progress;
                    if (AACacheManager.get(com.aa.android.model.reservation.ReservationList.class, getReservationListCacheKey()) != null) {
                        progress = StatusEvent.STALE_REFRESHING;
                    } else {
                        progress = percent;
                    }
                    dataListener.onDataSuccess(progress, getReservationList());
                }
            }
        });
    }

    /**
     * If the list has no travel cue reservation, nothing is marked.
     */
    private void setTravelCueReservationDirty() {
        Reservation tcr = null;
        ReservationList rList = getInstance().getReservationList();
        tcr = rList.getTravelCueReservation();
        if (tcr != null) {
            ReservationManager.getInstance().setDirtyFlag(tcr.getRecordLocator(), true);
        }
    }

    private void setReservationsWithin72HoursDirty() {
        ReservationList rList = getInstance().getReservationList();
        for (Reservation r : rList.getReservationList()) {
            DateTime t = AADateTimeUtils.now().minusHours(24);
            // Any reservation with flight data passes this outer test. A reservation is marked
            // only when it has flight data that BusinessUtils judges to be within 72 hours, and a
            // date 24 or more hours in the past is not enough on its own.
            if ((r.getDate() != null && t.compareTo(r.getDate().getDateTime()) >= 0) || (r.getFlightData() != null)) {
                if ((r.getFlightData() != null && BusinessUtils.isReservationWithin72Hours(r.getFlightData()))) {
                    ReservationManager.getInstance().setDirtyFlag(r.getRecordLocator(), true);
                }
            }
        }
    }

    /**
     * Rebuilding the list here also updates the count and the snapshot as a side effect.
     */
    public void pushReservationListUpdateEvent() {
        ReservationList reservationList = ReservationListManager.getInstance().getReservationList();
        EventBus.getDefault().post(new ReservationEvents.ReservationListRefreshEvent(reservationList));
    }

    /**
     * Reads the timestamp under the API's own cache key, not under the key used for AACacheManager
     * above. didRequestComeFromNetwork compares against this timestamp.
     */
    private Long getLastUpdatedTime() {
        final String cacheKey = ReservationListApi.getCacheKey(AAUser.getCurrentUser());
        return ReservationUtils.getInstance().getReservationBridge().getLastUpdatedTime(cacheKey);
    }

    public int getReservationCount() {
        return reservationCount;
    }

    /**
     * Reads only the snapshot and never the database. It returns a sorted copy with null entries
     * removed, or an empty list when there is no snapshot.
     */
    public ReservationList getLastReservationList() {
        if (lastReservationList != null) {
            final LinkedList<Reservation> weakList = new LinkedList<Reservation>();
            weakList.addAll(lastReservationList);
            weakList.removeAll(Collections.singleton(null));
            final ReservationList reservationList = new ReservationList(weakList);
            reservationList.sort();
            return reservationList;
        } else {
            return new ReservationList(Collections.<Reservation>emptyList());
        }
    }

    public void notifyUserLogout() {
        // Only the snapshot is cleared; reservationCount keeps its last value until
        // getReservationList runs again.
        lastReservationList = null;
    }
}
