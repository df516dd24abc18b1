/*
 * Turns a flight status into the numeric codes listed below, either for the booked segment or,
 * when isPriorLeg is set, for the incoming flight. Each public method first calls resolveStatus,
 * so a non-null status passed in wins over anything the segment holds. getFlightStatus and
 * getTimeStatus then compare the reported departure delay with a 15-minute bar. getTimeLabelStatus
 * uses a one-minute bar together with the departed and arrived checks. All helpers are static and
 * keep no state, so the methods can be called in any order.
 */
package com.aa.android.feature.flightcard.local;

import com.aa.android.feature.flightcard.AAFeatureFlightStatusCheck;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.PriorLegFlightInfo;
import com.aa.android.model.reservation.SegmentData;

/**
 * Decodes a segment's (or, for isPriorLeg, its incoming flight's) status into the codes the flight
 * card reads. A null flightStatus means: take it from the segment.
 * <ul>
 * <li>getFlightStatus (banner): 100 cancelled, -25 diverted, -75 delayed, -50 departed on time,
 * 50 arrived, 0 on time, -100 unknown.</li>
 * <li>getTimeStatus (time colour): -75 late, 100 on time, 0 cancelled or unknown.</li>
 * <li>getTimeLabelStatus (label of the departure or arrival time): 50 departed/arrived,
 * 25 departed and not yet arrived (arrival side), -75 later than scheduled, -50 earlier than
 * scheduled, -25 cancelled or diverted, 100 as scheduled.</li>
 * </ul>
 */
public class AAFeatureFlightStatusCheckNative extends AAFeatureFlightStatusCheck {

    /** A departure this much later than scheduled counts as delayed. */
    private static final long DELAY_THRESHOLD_MILLIS = 15 * 60 * 1000L;
    /**
     * Bar for the time label: a difference of less than one minute in either direction counts as
     * on schedule.
     */
    private static final long ONE_MINUTE_MILLIS = 60 * 1000L;

    @Override
    public int getFlightStatus(FlightStatus flightStatus, SegmentData segmentData, boolean isPriorLeg) {
        FlightStatus status = resolveStatus(flightStatus, segmentData, isPriorLeg);
        switch (status) {
            case CANCELLED:
                return 100;
            case DIVERTED:
                return -25;
            case DELAYED:
                return -75;
            case ARRIVED:
                return 50;
            case DEPARTED:
                // Exactly 15 minutes already counts as delayed because the check uses >=. For
                // example, a 20-minute delay gives 1200000 >= 900000, so the banner reads delayed
                // (-75) instead of departed on time (-50).
                return departureDelay(segmentData, isPriorLeg) >= DELAY_THRESHOLD_MILLIS ? -75 : -50;
            case ON_TIME:
                // The measured delay overrides the status, so a flight still marked on time but 15
                // or more minutes late reads -75.
                return departureDelay(segmentData, isPriorLeg) >= DELAY_THRESHOLD_MILLIS ? -75 : 0;
            case UNKNOWN:
            // Any status not named above also lands here and reads as unknown.
            default:
                return -100;
        }
    }

    @Override
    public int getTimeStatus(FlightStatus flightStatus, SegmentData segmentData, boolean isPriorLeg) {
        FlightStatus status = resolveStatus(flightStatus, segmentData, isPriorLeg);
        // These two statuses get no colour, so the delay is never read for them.
        if (status == FlightStatus.CANCELLED || status == FlightStatus.UNKNOWN) {
            return 0;
        }
        // Delayed and diverted count as late by status alone. Any other status counts as late once
        // the departure delay reaches 15 minutes, so a departed or arrived flight without that
        // delay reads 100.
        if (status == FlightStatus.DELAYED || status == FlightStatus.DIVERTED
                || departureDelay(segmentData, isPriorLeg) >= DELAY_THRESHOLD_MILLIS) {
            return -75;
        }
        return 100;
    }

    /**
     * showTimeLabel tells which time is labelled: true for the departure, false for the arrival.
     */
    @Override
    public int getTimeLabelStatus(FlightStatus flightStatus, SegmentData segmentData, boolean isPriorLeg, boolean showTimeLabel) {
        // Without a segment the label reads as scheduled, even when a cancelled status is passed
        // in, because this check runs before resolveStatus.
        if (segmentData == null) {
            return 100;
        }
        FlightStatus status = resolveStatus(flightStatus, segmentData, isPriorLeg);
        if (status == FlightStatus.CANCELLED || status == FlightStatus.DIVERTED) {
            return -25;
        }
        boolean departed = hasDeparted(segmentData, isPriorLeg, status);
        boolean arrived = hasArrived(segmentData, isPriorLeg, status);
        long delay;
        if (showTimeLabel) {
            if (departed) {
                return 50;
            }
            delay = departureDelay(segmentData, isPriorLeg);
        } else {
            if (arrived) {
                return 50;
            }
            if (departed) {
                // The flight has left but not landed, so the arrival label shows 25 and no arrival
                // delay is read.
                return 25;
            }
            delay = arrivalDelay(segmentData, isPriorLeg);
        }
        // A negative delay means earlier than scheduled. For example, 90 s late gives 90000 >=
        // 60000 and returns -75, while 30 s early or late stays inside the bar and returns 100.
        if (delay >= ONE_MINUTE_MILLIS) {
            return -75;
        }
        if (delay <= -ONE_MINUTE_MILLIS) {
            return -50;
        }
        return 100;
    }

    private static FlightStatus resolveStatus(FlightStatus flightStatus, SegmentData segmentData, boolean isPriorLeg) {
        // A status given by the caller takes precedence over every segment field.
        if (flightStatus != null) {
            return flightStatus;
        }
        if (segmentData == null) {
            return FlightStatus.UNKNOWN;
        }
        if (isPriorLeg) {
            PriorLegFlightInfo priorLeg = segmentData.getPriorLegFlightInfo();
            return priorLeg != null ? priorLeg.getFlightStatus() : FlightStatus.UNKNOWN;
        }
        // The cancelled flag is checked before the arrival status, so a cancelled segment never
        // reads as arrived.
        if (segmentData.getCancelled()) {
            return FlightStatus.CANCELLED;
        }
        FlightStatus arriveStatus = segmentData.getArriveStatus();
        // Arrival outcomes outrank the departure status; any other arrival status falls back to
        // the departure status.
        if (arriveStatus == FlightStatus.ARRIVED || arriveStatus == FlightStatus.DIVERTED) {
            return arriveStatus;
        }
        return segmentData.getDepartStatus();
    }

    private static boolean hasDeparted(SegmentData segmentData, boolean isPriorLeg, FlightStatus status) {
        // ARRIVED implies the flight departed, so it counts as departed even without an actual
        // departure time.
        if (status == FlightStatus.DEPARTED || status == FlightStatus.ARRIVED) {
            return true;
        }
        if (isPriorLeg) {
            PriorLegFlightInfo priorLeg = segmentData.getPriorLegFlightInfo();
            return priorLeg != null && priorLeg.getHasActualDepartureTime();
        }
        return segmentData.isActualDepartTime();
    }

    private static boolean hasArrived(SegmentData segmentData, boolean isPriorLeg, FlightStatus status) {
        if (status == FlightStatus.ARRIVED) {
            return true;
        }
        if (isPriorLeg) {
            PriorLegFlightInfo priorLeg = segmentData.getPriorLegFlightInfo();
            return priorLeg != null && priorLeg.getHasActualArrivalTime();
        }
        return segmentData.isActualArriveTime();
    }

    /**
     * Returns the delay the segment or prior leg reports. It returns 0 when the scheduled time is
     * missing, and for the segment also when the actual departure time is missing, so missing data
     * reads as on time.
     */
    private static long departureDelay(SegmentData segmentData, boolean isPriorLeg) {
        if (segmentData == null) {
            return 0;
        }
        if (isPriorLeg) {
            PriorLegFlightInfo priorLeg = segmentData.getPriorLegFlightInfo();
            return priorLeg != null && priorLeg.getRawDepartureScheduledTime() != null
                    ? priorLeg.getDelayedDepartureTimeInMillis() : 0;
        }
        return segmentData.getRawDepartTime() != null && segmentData.getRawDepartScheduledTime() != null
                ? segmentData.getDelayedDepartureTimeInMillis() : 0;
    }

    /**
     * There is no null check here because the only caller, getTimeLabelStatus, has already
     * returned on a null segment.
     */
    private static long arrivalDelay(SegmentData segmentData, boolean isPriorLeg) {
        if (isPriorLeg) {
            PriorLegFlightInfo priorLeg = segmentData.getPriorLegFlightInfo();
            return priorLeg != null && priorLeg.getRawArrivalScheduledTime() != null
                    ? priorLeg.getDelayedArrivalTimeInMillis() : 0;
        }
        return segmentData.getRawArriveTime() != null && segmentData.getRawArriveScheduledTime() != null
                ? segmentData.getDelayedArrivalTimeInMillis() : 0;
    }
}
