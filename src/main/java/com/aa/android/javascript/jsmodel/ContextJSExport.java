/*
 * Groups the export objects into one holder whose capitalised public fields can be read by name.
 * Each setter only stores its argument, and some setter names differ from their fields:
 * setFlightCardData fills FlightCard, setOAData fills OA and setCheckInData fills CheckinData.
 */
package com.aa.android.javascript.jsmodel;

public class ContextJSExport {

    public SegmentJSExport Segment;
    public FlightCardJSExport FlightCard;
    public FlightTimeJSExport FlightTime;
    public OAJSExport OA;
    public ReservationJSExport Reservation;
    public CheckInDataJSExport CheckinData;

    public void setSegment(SegmentJSExport segment) {
        Segment = segment;
    }

    public void setFlightTime(FlightTimeJSExport flightTime) {
        this.FlightTime = flightTime;
    }

    public void setReservation(ReservationJSExport reservation) {
        this.Reservation = reservation;
    }

    public void setFlightCardData(FlightCardJSExport flightCard) {
        this.FlightCard = flightCard;
    }

    public void setOAData(OAJSExport oa) {
        this.OA = oa;
    }

    public void setCheckInData(CheckInDataJSExport checkInData) {
        this.CheckinData = checkInData;
    }

}
