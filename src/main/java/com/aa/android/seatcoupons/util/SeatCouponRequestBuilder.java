/*
 * Builds a coupon eligibility request from a booking's flight data and its seat purchases.
 * createCouponEligibilityRequest gathers the travelers' distinct numbers and then walks each
 * flight segment. For each segment it walks each traveler id, pairing the traveler with the seat
 * bought for that traveler, flight and origin. Either constructor input may be null: with no
 * flight data the request carries empty lists and an empty PNR, and with no seat purchases each
 * seat is left bare. Each call builds a new request from the two stored inputs.
 */
package com.aa.android.seatcoupons.util;

import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.seatcoupons.SeatCouponPassenger;
import com.aa.android.model.seatcoupons.SeatCouponPrice;
import com.aa.android.model.seatcoupons.SeatCouponSeat;
import com.aa.android.model.seatcoupons.SeatCouponSegment;
import com.aa.android.model.seats.FulfillmentEntry;
import com.aa.android.model.seats.SeatPurchase;
import com.aa.android.model.seats.SeatPurchases;
import com.aa.android.seatcoupons.model.CouponEligibilityRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class SeatCouponRequestBuilder {

    /**
     * Compared case-insensitively with the purchase's seat type in createSeat; any other type,
     * including null, maps to FREE_SEAT.
     */
    private static String SEAT_CABIN_MAIN_EXTRA = "Main Cabin Extra";
    private static String SEAT_PREFERRED = "Preferred";

    private FlightData mFlightData;
    private SeatPurchases mSeatPurchase;


    public SeatCouponRequestBuilder(FlightData flightData, SeatPurchases seatPurchases) {
        this.mFlightData = flightData;
        this.mSeatPurchase = seatPurchases;
    }

    public CouponEligibilityRequest createCouponEligibilityRequest(){
            CouponEligibilityRequest couponEligibilityRequest = new CouponEligibilityRequest();
            couponEligibilityRequest.setAadvantageNumbers(getAllPassengerAadvantageNumbers());
            // Locale.US gives language en and country US, so the locale sent is en_US whatever the
            // device locale is.
            couponEligibilityRequest.setLocale(Locale.US.getLanguage() + "_" + Locale.US.getCountry());
            couponEligibilityRequest.setSeatCouponSegments(createSegments());
            couponEligibilityRequest.setPnr(mFlightData == null ? "" : mFlightData.getPnr());

            return couponEligibilityRequest;
    }

    /**
     * Keeps each number once, in the order travelers first appear; two travelers sharing a number,
     * or both lacking one, give a single entry because contains compares with equals and accepts
     * null.
     */
    private List<String> getAllPassengerAadvantageNumbers(){

        List<String> aadvantageNumbers = new ArrayList<String>();

        if (mFlightData != null) {
            List<TravelerData> travelers = mFlightData.getTravelers();
            for (TravelerData traveler : travelers) {
                if(!aadvantageNumbers.contains(traveler.getAdvantageNumber())){
                    aadvantageNumbers.add(traveler.getAdvantageNumber());
                }

            }
        }
        return aadvantageNumbers;
    }

    private List<SeatCouponSegment> createSegments(){
        List<SeatCouponSegment> flightSegments = new ArrayList<SeatCouponSegment>();

        if (mFlightData != null) {
            List<SegmentData> segmentDatas = mFlightData.getSegments();
            // Fare type is decided once for the whole booking: any BE info present marks every
            // segment B, otherwise every segment is Y.
            boolean bePackageSelected = mFlightData.getBEInfo() == null ? false : true;

            for(SegmentData segmentData : segmentDatas) {
                String origin = segmentData.getOriginAirportCode();
                String destination = segmentData.getDestinationAirportCode();
                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withOffsetParsed();
                // Input must match the pattern exactly, with milliseconds and a numeric offset;
                // anything else throws and aborts the whole request. The result keeps the parsed
                // offset, so it stays in the departure's local time.
                DateTime dateTime = DateTime.parse(segmentData.getRawScheduledDepartDateAAFormat(), formatter);
                // Seconds, milliseconds and offset are dropped, so the local departure date and
                // hour are sent.
                String departureDateTime = dateTime.toString(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm"));
                // The flight value must be a plain decimal string; an empty or non-numeric value
                // makes parseInt throw NumberFormatException and no request is built.
                int flightNumber = Integer.parseInt(segmentData.getFlight());
                // The marketing carrier is preferred; the operator code is used only when the
                // marketing code is null, so an empty marketing code is still sent.
                String carrier = segmentData.getMarketingCarrierCode() == null ? segmentData.getOperatorCode() : segmentData.getMarketingCarrierCode();

                SeatCouponSegment segment = new SeatCouponSegment();
                segment.setOrigin(origin);
                segment.setDestination(destination);
                segment.setFlightNumber(flightNumber);
                segment.setDepartureDateTime(departureDateTime);
                segment.setCarrier(carrier);
                segment.setFareType(bePackageSelected ? "B" : "Y");

                // Origin is passed down so the seat purchase lookup is keyed by traveler, flight
                // id and origin together.
                List<SeatCouponPassenger> seatCouponPassengers = createPassengers(segmentData, origin);

                segment.setSeatCouponPassengers(seatCouponPassengers);

                flightSegments.add(segment);
            }
        }
        return flightSegments;
    }

    /**
     * Produces one passenger per traveler id listed on the segment, in that order; each id is
     * expected to match a traveler in the flight data, since the lookup result is used directly.
     */
    public List<SeatCouponPassenger> createPassengers(SegmentData segmentData, String origin){
        List<String> travelerIdList = segmentData.getTravelerIds();
        List<SeatCouponPassenger> seatCouponPassengers = new ArrayList<SeatCouponPassenger>();


        for (String travelerId : travelerIdList) {
            SeatCouponPassenger passenger = new SeatCouponPassenger();

            TravelerData passengerData = getPassengerFromId(travelerId);

            passenger.setId(passengerData.getTravelerID());
            passenger.setAadvantageNumber(passengerData.getAdvantageNumber());
            passenger.setSeatCouponSeat(createSeat(segmentData, travelerId, origin));

            seatCouponPassengers.add(passenger);
        }

        return seatCouponPassengers;

    }

    /**
     * Returns a bare seat with no price, type or number when there are no seat purchases or none
     * for this traveler on this flight and origin. Otherwise the original price comes from the
     * fulfillment, or is zero in USD when there is no fulfillment.
     */
    private SeatCouponSeat createSeat(SegmentData segmentData, String travelerId, String origin) {
        SeatCouponSeat seat = new SeatCouponSeat();
        if (mSeatPurchase != null){
            SeatPurchase seatPurchase = mSeatPurchase.getSeatPurchase(travelerId, segmentData.getFlightId(), origin);
            if (seatPurchase != null) {

                FulfillmentEntry fulfillment = seatPurchase.getFulfillment();
                SeatCouponPrice seatPrice = new SeatCouponPrice();
                if (fulfillment != null) {
                    seatPrice.setAmount(fulfillment.getTotalPrice().getAmount());
                    seatPrice.setCurrencyCode(fulfillment.getCurrency());
                } else {
                    seatPrice.setAmount(new BigDecimal(0));
                    seatPrice.setCurrencyCode("USD");
                }
                seat.setOriginal(seatPrice);

                if (SEAT_CABIN_MAIN_EXTRA.equalsIgnoreCase(seatPurchase.getSeatType())) {
                    seat.setType(SeatCouponSeat.Type.MCE);
                } else if (SEAT_PREFERRED.equalsIgnoreCase(seatPurchase.getSeatType())) {
                    seat.setType(SeatCouponSeat.Type.PREFERRED);
                } else {
                    seat.setType(SeatCouponSeat.Type.FREE_SEAT);
                }


                if (seatPurchase.getConfirmedSeatSelection() != null) {
                    seat.setNumber(seatPurchase.getConfirmedSeatSelection());

                } else {
                    // Without a confirmed selection the number is set to the four-letter text
                    // null, not a null reference.
                    seat.setNumber("null");
                }
            }
        }


        return seat;
    }

    /**
     * Linear search that returns the first traveler whose id equals the given one, or null when
     * nothing matches or there is no flight data. The id must not be null, since equals is called
     * on it.
     */
    private TravelerData getPassengerFromId(String id) {
        if (mFlightData != null) {
            List<TravelerData> travelers = mFlightData.getTravelers();
            for (int i=0; i<travelers.size(); i++) {
                if (id.equals(travelers.get(i).getTravelerID())) {
                    return travelers.get(i);
                }
            }
        }
        return null;
    }


}
