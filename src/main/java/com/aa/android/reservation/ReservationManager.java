/*
 * Keeps stored reservation records in step with flight data fetched from the reservation API and
 * with the user's reservation list. Records are saved and looked up through ReservationDAO under
 * an id built from a record locator plus a first and last name. Full FlightData sits in
 * AACacheManager under a prefixed key built from the same three parts, and each record's
 * reservation detail field holds that key, linking the two. Successful network fetches cache the
 * response, save it through addReservation, clear the dirty flag and queue a push sync job.
 * Deletions and the expiry sweep send events so list listeners see the change.
 */
package com.aa.android.reservation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.cache.ReservationCache;
import com.aa.android.eventbus.ReservationEvents;
import com.aa.android.model.AAError;
import com.aa.android.model.database.Reservation;
import com.aa.android.model.push.PushRegistration;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.ReservationList;
import com.aa.android.model.reservation.ReservationListEntry;
import com.aa.android.model.reservation.ReservationSource;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.ReservationApiMws;
import com.aa.android.network.api.ReservationListApi;
import com.aa.android.network.cache.AACacheManager;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.network.model.reservation.StatusEvent;
import com.aa.android.network.util.AANetworkUtils;
import com.aa.android.reservation.listeners.DataListener;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.EventsUtils;
import com.aa.android.util.JobIntentServiceHelper;
import com.aa.android.util.ReservationUtils;
import com.aa.android.util.dao.ReservationDAO;
import com.aa.android.util.intent.Extras;
import com.aa.android.util.intent.IntentFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class ReservationManager {

    /**
     * Tag for DebugLog output from this class.
     */
    private static final String TAG = ReservationManager.class.getSimpleName();
    /**
     * Prefix of every FlightData cache key built by getReservationCacheKey(String, String,
     * String).
     */
    private static final String RESERVATION_CACHE_PREFIX = "CACHE:RESERVATION:";
    /**
     * Pattern used in addReservation to parse the first segment's departure date string before it
     * is stored as ISO 8601.
     */
    private static final String SEGMENT_DATE_FORMAT = "EEE, MMM d, YYYY";
    /**
     * Created lazily by getInstance; the constructor is public as well, so other instances can
     * exist, each with its own API client.
     */
    private static ReservationManager instance;

    /**
     * API client used both for cache-allowing requests (get) and for network-only requests
     * (networkOnly).
     */
    private ReservationApiMws mReservationApiMws;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ReservationManager getInstance() {
        if (instance == null) {
            instance = new ReservationManager();
        }
        return instance;
    }

    public ReservationManager() {
        mReservationApiMws = new ReservationApiMws();
    }

    /**
     * Replaces the reservation-list records with the given list's entries. Existing
     * RESERVATION_LIST records are deleted first, then each entry is loaded or created under an id
     * from its PNR and the current user's names, filled from the entry and saved.
     */
    public void addReservations(ReservationList reservationList, ReservationOrigin reservationOrigin) {
        AAUser currentUser = AAUser.getCurrentUser();

        // This runs before the loop, so the lookup below can only find records that survived the
        // deletion, such as a guest record with the same id, which is then overwritten and given
        // the passed origin.
        deleteReservationsFromReservationListOrigin();

        for (ReservationListEntry entry : reservationList.getFlights()) {
            // The id always uses the current user's names, not the traveler names carried by the
            // entry.
            Reservation reservation = ReservationDAO.getReservation(Reservation.generateId(entry.getPnr(),
                    currentUser.getFirstName(), currentUser.getLastName()));

            if (reservation == null) {
                reservation = new Reservation(currentUser.getFirstName(),
                        currentUser.getLastName(),
                        entry.getPnr());
            }

            reservation.setRecordLocator(entry.getPnr());
            reservation.setReservationSource(ReservationSource.toInt(entry.getReservationSource()));
            // The added date is reset to now on every save, even for a record that already
            // existed.
            reservation.setDateAdded(new Date());
            reservation.setTitle(entry.getTitle());

            reservation.setEligibleForNotificationRegistration(entry.isEligibleForNotificationRegistration());
            reservation.setAttemptToShowSeatsBeforeCheckin(entry.shouldAttemptToShowSeatsBeforeCheckin());

            reservation.setLastTravelDate(entry.getLastTravelDate() == null ? null : entry.getLastTravelDate());
            reservation.setReservationOrigin(reservationOrigin.toString());
            reservation.setWasUserLoggedIn(currentUser.isLoggedIn());
            // Stored as an ISO 8601 string, or null when the entry has no flight date.
            reservation.setFlightDate(entry.getFlightDate() == null ? null : entry.getFlightDate().toISO8601());
            reservation.setNextReservation(entry.isNextReservation());
            reservation.setReservationStatus(entry.getReservationStatus());

            // Key built from the current user's names rather than from the requester traveler's
            // names stored below.
            String reservationCacheKey = getReservationCacheKey(entry.getPnr(), currentUser);
            // When the entry carries full flight data it is cached and the record is linked to it
            // through the detail key.
            if (entry.getReservation() != null) {
                AACacheManager.put(entry.getReservation(), reservationCacheKey);

                TravelerData requesterTraveler = entry.getReservation().getRequesterTraveler();
                reservation.setRequestedPassengerFirstName(requesterTraveler.getFirstName());
                reservation.setRequestedPassengerLastName(requesterTraveler.getLastName());
                reservation.setReservationDetail(reservationCacheKey);
            } else {
                // A null detail marks the record as unlinked; shouldBeCleanedUp never deletes such
                // a record.
                reservation.setReservationDetail(null);
            }

            ReservationDAO.saveReservation(reservation);
        }
    }

    /**
     * For non-guest origins it first tries the id built from the current user's names, then falls
     * back to the passed names. Example: a logged-in user FIRST LAST adding a PNR for passenger
     * OTHER NAME checks generateId(pnr, "FIRST", "LAST") and, if absent, generateId(pnr, "OTHER",
     * "NAME"); a guest origin skips the first lookup.
     */
    private Reservation getReservation(AAUser currentUser, String firstName, String lastName, String pnr, ReservationOrigin reservationOrigin) {
        Reservation currentReservation = null;
        if (!reservationOrigin.isGuest()) {
            currentReservation = ReservationDAO.getReservation(Reservation.generateId(pnr, currentUser.getFirstName(), currentUser.getLastName()));
        }
        if (currentReservation == null){
            String id = Reservation.generateId(pnr,firstName,lastName);
            DebugLog.d(TAG,"in ReservationManager.getReservation()- checking database for:" + id);
            currentReservation = ReservationDAO.getReservation(id);
        }
        return currentReservation;
    }

    /**
     * Returns null without saving when the flight data is expired; otherwise loads or creates the
     * record, fills it from flightData, sends an add event, saves it, pushes a list update event
     * and returns the record.
     */
    public Reservation addReservation(String firstName, String lastName, FlightData flightData, ReservationOrigin reservationOrigin) {

        if(reservationOrigin.isGuest()){
            DebugLog.d(TAG,"in addReservation:Guest");
        }else{
            DebugLog.d(TAG,"in addReservation:Not Guest");
        }
        //Don't save the reservation if it is expired.
        if (BusinessUtils.isReservationExpired(flightData)) {
            // Nothing is saved or announced for expired data; callers in this class pass this null
            // on to setDirtyFlagAsync, which ignores it.
            return null;
        }

        AAUser currentUser = AAUser.getCurrentUser();

        Reservation currentReservation = getReservation(currentUser, firstName, lastName, flightData.getPnr(), reservationOrigin);


        if (currentReservation == null) {
            DebugLog.d(TAG,"Couldn't find res, creating new one");
            // Only a newly created record takes the passed origin; an existing record keeps its
            // stored origin except in the case below.
            currentReservation = new Reservation(firstName, lastName, flightData.getPnr());
            currentReservation.setReservationOrigin(reservationOrigin.toString());
        } else {
            DebugLog.d(TAG,"found res:" + currentReservation.getId());
            // If the existing reservation came from a login then this should, too.
            if(!currentReservation.isGuest() && reservationOrigin.isGuest()) {
                currentReservation.setReservationOrigin(ReservationOrigin.RESERVATION_LIST.toString());
            }
        }

        // Key uses the requester traveler's names from flightData, which can differ from the
        // firstName and lastName used for the record id.
        String reservationCacheKey = getReservationCacheKey(flightData);

        currentReservation.setRecordLocator(flightData.getPnr());
        currentReservation.setReservationSource(ReservationSource.toInt(flightData.getReservationSource()));
        currentReservation.setDateAdded(new Date());
        currentReservation.setTitle(flightData.getTitle());
        currentReservation.setEligibleForNotificationRegistration(flightData.isEligibleForNotificationRegistration());
        currentReservation.setAttemptToShowSeatsBeforeCheckin(flightData.shouldAttemptToShowSeatsBeforeCheckin());
        currentReservation.setLastTravelDate(flightData.getLastTravelDate() == null ? null : flightData.getLastTravelDate());
        // flightData must have a requester traveler here, or this call throws.
        currentReservation.setRequestedPassengerFirstName(flightData.getRequesterTraveler().getFirstName());
        currentReservation.setRequestedPassengerLastName(flightData.getRequesterTraveler().getLastName());
        currentReservation.setReservationDetail(reservationCacheKey);
        currentReservation.setWasUserLoggedIn(currentUser.isLoggedIn());
        // Only the first segment is read, so flightData must have at least one segment; its
        // departure date string is parsed with SEGMENT_DATE_FORMAT and stored as ISO 8601, or null
        // when absent.
        currentReservation.setFlightDate(flightData.getSegments().get(0).getDepartDate() != null ? new AADateTime(AADateTimeUtils.parseDate(SEGMENT_DATE_FORMAT, flightData.getSegments().get(0).getDepartDate())).toISO8601() : null);
        // Records saved from a single fetched reservation are never marked as next; only
        // addReservations sets this from a list entry.
        currentReservation.setNextReservation(false);
        currentReservation.setReservationStatus(flightData.getReservationStatus());


        // The add event carries both the record and the flight data and is sent before the record
        // is saved.
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.aa.android.reservation", currentReservation);
        bundle.putParcelable("com.aa.android.flight_data", flightData);
        EventsUtils.get().sendAsyncEvent("com.aa.android.event.add_reservation", bundle);

        ReservationDAO.saveReservation(currentReservation);

        // Sent after the save so the update event follows the stored change.
        ReservationListManager.getInstance().pushReservationListUpdateEvent();

        return currentReservation;
    }

    /**
     * Method to retrieve flight data in cache for the reservation.
     *
     * @param reservation reservation to get flight data for.
     */
    public FlightData getFlightDataFromCache(Reservation reservation) {
        // Uses the requested passenger names, matching the key that
        // getReservationCacheKey(FlightData) builds from the requester traveler.
        return getFlightDataFromCache(reservation.getRecordLocator(), reservation.getRequestedPassengerFirstName(), reservation.getRequestedPassengerLastName());
    }

    /**
     * Method to retrieve flight data in cache for the reservation.
     */
    public FlightData getFlightDataFromCache(String recordLocator, String firstName, String lastName) {
        // Callers in this class treat a null result as meaning no cached copy exists.
        return AACacheManager.get(FlightData.class, getReservationCacheKey(recordLocator, firstName, lastName));
    }

    /**
     * Method to retrieve the list of logged-in reservations that came from reservation list api.
     */
    public List<Reservation> getNetworkReservationList() {
        return ReservationDAO.getReservationsByOrigin(ReservationOrigin.RESERVATION_LIST);
    }

    /**
     * Method to retrieve the list of logged-in reservations and guest reservations.
     */
    public List<Reservation> getReservationList() {
        // List-origin records come first, then guest records appended to the same list, so the
        // DAO's returned list must allow addAll.
        List<Reservation> reservations = ReservationDAO.getReservationsByOrigin(ReservationOrigin.RESERVATION_LIST);
        reservations.addAll(ReservationDAO.getReservationsByOrigin(ReservationOrigin.GUEST));
        return reservations;
    }

    /**
     * deletes expired reservations
     */
    public void update(){
        // Posts the expiry sweep to the background handler and returns at once, so the database
        // and cache reads do not run on the caller's thread.
        AAExecutors.BACKGROUND_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                deleteExpiredReservations();
            }
        });
    }

    /**
     * Removes the logged-in reservations when the user logs out.
     */
    public void notifyUserLogout() {
        // Runs the list-origin deletion on the background handler; the caller does not wait for
        // it.
        AAExecutors.BACKGROUND_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                deleteReservationsFromReservationListOrigin();
            }
        });
    }

    private void deleteReservationsFromReservationListOrigin() {
        // The copy gives an ArrayList for the cast below and a list the loop walks independently
        // of the DAO's result.
        List<Reservation> reservations = new ArrayList<>(getNetworkReservationList());

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("com.aa.android.reservations", (ArrayList<Reservation>) reservations);
        // The event carrying the copied records is sent before their rows are deleted.
        EventsUtils.get().sendAsyncEvent("com.aa.android.event.delete_reservations", bundle);

        for (Reservation reservation : reservations) {
            ReservationDAO.deleteReservation(reservation.getId());
        }

        // The push sync action with type ALL is queued on every call, even when no records were
        // deleted.
        JobIntentServiceHelper.enqueueWork(AALibUtils.get().getContext(), IntentFactory.fromAction("com.aa.android.action.sync_push", new Extras().new ExtraPush(PushRegistration.Type.ALL)));
    }

    private void deleteExpiredReservations() {
        // Set only when a record is deleted, so the list update event fires only on a real change.
        boolean shouldFirePushUpdate = false;

        // Iterates over a copy of all stored records, whatever their origin, while rows are
        // deleted.
        List<Reservation> currentReservations = new ArrayList<>(ReservationDAO.getAllReservations());
        for (Reservation reservation : currentReservations) {
            if (shouldBeCleanedUp(reservation)) {
                // Unlike deleteReservation, no per-record delete event is sent here.
                ReservationDAO.deleteReservation(reservation.getId());
                shouldFirePushUpdate = true;
            }
        }

        // Notify subscribers that data has changed, only if we made a change
        if (shouldFirePushUpdate) {
            ReservationListManager.getInstance().pushReservationListUpdateEvent();
        }
    }

    /**
     * Loads the record only to place it in the delete event, so the event may carry null when
     * nothing was stored. The id is built from the passed names directly, with no current-user
     * fallback, then the row is deleted and a list update is pushed.
     */
    public void deleteReservation(String pnr, String first, String last) {
        Reservation res = getReservation(pnr, first, last);
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.aa.android.reservation", res);
        EventsUtils.get().sendAsyncEvent("com.aa.android.event.delete_reservation", bundle);

        ReservationDAO.deleteReservation(Reservation.generateId(pnr, first, last));
        ReservationListManager.getInstance().pushReservationListUpdateEvent();
    }

    /**
     * Accepts the other Reservation model type and checks every stored record with the same record
     * locator. It returns true only when a record whose requested passenger names exactly equal
     * the given names has its dirty flag set. Example: for a PNR stored for both A B (clean) and C
     * B (dirty), asking for A B gives false.
     */
    public boolean isReservationDirty(com.aa.android.model.Reservation curReservation) {
        // See if the 'dirty' flag is set on a matching stored reservation
        List<Reservation> res = getInstance().getReservation(curReservation.getRecordLocator());

        boolean isDirty = false;

        for (Reservation r : res) {
            // equals is case-sensitive, and each matching record must have a non-null requested
            // passenger first and last name.
            if (r.getRequestedPassengerFirstName().equals(curReservation.getFirstName()) &&
                    r.getRequestedPassengerLastName().equals(curReservation.getLastName())) {
                if (r.isDirty()) {
                    isDirty = true;
                    break;
                }
            }
        }
        return isDirty;
    }


    /**
     * The reservationId argument is used as the record locator when building the id.
     */
    public Reservation getReservation(String reservationId, String firstName, String lastName) {
        return ReservationDAO.getReservation(Reservation.generateId(reservationId, firstName, lastName));
    }

    /**
     * Will return a list of stored reservations that have the given record locator.
     */
    public List<Reservation> getReservation(final String recordLocator){
        return ReservationDAO.getReservationsWithPNR(recordLocator);
    }

    /**
     * Posts setDirtyFlag to the background handler; the flag is not yet changed when this returns.
     */
    public void setDirtyFlagAsync(final String recordLocator, final boolean dirty) {
        Runnable setDirtyAsync = new Runnable() {
            @Override
            public void run() {
                setDirtyFlag(recordLocator, dirty);
            }
        };
        AAExecutors.BACKGROUND_HANDLER.post(setDirtyAsync);
    }

    /**
     * Sets the flag on every stored record with this locator whatever its names, saving each one
     * separately.
     */
    public void setDirtyFlag(String recordLocator, boolean dirty) {
        List<Reservation> reservations = ReservationDAO.getReservationsWithPNR(recordLocator);
        for (Reservation r : reservations) {
            DebugLog.d(TAG,"SetDirtyFlag for" + r.getId());
            r.setIsDirty(dirty);
            ReservationDAO.saveReservation(r);
        }
    }

    /**
     * Background-handler variant for a single record; a null reservation is passed through and
     * ignored by setDirtyFlag.
     */
    public void setDirtyFlagAsync(final Reservation reservation, final boolean isDirty) {
        Runnable setDirtyAsync = new Runnable() {
            @Override
            public void run() {
                setDirtyFlag(reservation, isDirty);
            }
        };
        AAExecutors.BACKGROUND_HANDLER.post(setDirtyAsync);
    }

    public void setDirtyFlag(Reservation reservation, boolean dirty) {
        // Null is skipped, which covers addReservation returning null for expired data.
        if (reservation != null) {
            DebugLog.d(TAG,"SetDirtyFlag for" + reservation.getId());
            reservation.setIsDirty(dirty);
            ReservationDAO.saveReservation(reservation);
        }
    }

    /**
     * Rules for the expiry sweep. A record with no detail key is kept. If cached flight data
     * exists, the record goes only when that data is expired. Without cached data, only a guest
     * record whose last travel date plus one day is in the past is removed; a logged-in record
     * without cached data is always kept.
     */
    private boolean shouldBeCleanedUp(Reservation reservation) {
        String detailCacheKey = reservation.getReservationDetail();

        if (detailCacheKey == null) {
            // Unlinked reservation
            return false;
        }

        // Check if cache is still around
        FlightData cachedFlightData = AACacheManager.get(FlightData.class, detailCacheKey);
        if (cachedFlightData != null) {
            return BusinessUtils.isReservationExpired(cachedFlightData);
        } else {
            AADateTime lastTravelDate = reservation.getLastTravelDate();

            if (lastTravelDate != null) {
                // One day of grace: a guest record whose last travel was two days ago is removed,
                // while one whose last travel was twelve hours ago is kept.
                DateTime date = lastTravelDate.getDateTime().plusDays(1);

                if (reservation.isGuest() && date.isBeforeNow()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores the data under the key built from its PNR and requester traveler's names.
     */
    public void updateReservationInCache(FlightData data) {
        AACacheManager.put(data, getReservationCacheKey(data));
    }

    /**
     * Method to retrieve a reservation from the network, without consulting the cache.
     * This method allows for an instance of {@link DataListener} to be passed so that the
     * fetched reservation can be broadcasted.
     */
    public void retrieveNetworkOnlyReservation(@NonNull DataListener reservationDataListener, @NonNull String firstName, @NonNull String lastName, @NonNull String recordLocator, @NonNull ReservationOrigin reservationOrigin) {
        DebugLog.d(TAG,"Requested Reservation: Network Only");
        // Passes hardRefresh true, so requestReservation uses networkOnly and always takes its
        // network branch.
        requestReservation(reservationDataListener, firstName, lastName, recordLocator, reservationOrigin, true);
    }

    /**
     * Method to retrieve the reservation from the Reservation Api, allowing a cached response.
     * The result is passed to the listener and posted on the EventBus.
     */
    public void retrieveAllowCacheReservation(@NonNull DataListener reservationDataListener, @NonNull String firstName, @NonNull final String lastName, @NonNull String recordLocator, @NonNull ReservationOrigin reservationOrigin) {
        DebugLog.d(TAG,"Requested Reservation: Cache Allowed (hardrefresh=false)");
        // Passes hardRefresh false, so the API client's get call may answer from cache.
        requestReservation(reservationDataListener, firstName, lastName, recordLocator, reservationOrigin, false);
    }

    /**
     * Method to retrieve a reservation from the API, without any listener passed.
     */
    public void refreshReservation(@NonNull final String firstName, @NonNull final String lastName, @NonNull final String recordLocator, final ReservationOrigin reservationOrigin) throws Exception {
        // Same save path as the network branch of requestReservation, but no listener is notified
        // and no refresh event is posted.
        RxRequestListener<FlightData> listener = new RxRequestListener<FlightData>() {
            @Override
            public void onSuccess(FlightData data) {
                // A null response is ignored, leaving cache and database untouched.
                if (data != null) {
                    // Update cache
                    AACacheManager.put(data, getReservationCacheKey(data));
                    Reservation reservation;
                    // Guest fetches are saved under the requester traveler's names from the
                    // response; other origins use the names passed in.
                    if (reservationOrigin.isGuest()) {
                        TravelerData traveler = data.getRequesterTraveler();
                        DebugLog.d(TAG,"Saving to db as guest after request reservation success");
                        reservation = addReservation(traveler.getFirstName(), traveler.getLastName(), data, reservationOrigin);
                    } else {
                        reservation = addReservation(firstName, lastName, data, reservationOrigin);
                    }

                    // Unset dirty flag
                    ReservationManager.getInstance().setDirtyFlagAsync(reservation, false);

                    JobIntentServiceHelper.enqueueWork(AALibUtils.get().getContext(), IntentFactory.fromAction("com.aa.android.action.sync_push", new Extras().new ExtraPush(PushRegistration.Type.ALL)));
                }
            }
        };
        mReservationApiMws.networkOnly(firstName, lastName, recordLocator, listener);
    }


    /**
     * hardRefresh selects networkOnly or get below. On success the data is treated as fresh when
     * the stored last-updated time shows it came from the network or when hardRefresh is set, and
     * as cached otherwise; both paths then notify the listener and post a refresh event.
     */
    private void requestReservation(final DataListener reservationDataListener, final String firstName, final String lastName, final String recordLocator, final ReservationOrigin reservationOrigin, final boolean hardRefresh) {
        DebugLog.d(TAG,"in requestReservation " + recordLocator + "; hardRefresh=" + hardRefresh);

        // This key is built by ReservationCache and differs from the FlightData cache key built by
        // getReservationCacheKey.
        final String lastUpdatedTimeCacheKey = ReservationCache.INSTANCE.getCacheKey(firstName, lastName, recordLocator);

        RxRequestListener<FlightData> listener = new RxRequestListener<FlightData>() {
            @Override
            public void onSuccess(FlightData flightData) {
                StatusEvent event;

                // hardRefresh forces this branch whatever the last-updated time says.
                if (AANetworkUtils.didRequestComeFromNetwork(getLastUpdatedTime(lastUpdatedTimeCacheKey)) || hardRefresh) {
                    // Coming from network.
                    event = StatusEvent.FINISHED;

                    // Cached before saving so the saved record's detail key resolves to this data.
                    AACacheManager.put(flightData, getReservationCacheKey(flightData));

                    Reservation reservation;
                    if (reservationOrigin.isGuest()) {
                        TravelerData traveler = flightData.getRequesterTraveler();
                        DebugLog.d(TAG,"Saving to db as guest after request reservation success");
                        reservation = addReservation(traveler.getFirstName(), traveler.getLastName(), flightData, reservationOrigin);
                    } else {
                        reservation = addReservation(firstName, lastName, flightData, reservationOrigin);
                    }

                    // Unset dirty flag
                    ReservationManager.getInstance().setDirtyFlagAsync(reservation, false);

                    JobIntentServiceHelper.enqueueWork(AALibUtils.get().getContext(), IntentFactory.fromAction("com.aa.android.action.sync_push", new Extras().new ExtraPush(PushRegistration.Type.ALL)));
                } else {
                    // Coming from cache
                    event = StatusEvent.FINISHED_FROM_CACHE;

                    // A copy already in AACacheManager takes the place of the delivered data;
                    // nothing is saved to the database and the dirty flag is left as it was.
                    FlightData cachedFlightData = AACacheManager.get(FlightData.class, getReservationCacheKey(flightData));
                    if (cachedFlightData != null) {
                        flightData = cachedFlightData;
                    } else {
                        // No cached copy yet, store the received data
                        AACacheManager.put(flightData, getReservationCacheKey(flightData));
                    }
                }

                // The listener receives the status and data first, then the refresh event goes out
                // on the EventBus, in both branches.
                reservationDataListener.onDataSuccess(event, flightData);
                pushReservationUpdate(flightData);
            }

            @Override
            public void onLoginRequired(AAError error) {
                //TODO: Implement
            }

            @Override
            public void onAARequestFailure(AAError error) {
                // Failures only reach the listener; cache and database are not touched.
                reservationDataListener.onError(error);
            }
        };

        if(hardRefresh){
            mReservationApiMws.networkOnly(firstName, lastName, recordLocator, listener);
        }else{
            mReservationApiMws.get(firstName, lastName, recordLocator, listener);
        }
    }

    /**
     * Resets reservations from login. Should only be called when we determine a logout has occurred.
     */
    public void resetLoggedInReservations() {
        // Posts the deletion to the main handler, whereas notifyUserLogout uses the background
        // handler.
        AAExecutors.MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                deleteReservationsFromReservationListOrigin();
            }
        });
    }

    private Long getLastUpdatedTime(final String cacheKey) {
        // Reads the last-updated time through the reservation bridge; the boxed Long can be null.
        return ReservationUtils.getInstance().getReservationBridge().getLastUpdatedTime(cacheKey);
    }

    public static String getReservationCacheKey(String lookupId, AAUser currentUser) {
        return getReservationCacheKey(lookupId, currentUser.getFirstName(), currentUser.getLastName());
    }

    public static String getReservationCacheKey(FlightData flightData) {
        return getReservationCacheKey(flightData.getPnr(), flightData.getRequesterTraveler().getFirstName(), flightData.getRequesterTraveler().getLastName());
    }

    /**
     * Generates a unique cache key based on reservation criteria.
     */
    public static String getReservationCacheKey(String pnr, String firstName, String lastName) {
        // Concatenates the parts with no separator, e.g. PNR "ABC123" with names "FIRST" and
        // "LAST" gives "CACHE:RESERVATION:ABC123FIRSTLAST".
        return RESERVATION_CACHE_PREFIX + pnr +
                firstName +
                lastName;
    }

    /**
     * Pushes an update on an EventBus.
     */
    public void pushReservationUpdate(FlightData flightData) {
        // Posted on the default EventBus for any subscriber to ReservationRefreshEvent.
        EventBus.getDefault().post(new ReservationEvents.ReservationRefreshEvent(flightData));
    }

    /**
     * Retrieve reservations from the memory cache. The contents of the return value will not be
     * refreshed if we fetch new data.
     */
    @Nullable
    public static ReservationList peekReservations(AAUser user) {
        // Reads only the in-memory cache, keyed by the user's AA number, and triggers no request.
        return AASpicyManager.peekDataInMemoryCache(ReservationList.class, ReservationListApi.getCacheKey(user.getAANumber()));
    }

    /**
     * Retrieve the next reservations from the memory cache. The contents of the return value
     * will not be refreshed if we fetch new data.
     */
    @NonNull
    public static List<FlightData> peekNextReservations(AAUser user) {
        ReservationList reservations = peekReservations(user);
        if (reservations != null) {
            return reservations.getNextReservations();
        }
        // Returns an empty list instead of null when no list is cached.
        return Collections.emptyList();
    }

    /**
     * Method to get the date from the most relevant segment.
     * It returns either flight date from reservation list or best departure date from fetched
     * {@link FlightData} if any.
     */
    public AADateTime getDateFromMostRelevantSegment(Reservation reservation) {
        FlightData flightData = ReservationManager.getInstance().getFlightDataFromCache(reservation);
        AADateTime flightDate = reservation.getFlightDate() == null ? null : AADateTime.fromISO8601(reservation.getFlightDate());
        // Prefers the best departure date of the most relevant segment in cached flight data;
        // without it falls back to the stored ISO 8601 flight date, or null when that is also
        // absent.
        return flightData == null ? flightDate : BusinessUtils.mostRelevantSegment(flightData).getBestDepartureDate();
    }
}
