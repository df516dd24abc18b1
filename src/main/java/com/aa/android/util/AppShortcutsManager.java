/*
 * Keeps launcher dynamic shortcuts and a pre-departure reminder job in step with the first
 * reservation in ReservationManager's list and its cached flight data. initShortcuts always
 * publishes an upcoming-flight shortcut for that reservation. When a type can be worked out, it
 * also publishes a check-in shortcut whose label, icon and target depend on how far off the first
 * segment departs and whether it is checked in. addReservation refreshes the shortcuts and
 * schedules a persisted job for AppShortcutsService 24 hours before departure. The job is keyed by
 * getJobUniqueKey, which removeReminder uses to cancel it. processIntent handles the launched
 * intents and routes them to terminal maps, seat change, boarding pass or check-in.
 */
package com.aa.android.util;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.aa.android.R;
import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.flightinfo.view.AAFlightcardActivity;
import com.aa.android.model.database.Reservation;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.user.AAUser;
import com.aa.android.reservation.ReservationManager;
import com.aa.android.seats.view.ChangeSeatActivity;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.view.util.CheckInManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public final class AppShortcutsManager {
    private static final String TAG = AppShortcutsManager.class.getSimpleName();

    /**
     * Fixed shortcut ids, so republishing with the same id replaces the earlier shortcut instead
     * of adding another beside it.
     */
    private static final String SHORTCUT_NEXT_FLIGHT = "com.aa.android.shortcut.next_flight";
    private static final String SHORTCUT_CHECKIN = "com.aa.android.shortcut.checkin";

    /**
     * Check-in shortcut kinds returned by getCheckInType; UnknownType means no check-in shortcut
     * can be built.
     */
    public static final int UnknownType = -1;
    public static final int ChangeSeatsType = 0;
    public static final int CheckInType = 1;
    public static final int BoardingPassType = 2;

    @IntDef({UnknownType, ChangeSeatsType, CheckInType, BoardingPassType})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CheckInShortcutType {
    }

    /**
     * Created eagerly when the class is first loaded, and the constructor publishes shortcuts at
     * once, so the shared context from AALibUtils and the reservation list are read at that
     * moment.
     */
    private static final AppShortcutsManager INSTANCE = new AppShortcutsManager();

    public static AppShortcutsManager getInstance() {
        return INSTANCE;
    }

    private AppShortcutsManager() {
        initShortcuts();
    }

    public void initShortcuts() {
        // ShortcutManager exists from API 25 (N_MR1); on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Context context = AALibUtils.get().getContext();
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

            List<Reservation> list = ReservationManager.getInstance().getReservationList();
            // With no reservations all previously published dynamic shortcuts are removed.
            if (list.size() > 0) {
                // Only the first reservation is considered. Its cached flight data may be null, in
                // which case the next-flight intent falls back to the requested passenger names
                // and getCheckInShortcut returns null.
                Reservation reservation = list.get(0);
                FlightData flightData = ReservationManager.getInstance().getFlightDataFromCache(reservation);

                ShortcutInfo nextFlightShortcut = getNextFlightShortcut(reservation, flightData);
                ShortcutInfo checkInShortcut = getCheckInShortcut(flightData);
                List<ShortcutInfo> shortcuts = new ArrayList<>();

                if (nextFlightShortcut != null) {
                    shortcuts.add(nextFlightShortcut);
                }

                if (checkInShortcut != null) {
                    shortcuts.add(checkInShortcut);
                }

                // setDynamicShortcuts replaces the whole published set, so a shortcut left out
                // here, such as check-in with an unknown type, disappears from the launcher.
                shortcutManager.setDynamicShortcuts(shortcuts);
            } else {
                shortcutManager.removeAllDynamicShortcuts();
            }
        }
    }

    /**
     * A zero label or icon resource id, or a null intent, leaves that property unset on the
     * builder rather than being passed through.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    private ShortcutInfo createShortcut(String id, @StringRes int shortLabel, @DrawableRes int icon,
                                        Intent intent) {
        Context context = AALibUtils.get().getContext();

        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, id);

        if (shortLabel != 0) {
            String shortLabelString = context.getString(shortLabel);
            builder.setShortLabel(shortLabelString);
        }

        if (icon != 0) {
            builder.setIcon(Icon.createWithResource(context, icon));
        }

        if (intent != null) {
            builder.setIntent(intent);
        }

        return builder.build();
    }

    /**
     * Opens the flight card for the record locator with auto check-in and refresh turned off; the
     * guest flag is true when no user is logged in. Names come from the first traveler in the
     * cached flight data when present, otherwise from the reservation's requested passenger.
     */
    private Intent getNextFlightIntent(Reservation reservation, FlightData flightData) {
        Context context = AALibUtils.get().getContext();
        Intent intent = new Intent(context, AAFlightcardActivity.class);
        intent.putExtra("com.aa.android.pnr", reservation.getRecordLocator());
        intent.putExtra("com.aa.android.guestReservation", !AAUser.getCurrentUser().isLoggedIn());
        intent.putExtra("com.aa.android.autoCheckin", false);
        intent.putExtra("com.aa.android.do_refresh", false);

        if (flightData != null) {
            TravelerData traveler = flightData.getTravelers().get(0);
            intent.putExtra("com.aa.android.firstName", traveler.getFirstName());
            intent.putExtra("com.aa.android.lastName", traveler.getLastName());
        } else {
            intent.putExtra("com.aa.android.firstName", reservation.getRequestedPassengerFirstName());
            intent.putExtra("com.aa.android.lastName", reservation.getRequestedPassengerLastName());
        }

        // Launcher shortcut intents must carry an action, so one is always set here.
        intent.setAction("com.aa.android.action.shortcut_next_flight");
        return intent;
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private ShortcutInfo getNextFlightShortcut(Reservation reservation, FlightData flightData) {
        return createShortcut(SHORTCUT_NEXT_FLIGHT,
                R.string.Upcoming_flight, R.drawable.ic_airplane_slate_default,
                getNextFlightIntent(reservation, flightData));
    }

    private int getCheckInType(FlightData flightData) {
        if (flightData != null && flightData.getSegments().size() > 0) {
            SegmentData segmentData = flightData.getSegments().get(0);
            DateTime currentTime = new DateTime();
            DateTime departureTime = segmentData.getBestDepartureDate().getDateTime();

            Minutes minutesToAllowCheckIn = Minutes.minutes(1440);
            Minutes minutesTillDeparture = Minutes.minutesBetween(currentTime, departureTime);
            // True only when more than 1440 minutes (24 hours) remain. With a departure 30 hours
            // ahead there are 1800 minutes, which gives ChangeSeatsType. With 10 hours ahead there
            // are 600, which gives BoardingPassType if the segment is checked in and CheckInType
            // if not. Exactly 1440 minutes, or a departure already past (negative minutes), also
            // falls to the check-in branch.
            boolean isCheckInTimeReached = minutesTillDeparture.isGreaterThan(minutesToAllowCheckIn);

            if (isCheckInTimeReached) {
                return ChangeSeatsType;
            } else {
                if (segmentData.isCheckedIn()) {
                    return BoardingPassType;
                } else {
                    return CheckInType;
                }
            }
        }

        // Reached when flight data is null or has no segments.
        return UnknownType;
    }

    /**
     * Each kind opens HomeActivity with the same action and differs only in the "shortcut.name"
     * extra, which processIntent reads to choose the flow. UnknownType matches no case and yields
     * null, as does null flight data.
     */
    private Intent getCheckInIntent(int checkInType, FlightData flightData) {
        Context context = AALibUtils.get().getContext();

        if (flightData != null) {
            Intent intent = null;

            switch (checkInType) {
                case ChangeSeatsType:
                    intent = new Intent(context, HomeActivity.class);
                    intent.setAction("com.aa.android.action.shortcut_checkin");
                    intent.putExtra("shortcut.name", "com.aa.android.action.shortcut_change_seats");
                    break;
                case CheckInType:
                    intent = new Intent(context, HomeActivity.class);
                    intent.setAction("com.aa.android.action.shortcut_checkin");
                    intent.putExtra("shortcut.name", "com.aa.android.action.shortcut_checkin");
                    break;

                case BoardingPassType:
                    intent = new Intent(context, HomeActivity.class);
                    intent.setAction("com.aa.android.action.shortcut_checkin");
                    intent.putExtra("shortcut.name", "com.aa.android.action.shortcut_boarding_pass");
                    break;
            }

            return intent;
        }

        return null;
    }

    /**
     * Returns 0 for UnknownType; getCheckInShortcut treats a 0 resource id as meaning no shortcut.
     */
    private int getCheckInShortLabel(int checkInType) {
        int result = 0;

        switch (checkInType) {
            case ChangeSeatsType:
                result = R.string.Change_seats;
                break;
            case CheckInType:
                result = R.string.check_in;
                break;

            case BoardingPassType:
                result = R.string.boarding_pass;
                break;
        }

        return result;
    }

    /**
     * Icon counterpart of getCheckInShortLabel, with the same 0 result for a type it does not
     * know.
     */
    private int getCheckInIconResId(int checkInType) {
        int result = 0;

        switch (checkInType) {
            case ChangeSeatsType:
                result = R.drawable.seats_shortcut_icon;
                break;
            case CheckInType:
                result = R.drawable.upgrade_icon;
                break;

            case BoardingPassType:
                result = R.drawable.mbp_shortcut_icon;
                break;
        }

        return result;
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private ShortcutInfo getCheckInShortcut(FlightData flightData) {
        if (flightData == null) {
            return null;
        }

        int checkInType = getCheckInType(flightData);
        Intent intent = getCheckInIntent(checkInType, flightData);

        int shortLabelResId = getCheckInShortLabel(checkInType);
        int iconResId = getCheckInIconResId(checkInType);

        // All three must be present. An unknown type makes all three fail together, so no check-in
        // shortcut is published.
        if ((shortLabelResId != 0) && (iconResId !=0) && (intent != null)) {
            return createShortcut(SHORTCUT_CHECKIN, shortLabelResId, iconResId, intent);
        }

        return null;
    }

    /**
     * Milliseconds from now until 24 hours before the segment's best departure date. With a
     * departure 30 hours ahead this gives 6 hours, or 21,600,000 ms. It is negative when departure
     * is less than 24 hours away.
     */
    private long getReminderStartTime(SegmentData segmentData) {
        DateTime currentTime = new DateTime();
        DateTime reminderTime = segmentData.getBestDepartureDate().getDateTime().minusHours(24);

        return reminderTime.getMillis() - currentTime.getMillis();
    }

    /**
     * Same delay computed from the reservation's ISO 8601 flight date instead of from segment
     * data.
     */
    private long getReminderStartTime(Reservation reservation) {
        DateTime currentTime = new DateTime();
        DateTime reminderTime = AADateTime.fromISO8601(reservation.getFlightDate()).getDateTime().minusHours(24);

        return reminderTime.getMillis() - currentTime.getMillis();
    }

    /**
     * Joins the record locator and the requested first and last names with "|", so the same
     * passenger on the same reservation always maps to the same id. A null part appears as the
     * text "null". A negative hash is negated, so -42 becomes 42.
     */
    public int getJobUniqueKey(@NonNull Reservation reservation) {
        String requestedLastName = reservation.getRequestedPassengerLastName();
        String requestedFirstName = reservation.getRequestedPassengerFirstName();
        String recordLocator = reservation.getRecordLocator();
        String uniqueString = recordLocator + "|" + requestedFirstName + "|" + requestedLastName;
        int result = uniqueString.hashCode();

        return (result < 0) ? -result : result;
    }

    /**
     * Cancels the reminder job keyed by this reservation; cancelling an id with no pending job has
     * no effect.
     */
    public void removeReminder(Reservation reservation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Context context = AALibUtils.get().getContext();

            int jobId = getJobUniqueKey(reservation);
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(jobId);
        }
    }

    /**
     * Shortcuts are refreshed first. When the list is non-empty and the cache holds flight data
     * for its first reservation, that reservation and its cached data replace the arguments.
     * The job key therefore belongs to the reservation whose flight data times the job.
     */
    public void addReservation(Reservation reservation, FlightData flightData) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            initShortcuts();

            long reminderTime = 0;
            int jobId;

            List<Reservation> list = ReservationManager.getInstance().getReservationList();
            if (list.size() > 0) {
                FlightData flightDataFromCache = ReservationManager.getInstance().getFlightDataFromCache(list.get(0));

                if (flightDataFromCache != null) {
                    reservation = list.get(0);
                    flightData = flightDataFromCache;
                }
            }

            // If either is still null, nothing is scheduled, although shortcuts were already
            // refreshed above.
            if (reservation != null && flightData != null) {
                // which segment to choose for reminder time?
                SegmentData segmentData = flightData.getSegments().isEmpty() ? null : flightData.getSegments().get(0);
                // An empty segments list or a null first entry leaves no reminder to schedule.
                if (segmentData == null) {
                    return;
                }

                reminderTime = getReminderStartTime(segmentData);
                jobId = getJobUniqueKey(reservation);

                Context context = AALibUtils.get().getContext();
                ComponentName serviceComponent = new ComponentName(context, AppShortcutsService.class);

                // These extras identify the reservation to AppShortcutsService when the job runs,
                // and they are stored with the persisted job.
                PersistableBundle extras = new PersistableBundle();
                extras.putString("com.aa.android.recordLocator", reservation.getRecordLocator());
                extras.putString("com.aa.android.firstName", reservation.getRequestedPassengerFirstName());
                extras.putString("com.aa.android.lastName", reservation.getRequestedPassengerLastName());

                // Equal minimum latency and override deadline make the job due at the reminder
                // delay. setPersisted keeps it across device reboots.
                JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceComponent)
                        .setMinimumLatency(reminderTime)
                        .setOverrideDeadline(reminderTime)
                        .setRequiresDeviceIdle(false)
                        .setPersisted(true)
                        .setRequiresCharging(false)
                        .setExtras(extras);

                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                // Cancelling first leaves only one pending reminder for this key before the new
                // one is scheduled.
                jobScheduler.cancel(jobId);
                jobScheduler.schedule(builder.build());
            }
        }
    }

    /**
     * Terminal maps is matched by the intent action, and the other flows by the "shortcut.name"
     * extra set in getCheckInIntent. Every flow uses the first reservation and its cached flight
     * data. When that data is missing, the seat, boarding pass and check-in branches do nothing.
     */
    public void processIntent(AppCompatActivity activity, Intent intent, CheckInManager checkInManager) {
        if (intent == null) {
            return;
        }

        Reservation reservation = null;
        FlightData flightData = null;
        List<Reservation> list = ReservationManager.getInstance().getReservationList();

        if (list.size() > 0) {
            reservation = list.get(0);
            flightData = ReservationManager.getInstance().getFlightDataFromCache(reservation);
        }

        // With no reservation data, or no next relevant segment, the generic terminal maps list
        // opens. Otherwise the map opens at the segment's origin airport and departure gate.
        if ("com.aa.android.action.shortcut_terminal_maps".equals(intent.getAction())) {
            if (reservation != null && flightData != null) {
                SegmentData segmentData = flightData.getNextRelevantSegment();

                if (segmentData == null) {
                    EventsUtils.get().startActivity("com.aa.android.action.terminal_maps_list", null);
                } else {
                    String airportCode = segmentData.getOriginAirportCode();
                    String gate = segmentData.getDepartGate();

                    Bundle bundle = new Bundle();
                    bundle.putString("com.aa.android.airport_code", airportCode);
                    bundle.putString("com.aa.android.airport_gate", gate);
                    bundle.putBoolean("com.aa.android.is_departure_gate", true);
                    bundle.putBoolean("com.aa.android.showAdmiralsClubPins", false);
                    EventsUtils.get().startActivity("com.aa.android.action.terminal_maps", bundle);
                }
            } else {
                EventsUtils.get().startActivity("com.aa.android.action.terminal_maps_list", null);
            }
        } else if ("com.aa.android.action.shortcut_change_seats".equals(intent.getStringExtra("shortcut.name"))) {
            if (flightData != null) {
                TravelerData travelerData = flightData.getRequesterTraveler();
                int selectedSegment = BusinessUtils.mostRelevantSegmentIndex(flightData);
                // The seat screen opens with the first traveler and the most relevant segment
                // selected; the lists are copied into ArrayLists because the list extras take that
                // type.
                int selectedTraveler = 0;

                ArrayList<TravelerData> travelerDatas = new ArrayList<>(flightData.getTravelers());
                ArrayList<SegmentData> segmentDatas = new ArrayList<>(flightData.getSegments());
                Intent seatIntent = new Intent(activity, ChangeSeatActivity.class);
                seatIntent.setAction("com.aa.android.action.shortcut_checkin");
                seatIntent.putExtra("com.aa.android.travelers_list", travelerDatas);
                seatIntent.putExtra("com.aa.android.selected_travelers", selectedTraveler);
                seatIntent.putExtra("com.aa.android.segments_list", segmentDatas);
                seatIntent.putExtra("com.aa.android.selected_segment", selectedSegment);
                seatIntent.putExtra("com.aa.android.recordLocator", flightData.getPnr());
                seatIntent.putExtra("com.aa.android.firstName", travelerData.getFirstName());
                seatIntent.putExtra("com.aa.android.lastName", travelerData.getLastName());
                seatIntent.putExtra("com.aa.android.aadvantage_number", travelerData.getAdvantageNumber());
                seatIntent.putExtra("com.aa.android.flight_data", flightData);
                // This action replaces the shortcut check-in action set just above, so
                // ChangeSeatActivity receives the reservation action.
                seatIntent.setAction("com.aa.android.action.reservation");
                activity.startActivity(seatIntent);
            }
        } else if ("com.aa.android.action.shortcut_boarding_pass".equals(intent.getStringExtra("shortcut.name"))) {
            if (flightData != null) {
                TravelerData travelerData = flightData.getRequesterTraveler();
                int selectedSegmentsIndex = BusinessUtils.mostRelevantSegmentIndex(flightData);
                // The flight key of the most relevant segment and the requester's traveler id
                // select which boarding pass is shown.
                SegmentData segment = flightData.getSegments().get(selectedSegmentsIndex);
                String flightKey = BusinessUtils.get().buildFlightKey(segment);

                Bundle bundle = new Bundle();
                bundle.putString("com.aa.android.extra.flight_key", flightKey);
                bundle.putString("com.aa.android.extra.traveler.id", travelerData.getTravelerID());
                bundle.putParcelable("com.aa.android.extra.flight_data", flightData);
                EventsUtils.get().startActivity("com.aa.android.action.boarding_pass", bundle);
            }
        } else if ("com.aa.android.action.shortcut_checkin".equals(intent.getStringExtra("shortcut.name"))) {
            if (flightData != null) {
                TravelerData travelerData = flightData.getRequesterTraveler();
                int selectedSegmentsIndex = BusinessUtils.mostRelevantSegmentIndex(flightData);
                SegmentData segment = flightData.getSegments().get(selectedSegmentsIndex);
                // A segment that cannot be checked in ends handling with no screen shown.
                if (!segment.canCheckIn()) {
                    return;
                }

                // An upgrade purchase is routed through the after-check-in action with request
                // code 801. Otherwise the given CheckInManager starts check-in, and a null manager
                // means nothing happens.
                if (flightData.requireUpgradePurchase()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("com.aa.android.proxy_action", "com.aa.android.action.purchase_review_upgrades");
                    bundle.putParcelable(FlightData.getExtraKey(), flightData);
                    bundle.putParcelable(SegmentData.getExtraKey(), segment);
                    bundle.putBoolean("com.aa.android.multiple_passengers", flightData.getTravelers().size() > 1);
                    bundle.putBoolean("com.aa.android.is_checkin_flow", true);

                    bundle.putInt("com.aa.android.request_code", 801);
                    EventsUtils.get().startActivity("com.aa.android.action.after_check_in", bundle);
                } else if (checkInManager != null) {
                    checkInManager.checkIn(flightData, segment, travelerData);
                }
            }
        }
    }
}
