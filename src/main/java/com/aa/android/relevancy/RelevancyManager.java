package com.aa.android.relevancy;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.model.Reservation;
import com.aa.android.model.ReservationList;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.util.ThreadListeners;
import com.brilarel.android.util.ThreadListener;

import java.util.Collection;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

/**
 * The travel cue of the home screen (the member's most relevant trip and segment, with its state)
 * and the flights that a push has reported as boarding.
 */
public final class RelevancyManager {

    /**
     * A segment departing within this time counts as departing inside 24 hours.
     */
    static final long DEPARTING_SOON_MILLIS = TimeUnit.HOURS.toMillis(24);

    private static final RelevancyManager INSTANCE = new RelevancyManager();
    private static final Set<String> sNowBoardingFlights = ConcurrentHashMap.newKeySet();

    private final TravelCueListeners listeners = new TravelCueListeners();
    private final PublishSubject<String> nowBoardingNotifications = PublishSubject.create();
    @NonNull
    private volatile TravelCue currentTravelCue = new TravelCue.Builder().build();

    private RelevancyManager() {
    }

    public static RelevancyManager getInstance() {
        return INSTANCE;
    }

    /**
     * Hears of each new cue on the thread that {@link #getListeningThread()} names.
     */
    public interface TravelCueListener extends ThreadListener {
        void onTravelCueChanged(@NonNull TravelCue travelCue);
    }

    private static final class TravelCueListeners extends ThreadListeners<TravelCueListener> {
        @Override
        protected void publish(@NonNull Object message, @NonNull Collection<TravelCueListener> listeners) {
            for (TravelCueListener listener : listeners) {
                listener.onTravelCueChanged((TravelCue) message);
            }
        }
    }

    public void addTravelCueListener(@NonNull TravelCueListener listener) {
        listeners.add(listener);
    }

    public void removeTravelCueListener(@NonNull TravelCueListener listener) {
        listeners.remove(listener);
    }

    /**
     * The last cue made by {@link #createCurrentTravelCue}; an empty cue (state unknown) before.
     */
    @NonNull
    public TravelCue getCurrentTravelCue() {
        return currentTravelCue;
    }

    /**
     * Emits the key of each flight reported as boarding.
     */
    public Observable<String> observeNowBoardingNotification() {
        return nowBoardingNotifications;
    }

    public static void setFlightNowBoarding(String recordLocator, String flightNumber, String departureAirport) {
        String key = nowBoardingKey(recordLocator, flightNumber, departureAirport);
        sNowBoardingFlights.add(key);
        INSTANCE.nowBoardingNotifications.onNext(key);
    }

    public static boolean isNowBoarding(String recordLocator, String flightNumber, String departureAirport) {
        return sNowBoardingFlights.contains(nowBoardingKey(recordLocator, flightNumber, departureAirport));
    }

    private static String nowBoardingKey(String recordLocator, String flightNumber, String departureAirport) {
        return (recordLocator + "|" + flightNumber + "|" + departureAirport).toUpperCase(Locale.US);
    }

    /**
     * Makes the cue of {@code reservationList}: its travel cue reservation and that trip's next
     * relevant segment, in the state its departure time and status give. The cue becomes the
     * current one and the listeners hear of it.
     */
    @NonNull
    public static TravelCue createCurrentTravelCue(@NonNull Context context, @Nullable ReservationList reservationList) {
        TravelCue.Builder builder = new TravelCue.Builder().setReservationList(reservationList);
        Reservation reservation = reservationList != null ? reservationList.getTravelCueReservation() : null;
        FlightData flightData = reservation != null ? reservation.getFlightData() : null;
        SegmentData segment = flightData != null ? flightData.getNextRelevantSegment() : null;
        if (segment != null) {
            AADateTime departure = segment.getBestDepartureDate();
            builder.setRelevantReservationEntry(reservation)
                    .setRelevantSegment(segment)
                    .setRelevantDate(departure)
                    .setState(stateOf(segment, departure, flightData));
        }
        TravelCue travelCue = builder.build();
        INSTANCE.currentTravelCue = travelCue;
        INSTANCE.listeners.publish(travelCue);
        return travelCue;
    }

    @TravelCue.State
    private static int stateOf(SegmentData segment, AADateTime departure, FlightData flightData) {
        if (segment.getCancelled()) {
            return TravelCue.STATE_CANCELED;
        }
        if (isNowBoarding(flightData.getPnr(), segment.getFlight(), segment.getOriginAirportCode())) {
            return TravelCue.STATE_BOARDING;
        }
        long untilDeparture = departure.getDateTime().getMillis() - System.currentTimeMillis();
        if (untilDeparture < 0) {
            return TravelCue.STATE_PAST_SCHEDULED_DEPARTURE_BUT_NOT_DEPARTED;
        }
        return untilDeparture <= DEPARTING_SOON_MILLIS
                ? TravelCue.STATE_DEPARTING_INSIDE_24_HOURS
                : TravelCue.STATE_DEPARTING_OUTSIDE_24_HOURS;
    }
}
