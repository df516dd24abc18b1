/*
 * Flattens a flight segment's state into public fields, with times as epoch milliseconds and dates
 * as day of year. It can be filled from full segment data or from prior-leg info. The prior-leg
 * path sets only the three times and the card state, leaving the other fields at their defaults or
 * earlier values.
 */
package com.aa.android.javascript.jsmodel;

import com.aa.android.model.reservation.PriorLegFlightInfo;
import com.aa.android.model.reservation.SegmentData;

@SuppressWarnings("unused")
public class SegmentJSExport {

    public Integer flightCardState = null;
    public boolean wifiCarrier;
    public boolean allowFSN;
    public boolean isCheckedIn=false;
    public boolean canCheckIn=true;
    public boolean canViewBoardingPass=false;
    /**
     * Day of year, 1 to 366. For example, 31 December in a non-leap year gives 365 and 1 January
     * gives 1, so these days alone do not order dates across a year end.
     */
    public int departureCalendarDay;
    public int arrivalCalendarDay;
    public boolean canManageUpgrades;
    public long bestDepartureTimeMillis;
    public long bestArrivalTimeMillis;
    public long delayedDepartureTimeInMillis;
    public boolean nonOperating;
    public boolean seatButtonEnabled;
    public boolean showUpgradeStandbyList;


    public void buildFromSegmentData(SegmentData data, Integer flightCardState) {

        wifiCarrier = data.isWifiAvailable();
        // Days come from the raw scheduled times, while the millisecond fields use the best dates.
        departureCalendarDay = data.getRawDepartScheduledTime().getDateTime().getDayOfYear();
        arrivalCalendarDay = data.getRawArriveScheduledTime().getDateTime().getDayOfYear();
        canManageUpgrades = data.isManageUpgrades();
        bestDepartureTimeMillis = data.getBestDepartureDate().getTime();
        bestArrivalTimeMillis = data.getBestArrivalDate().getTime();
        delayedDepartureTimeInMillis = data.getDelayedDepartureTimeInMillis();

        this.flightCardState = flightCardState;
        this.isCheckedIn = data.isCheckedIn();
        this.canCheckIn = data.canCheckIn();
        this.canViewBoardingPass = data.canViewBoardingPass();
        this.nonOperating = data.isNonOperating();
        this.seatButtonEnabled = data.getSeatButtonEnabled();
        this.showUpgradeStandbyList = data.isShowUpgradeStandbyList();
        this.allowFSN = data.isAllowFSN();

    }

    public void buildFromPriorLegFlightInfo (PriorLegFlightInfo priorLegFlightInfo, Integer flightCardState ){

        bestDepartureTimeMillis = priorLegFlightInfo.getBestDepartureDate().getMillis();
        // A missing best arrival date is stored as 0, while the best departure date must be
        // non-null.
        bestArrivalTimeMillis = priorLegFlightInfo.getBestArrivalDate() != null ? priorLegFlightInfo.getBestArrivalDate().getMillis() : 0;
        delayedDepartureTimeInMillis = priorLegFlightInfo.getDelayedDepartureTimeInMillis();

        this.flightCardState = flightCardState;
    }

}
