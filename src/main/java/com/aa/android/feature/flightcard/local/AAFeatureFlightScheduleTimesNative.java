package com.aa.android.feature.flightcard.local;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.feature.flightcard.AAFeatureFlightScheduleTimes;
import com.aa.android.model.reservation.FlightStatus;

/**
 * The scheduled time is worth showing (90) beside an actual or estimated time that differs from it
 * by a minute or more, unless the flight is cancelled; otherwise 0.
 */
public class AAFeatureFlightScheduleTimesNative extends AAFeatureFlightScheduleTimes {

    private static final long ONE_MINUTE_MILLIS = 60 * 1000L;

    @Override
    public int getScheduledTimeRelevancy(FlightStatus flightStatus, AADateTime dateTime, AADateTime newDateTime) {
        if (flightStatus == FlightStatus.CANCELLED || dateTime == null || newDateTime == null) {
            return 0;
        }
        long difference = Math.abs(dateTime.getTime() - newDateTime.getTime());
        return difference >= ONE_MINUTE_MILLIS ? 90 : 0;
    }
}
