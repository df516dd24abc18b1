/*
 * Scores the entries of a segment's flight-card menu. Every method returns 90 when its entry
 * applies and 0 otherwise, except getStandbyUpgradeListRelevancy, which grades 0, 25, 50 or 100,
 * or -100 for a non-operating segment. Check-in and boarding pass apply guard checks, then read
 * the CheckInInfo at segmentIndex in the flight's check-in data. The seat and upgrade entries use
 * the FlightCardState derived from the segment, so the departure window decides which of them
 * score. The rest read single segment or flight flags or the reservation origin, and the class
 * declares no fields, so calls can come in any order.
 */
package com.aa.android.feature.flightcard.local;

import androidx.annotation.NonNull;

import com.aa.android.aabase.Objects;
import com.aa.android.feature.flightcard.AAFeatureFlightMenu;
import com.aa.android.model.flightcard.FlightCardState;
import com.aa.android.model.reservation.CheckInInfo;
import com.aa.android.model.reservation.CheckInStatus;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.reservation.ReservationOrigin;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.util.BusinessUtils;

public class AAFeatureFlightMenuNative extends AAFeatureFlightMenu {
    /**
     * Returns 90 when the CheckInInfo at segmentIndex is itself ELIGIBLE and at least one of its
     * travelers is ELIGIBLE, or is INELIGIBLE with a non-empty description; each guard below
     * returns 0 first, and the range check on segmentIndex keeps the get call from throwing.
     */
    @Override
    public int getCheckInRelevancy(SegmentData segment, FlightData flight, int segmentIndex) {
        if (flight == null) {
            return 0;
        }

        if (flight.getCheckInData() == null) {
            return 0;
        }

        if (flight.getTravelers() == null || flight.getTravelers().size() < 1) {
            return 0;
        }

        if (segmentIndex < 0 || segmentIndex >= flight.getCheckInData().size()) {
            return 0;
        }

        if (segment.getDepartStatus() == FlightStatus.CANCELLED || segment.isNonOperating()) {
            return 0;
        }

        // The flag is only ever set to true inside the loop, so one matching traveler is enough:
        // travelers CHECKED_IN and ELIGIBLE give true.
        boolean checkinRelevant = false;
        CheckInInfo checkInInfo = flight.getCheckInData().get(segmentIndex);
        for (TravelerData traveler : checkInInfo.getCheckInTravelers()) {
            if (traveler.getCheckInStatus() == CheckInStatus.ELIGIBLE) {
                checkinRelevant = true;
            }
            if (traveler.getCheckInStatus() == CheckInStatus.INELIGIBLE
                    && !Objects.isNullOrEmpty(traveler.getCheckInDesc())) {
                checkinRelevant = true;
            }
        }

        // The segment itself must also be eligible for check-in
        if (checkInInfo.getCheckInStatus() != CheckInStatus.ELIGIBLE) {
            // This overrides any traveler match, so an ELIGIBLE traveler on a segment whose status
            // is not ELIGIBLE still scores 0.
            checkinRelevant = false;
        }

        return checkinRelevant ? 90 : 0;
    }

    /**
     * Returns 90 when the requesting traveler and every other traveler on the segment are
     * CHECKED_IN, or as soon as the segment has ARRIVED; either way it needs a requester with a
     * non-empty traveler ID and no boarding pass suppression in the BE info.
     */
    @Override
    public int getBoardingPassRelevancy(SegmentData segment, FlightData flight, int segmentIndex) {
        if (segment == null || flight == null || flight.getCheckInData() == null) {
            return 0;
        }

        if (flight.getTravelers() == null || flight.getTravelers().size() < 1) {
            return 0;
        }

        if (segmentIndex < 0 || segmentIndex >= flight.getCheckInData().size()) {
            return 0;
        }

        if (segment.getDepartStatus() == FlightStatus.CANCELLED || segment.isNonOperating()) {
            return 0;
        }

        if(null == flight.getRequesterTraveler()){
            return 0;
        }

        String requesterIndex = flight.getRequesterTraveler().getTravelerID();
        if (Objects.isNullOrEmpty(requesterIndex)) {
            return 0;
        }

        if (flight.getBEInfo() != null && flight.getBEInfo().suppressBoardingPass) {
            return 0;
        }

        // ARRIVED is tested before the check-in loop, so an arrived segment scores 90 whatever its
        // travelers' statuses are.
        if (segment.getDepartStatus() == FlightStatus.ARRIVED) {
            return 90;
        }

        boolean bpRelevant = false;
        boolean allCheckedIn = true;
        CheckInInfo checkInInfo = flight.getCheckInData().get(segmentIndex);
        // bpRelevant looks only at the requester's entry, while allCheckedIn spans everyone: a
        // CHECKED_IN requester with a companion still ELIGIBLE gives true and false, so 0.
        for (TravelerData traveler : checkInInfo.getCheckInTravelers()) {
            if (traveler.getTravelerID().equals(requesterIndex)) {
                if (traveler.getCheckInStatus() == CheckInStatus.CHECKED_IN) {
                    bpRelevant = true;
                }
            }
            if (traveler.getCheckInStatus() != CheckInStatus.CHECKED_IN) allCheckedIn = false;
        }

        return bpRelevant && allCheckedIn ? 90 : 0;
    }

    /**
     * Starts from "not cancelled", then lets the departure-window state veto it; the segment must
     * also be operating with its seat button enabled. Example: STATE_24_HOURS_TO_4_HOURS, not
     * cancelled, operating and button enabled gives 90.
     */
    @Override
    public int getSeatsRelevancy(FlightData flight, SegmentData segment) {
        FlightCardState state = FlightCardState.getCurrentState(segment);
        boolean statePermits = (segment.getDepartStatus() != FlightStatus.CANCELLED);
        switch (state) {
            case STATE_UNKNOWN:
                statePermits = statePermits && true;
                break;
            case STATE_OUTSIDE_72_HOURS:
                statePermits = statePermits && true;
                break;
            case STATE_72_HOURS_TO_48_HOURS:
                statePermits = statePermits && true;
                break;
            case STATE_48_HOURS_TO_24_HOURS:
                statePermits = statePermits && true;
                break;
            case STATE_24_HOURS_TO_4_HOURS:
                statePermits = statePermits && true;
                break;
            case STATE_4_HOURS_TO_45_MINUTES:
                statePermits = statePermits && true;
                break;
            // From this state onward seats score 0, even for an operating segment that is not
            // cancelled.
            case STATE_45_MINUTES_TO_15_MINUTES:
                statePermits = false;
                break;
            case STATE_15_MINUTES_TO_DEPARTURE:
                statePermits = false;
                break;
            case STATE_IN_FLIGHT:
                statePermits = false;
                break;
            case STATE_FLOWN:
                statePermits = false;
                break;
        }
        boolean flightDetailsPermits = (!segment.isNonOperating() && segment.getSeatButtonEnabled());
        return statePermits && flightDetailsPermits ? 90 : 0;
    }

    /**
     * States named in the switch score 0; every other state, such as STATE_OUTSIDE_72_HOURS or
     * STATE_IN_FLIGHT, reaches the default, which needs manage-upgrades on the flight and a
     * segment that is not cancelled.
     */
    @Override
    public int getUpgradesRelevancy(FlightData flight, SegmentData segment) {
        FlightCardState state = FlightCardState.getCurrentState(segment);
        switch (state) {
            case STATE_UNKNOWN:
                return 0;
            case STATE_4_HOURS_TO_45_MINUTES:
                return 0;
            case STATE_45_MINUTES_TO_15_MINUTES:
                return 0;
            case STATE_15_MINUTES_TO_DEPARTURE:
                return 0;
            case STATE_FLOWN:
                return 0;
            default:
                return flight.isManageUpgrades() && (segment.getDepartStatus() != FlightStatus.CANCELLED)
                        ? 90 : 0;
        }
    }

    /**
     * active is true only in STATE_4_HOURS_TO_45_MINUTES, STATE_45_MINUTES_TO_15_MINUTES and
     * STATE_15_MINUTES_TO_DEPARTURE, the only window in which the upgrade/standby list counts.
     */
    @Override
    public int getStandbyUpgradeListRelevancy(@NonNull SegmentData segment, FlightData flight) {
        boolean active = false;
        FlightCardState state = FlightCardState.getCurrentState(segment);
        switch (state) {
            case STATE_4_HOURS_TO_45_MINUTES:
                active = true;
                break;
            case STATE_45_MINUTES_TO_15_MINUTES:
                active = true;
                break;
            case STATE_15_MINUTES_TO_DEPARTURE:
                active = true;
                break;
            default:
                active = false;
                break;
        }

        // The non-operating check comes before every other case and gives the only negative score.
        if (segment.isNonOperating()) {
            return -100;
        }

        // The list counts only when active and the show flag are both true, so a standby segment
        // in STATE_24_HOURS_TO_4_HOURS scores 25, and the same segment in
        // STATE_4_HOURS_TO_45_MINUTES with the list shown scores 100.
        if (!segment.getContainsStandbyFlight() && !(active && segment.isShowUpgradeStandbyList())) {
            // Neither standby nor a list to show
            return 0;
        }

        if (segment.getContainsStandbyFlight() && !(active && segment.isShowUpgradeStandbyList())) {
            // Standby, but no upgrade/standby list to show
            return 25;
        }

        if (!segment.getContainsStandbyFlight() && active && segment.isShowUpgradeStandbyList()) {
            // Upgrade/standby list to show, but not standby
            return 50;
        }

        // Standby and upgrade/standby list to show
        return 100;
    }

    /**
     * Compares origin with GUEST through their toString values, and returns 90 only for guest
     * reservations that BusinessUtils does not report as expired.
     */
    @Override
    public int getSaveToHomeRelevancy(SegmentData segment, FlightData flight, ReservationOrigin origin) {
        if (origin.toString().equals(ReservationOrigin.GUEST.toString()) && !BusinessUtils.isReservationExpired(flight)) {
            return 90;
        }
        return 0;
    }

    @Override
    public int getNotificationRelevancy(SegmentData segment) {
        return segment.isAllowFSN() ? 90 : 0;
    }

    @Override
    public int getStandbyListRelevancy(@NonNull SegmentData segment) {
        return segment.getContainsStandbyFlight() ? 90 : 0;
    }

    /**
     * Only the three states from STATE_4_HOURS_TO_45_MINUTES to STATE_15_MINUTES_TO_DEPARTURE fall
     * through the switch, which are exactly those where getUpgradesRelevancy returns 0; then the
     * same manage-upgrades and not-cancelled test decides.
     */
    @Override
    public int getUpgradesInListRelevancy(@NonNull SegmentData segment, @NonNull FlightData flight) {
        FlightCardState state = FlightCardState.getCurrentState(segment);
        switch (state) {
            case STATE_OUTSIDE_72_HOURS:
                return 0;
            case STATE_72_HOURS_TO_48_HOURS:
                return 0;
            case STATE_48_HOURS_TO_24_HOURS:
                return 0;
            case STATE_24_HOURS_TO_4_HOURS:
                return 0;
            case STATE_4_HOURS_TO_45_MINUTES:
                break;
            case STATE_45_MINUTES_TO_15_MINUTES:
                break;
            case STATE_15_MINUTES_TO_DEPARTURE:
                break;
            case STATE_IN_FLIGHT:
                return 0;
            case STATE_FLOWN:
                return 0;
            case STATE_UNKNOWN:
                return 0;
        }

        return flight.isManageUpgrades() && (segment.getDepartStatus() != FlightStatus.CANCELLED)
                ? 90 : 0;
    }

    /**
     * Uses the same three-state window as getUpgradesInListRelevancy, but then needs only the
     * segment's show-list flag, with no manage-upgrades or cancellation check.
     */
    @Override
    public int getUpgradeListRelevancy(@NonNull FlightData flight,
                                          @NonNull SegmentData segment) {
        FlightCardState state = FlightCardState.getCurrentState(segment);
        switch (state) {
            case STATE_OUTSIDE_72_HOURS:
                return 0;
            case STATE_72_HOURS_TO_48_HOURS:
                return 0;
            case STATE_48_HOURS_TO_24_HOURS:
                return 0;
            case STATE_24_HOURS_TO_4_HOURS:
                return 0;
            case STATE_4_HOURS_TO_45_MINUTES:
                break;
            case STATE_45_MINUTES_TO_15_MINUTES:
                break;
            case STATE_15_MINUTES_TO_DEPARTURE:
                break;
            case STATE_IN_FLIGHT:
                return 0;
            case STATE_FLOWN:
                return 0;
            case STATE_UNKNOWN:
                return 0;
            default:
                return 0;
        }

        return segment.isShowUpgradeStandbyList() ? 90 : 0;
    }

    @Override
    public int getSameDayFlightChangeRelevancy(SegmentData segment, FlightData flight) {
        return segment.isEligibleForSameDayFlightChange() ? 90 : 0;
    }
}
