/*
 * Builds seat purchase records for each itinerary segment and each traveler on it, from the
 * reservation or change-trip segments matched against seat map inventories. It keeps them together
 * with the record locator, app mode, optional payment info and optional repriced coupon segments.
 * The factory methods fill a list of SegmentSeatPurchases, each holding one SeatPurchase per
 * traveler who has inventory. Changes, totals and failures are rolled up from the SeatPurchase
 * children through SeatPurchaseAbstract. toProductListJson and toJSONObject turn only the changed
 * purchases into a request body grouped by traveler. setRepricedCouponSegments must be called
 * before serializing for coupons to be attached, and setPaymentInfo must be called before
 * toJSONObject for payment details to be included.
 */
package com.aa.android.seats.ui.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.authentication.UserManager;
import com.aa.android.model.reservation.CabinClassInfo;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.seatcoupons.CouponPassengerRepricedProduct;
import com.aa.android.model.seats.SeatPurchase;
import com.aa.android.model.seats.SeatInventories;
import com.aa.android.model.seats.SeatInventory;
import com.aa.android.model.seats.SeatPurchaseAbstract;
import com.aa.android.model.seats.TravelerInventory;
import com.aa.android.model.user.User;
import com.aa.android.seats.ui.viewmodel.data.ChangeSeatSegment;
import com.aa.android.store.seatcoupon.ui.model.RepricedCouponSegment;
import com.aa.android.store.seatcoupon.ui.model.SeatCouponSegment;
import com.aa.android.store.ui.model.PaymentInfo;
import com.aa.android.util.MoneyWrapper;
import com.aa.data2.seats.entity.changetrip.ChangeTripSeatMapResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeatPurchases extends SeatPurchaseAbstract implements Parcelable {
    private static final String TAG = "SeatPurchases";

    /**
     * Written to the parcel and into the JSON as "recordLocator".
     */
    private final String mRecordLocator;
    /**
     * Passed through unchanged as "appMode" in the JSON output and written to the parcel.
     */
    private final String mAppMode;
    /**
     * One entry per built segment, in the order the factory loop added them;
     * getSeatPurchaseByIndex, getSeatPurchasesBySegmentIndex and getTravelerIds all depend on that
     * order.
     */
    private final List<SegmentSeatPurchases> mSeatPurchaseSegments;
    /**
     * Mutable and null until setPaymentInfo is called; it is parceled, and toJSONObject uses it
     * only when the total amount is not zero.
     */
    private PaymentInfo mPaymentInfo;

    /**
     * Read only by toProductListJson to attach coupons; it is not written to the parcel, so an
     * instance rebuilt from a parcel has none until it is set again.
     */
    private List<RepricedCouponSegment> mRepricedCouponSegments;

    /**
     *
     * @param recordLocator the record locator
     * @param travelers a list of travelers on the itinerary
     * @param segments the segments on the itinerary
     * @param inventories the seat map related inventory response
     * @param omitCurrentSeat <code>true</code> if the current seats should be omitted from the
     *     seat purchase objects
     * @return SeatPurchases object
     */
    @Deprecated
    public static SeatPurchases create(String recordLocator, List<TravelerData> travelers, List<SegmentData> segments, SeatInventories inventories, String mode, boolean omitCurrentSeat) {
        // For each index i, the inventory at i is matched back to a reservation segment by flight
        // id and origin, and one SeatPurchase is built per traveler found in that inventory.
        List<SegmentSeatPurchases> purchaseSegments = new ArrayList<>(segments.size());
        for (int i = 0; i < segments.size(); i++) {
            List<SeatPurchase> purchases = new ArrayList<>(travelers.size());
            SeatInventory segmentInventory = inventories.get(i);

            // look for the reservation segment matching this inventory so that we can pick up the correct departure date
            SegmentData correspondingSegmentFromReservation = null;
            // Scans every segment without breaking, so if several match, the last one wins; the
            // origin comparison ignores case.
            for (SegmentData segment : segments) {
                if (segmentInventory.getSegmentId() == segment.getFlightId()
                        && segmentInventory.getOriginAirportCode().equalsIgnoreCase(segment.getOriginAirportCode())) {
                    correspondingSegmentFromReservation = segment;
                }
            }

            String departureDate = null;
            if (correspondingSegmentFromReservation != null) {
                AADateTime dateTime = correspondingSegmentFromReservation.getBestDepartureDate();
                if (dateTime != null) {
                    // This formatted string becomes the purchase's departure date, which is later
                    // sent as "departDate" and parsed again when matching coupons.
                    departureDate = AADateTimeUtils.formatDate(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                }
            }

            // j is the traveler's position in the input list; because skipped travelers add
            // nothing, a purchase's stored index can be larger than its position in purchases.
            for (int j = 0; j < travelers.size(); j++) {
                TravelerData traveler = travelers.get(j);
                TravelerInventory travelerInventory = segmentInventory.getTravelerInventory(traveler.getTravelerID());
                // A traveler with no inventory on this segment, or any traveler when no segment
                // matched, gets no purchase here.
                if (correspondingSegmentFromReservation == null || travelerInventory == null) {
                    continue;
                }
                Currency currency = travelerInventory.getDefaultCurrency();

                // seat type of the currently assigned seat, if it is known
                String seatType = (!TextUtils.isEmpty(travelerInventory.getCurrentSeatId()) && travelerInventory.getSeat(travelerInventory.getCurrentSeatId()) != null) ? travelerInventory.getSeat(travelerInventory.getCurrentSeatId()).getSeatType() : null;

                // Only the current seat id is omitted; seatType above is still taken from the real
                // current seat.
                String currentSeatId = omitCurrentSeat ? null : travelerInventory.getCurrentSeatId();

                SeatPurchase purchase = new SeatPurchase(
                        traveler.getTravelerID(),
                        j,
                        traveler.getFullNameProperCase(),
                        correspondingSegmentFromReservation.getFlightId(),
                        correspondingSegmentFromReservation.getOriginAirportCode(),
                        correspondingSegmentFromReservation.getDestinationAirportCode(),
                        currentSeatId,
                        seatType,
                        currency,
                        segmentInventory.getCarrierCode(),
                        segmentInventory.getFlightNumber(),
                        correspondingSegmentFromReservation.isNonOperating(),
                        segmentInventory.getCabinClassType(),
                        departureDate,
                        correspondingSegmentFromReservation.isCheckedIn());
                purchases.add(purchase);
            }
            // When no reservation segment matched, no SegmentSeatPurchases is added, so the result
            // can hold fewer segments than the input and later indexes shift down.
            if (correspondingSegmentFromReservation != null) {
                // Falls back to the operator code when the marketing carrier is null or empty;
                // nullToEmpty then keeps the stored carrier from being null.
                String carrier = correspondingSegmentFromReservation.getMarketingCarrierCode();
                if (Objects.isNullOrEmpty(carrier)) {
                    carrier = correspondingSegmentFromReservation.getOperatorCode();
                }

                // Stays "" unless the cabin class and its code are both present.
                String cabinCode = "";
                CabinClassInfo cabinClassInfo = correspondingSegmentFromReservation.getCabinClass();
                if (cabinClassInfo != null && cabinClassInfo.getCode() != null) {
                    cabinCode = cabinClassInfo.getCode();
                }
                SegmentSeatPurchases segment = new SegmentSeatPurchases(
                        Objects.nullToEmpty(carrier),
                        correspondingSegmentFromReservation.getFlight(),
                        correspondingSegmentFromReservation.getFlightId(),
                        correspondingSegmentFromReservation.getOriginAirportCode(),
                        correspondingSegmentFromReservation.getDestinationAirportCode(),
                        correspondingSegmentFromReservation.getBestDepartureDate(),
                        cabinCode,
                        purchases
                );

                purchaseSegments.add(segment);
            }
        }
        return new SeatPurchases(recordLocator, purchaseSegments, mode);
    }

    /**
     * Returns null when there is no response; otherwise wraps it in SeatPurchaseInventories and
     * delegates to the common builder.
     */
    public static SeatPurchases createSeatPurchases(String recordLocator, List<TravelerName> travelers, List<ChangeSeatSegment> segments, ChangeTripSeatMapResponse inventories, String mode, boolean omitCurrentSeat) {
        if (inventories == null) {
            return null;
        }
        return createSeatPurchases(recordLocator, travelers, segments, SeatPurchaseInventories.Companion.newInstance(inventories), mode, omitCurrentSeat);
    }

    /**
     * Same null rule as the overload above, wrapping the older SeatInventories type before
     * delegating.
     */
    public static SeatPurchases createSeatPurchases(String recordLocator, List<TravelerName> travelers, List<ChangeSeatSegment> segments, SeatInventories inventories, String mode, boolean omitCurrentSeat) {
        if (inventories == null) {
            return null;
        }
        return createSeatPurchases(recordLocator, travelers, segments, SeatPurchaseInventories.Companion.newInstance(inventories), mode, omitCurrentSeat);
    }

    /**
     * Common builder for change-seat flows; inventories.getInventories() is read by the same index
     * as segments, so the two lists are expected to line up.
     */
    public static SeatPurchases createSeatPurchases(String recordLocator, List<TravelerName> travelers, List<ChangeSeatSegment> segments, SeatPurchaseInventories inventories, String mode, boolean omitCurrentSeat) {
        List<SegmentSeatPurchases> purchaseSegments = new ArrayList<>(segments.size());
        for (int i = 0; i < segments.size(); i++) {
            // A segment with an error still gets a placeholder, with segment id 9999, null codes
            // and no purchases, so its position in the list stays aligned with segments.
            if (segments.get(i).getError() != null) {
                purchaseSegments.add(new SegmentSeatPurchases(null, null, 9999, null, null, new AADateTime(), null, new ArrayList<SeatPurchase>()));
                continue;
            }
            List<SeatPurchase> purchases = new ArrayList<>(travelers.size());
            SeatPurchaseInventory segmentInventory = inventories.getInventories().get(i);
            // Unlike the error case, a missing inventory adds nothing, so every later segment
            // moves down one index.
            if (segmentInventory == null) {
                continue;
            }

            ChangeSeatSegment segment = null;
            // Same matching rule as the deprecated create: id equals the inventory's segment id
            // and the origin matches ignoring case, with the last match winning.
            for (ChangeSeatSegment s : segments) {
                if (segmentInventory.getSegmentId() == s.getId()
                        && segmentInventory.getOriginAirportCode().equalsIgnoreCase(s.getOriginAirportCode())) {
                    segment = s;
                }
            }

            String departureDate = null;
            if (segment != null) {
                // Uses the same pattern as create so that both builders produce departure dates
                // that the coupon matching in toProductListJson can parse.
                AADateTime dateTime = new AADateTime(segment.getDepartureDate());
                departureDate = AADateTimeUtils.formatDate(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            }

            for (int j = 0; j < travelers.size(); j++) {
                TravelerName traveler = travelers.get(j);
                // Traveler inventories are keyed by traveler id, so a traveler missing from the
                // map is skipped for this segment.
                TravelerInventory travelerInventory = segmentInventory.getTravelerInventoryMap().get(traveler.getTravelerId());
                if (segment == null || travelerInventory == null) {
                    continue;
                }
                Currency currency = travelerInventory.getDefaultCurrency();
                // seat type of the currently assigned seat, if it is known
                String seatType = (!TextUtils.isEmpty(travelerInventory.getCurrentSeatId()) && travelerInventory.getSeat(travelerInventory.getCurrentSeatId()) != null)
                        ? travelerInventory.getSeat(travelerInventory.getCurrentSeatId()).getSeatType() : null;
                // Only the id is nulled when omitCurrentSeat is set; seatType still reflects the
                // traveler's real current seat.
                String currentSeatId = omitCurrentSeat ? null : travelerInventory.getCurrentSeatId();

                SeatPurchase purchase = new SeatPurchase(
                        traveler.getTravelerId(),
                        j,
                        traveler.getFullName(),
                        segment.getId(),
                        segment.getOriginAirportCode(),
                        segment.getDestinationAirportCode(),
                        currentSeatId,
                        seatType,
                        currency,
                        segmentInventory.getCarrierCode(),
                        segmentInventory.getFlightNumber(),
                        segment.isNonOperating(),
                        segmentInventory.getCabinClass(),
                        departureDate,
                        segment.isCheckedIn());
                purchases.add(purchase);
            }
            // Skipped when no ChangeSeatSegment matched, which drops this index from the result
            // just as in create.
            if (segment != null) {
                String carrier = segment.getCarrierCode();
                String cabinCode = segment.getCabinCode();
               SegmentSeatPurchases purchaseSegment = new SegmentSeatPurchases(
                        Objects.nullToEmpty(carrier),
                        segment.getFlightName(),
                        segment.getId(),
                        segment.getOriginAirportCode(),
                        segment.getDestinationAirportCode(),
                        new AADateTime(segment.getDepartureDate()),
                        cabinCode,
                        purchases
                );

                purchaseSegments.add(purchaseSegment);
            }
        }
        return new SeatPurchases(recordLocator, purchaseSegments, mode);
    }

    /**
     * Holds one flight segment's identity and its per-traveler SeatPurchase list; money, miles and
     * change counts come from those children through SeatPurchaseAbstract.
     */
    public static class SegmentSeatPurchases extends SeatPurchaseAbstract implements Parcelable {
        private int mSegmentId;

        private String mCabinCode;
        private String mOriginCode;
        private String mDestinationCode;
        private AADateTime mDate;
        private List<SeatPurchase> mPurchases;
        private String mCarrier;
        private String mFlightNumber;

        @VisibleForTesting
        public SegmentSeatPurchases(String carrier, String flightNumber, int segmentId, String originCode, String destinationCode, AADateTime date, String cabinCode, List<SeatPurchase> purchases) {
            mCarrier = carrier;
            mFlightNumber = flightNumber;
            mSegmentId = segmentId;
            mOriginCode = originCode;
            mDestinationCode = destinationCode;
            mDate = date;
            mCabinCode = cabinCode;
            mPurchases = purchases;
        }

        /**
         * Rebuilds segments for Parcel.readList in SeatPurchases.
         */
        public static final Parcelable.Creator<SegmentSeatPurchases> CREATOR = new Parcelable.Creator<SegmentSeatPurchases>() {
            @Override
            public SegmentSeatPurchases createFromParcel(Parcel in) {
                return new SegmentSeatPurchases(in);
            }

            @Override
            public SegmentSeatPurchases[] newArray(int size) {
                return new SegmentSeatPurchases[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Field order must match the Parcel constructor below exactly, or every later field is
            // read into the wrong slot.
            out.writeString(mCarrier);
            out.writeString(mFlightNumber);
            out.writeInt(mSegmentId);
            out.writeString(mOriginCode);
            out.writeString(mDestinationCode);
            // The date travels as an ISO 8601 string; a null date is written as null and restored
            // as null.
            out.writeString(mDate != null ? mDate.toISO8601() : null);
            out.writeString(mCabinCode);
            out.writeList(mPurchases);
        }

        /**
         * Reads fields in the same order writeToParcel wrote them.
         */
        private SegmentSeatPurchases(Parcel in) {
            mCarrier = in.readString();
            mFlightNumber = in.readString();
            mSegmentId = in.readInt();
            mOriginCode = in.readString();
            mDestinationCode = in.readString();
            String date = in.readString();
            mDate = date != null ? AADateTime.fromISO8601(date) : null;
            mCabinCode = in.readString();
            // readList appends into the given list, so a fresh list is created first.
            mPurchases = new ArrayList<>();
            in.readList(mPurchases, SeatPurchase.class.getClassLoader());
        }

        public int getSegmentId() {
            return mSegmentId;
        }

        public String getOriginCode() {
            return mOriginCode;
        }

        public String getDestinationCode() {
            return mDestinationCode;
        }

        public AADateTime getDate() {
            return mDate;
        }

        public List<SeatPurchase> getPurchases() {
            return mPurchases;
        }

        public void setSegmentId(int segmentId) {
            mSegmentId = segmentId;
        }

        public void setDate(AADateTime date) {
            mDate = date;
        }

        public void setOriginCode(String originCode) {
            mOriginCode = originCode;
        }

        public void setDestinationCode(String destination) {
            mDestinationCode = destination;
        }

        public void setPurchases(List<SeatPurchase> purchases) {
            mPurchases = purchases;
        }

        public String getCabinCode() {
            return mCabinCode;
        }

        public void setCabinCode(String code) {
            mCabinCode = code;
        }

        public String getCarrier() {
            return mCarrier;
        }

        public void setCarrier(String mCarrier) {
            this.mCarrier = mCarrier;
        }

        public String getFlightNumber() {
            return mFlightNumber;
        }

        public void setFlightNumber(String mFlightNumber) {
            this.mFlightNumber = mFlightNumber;
        }

        @Nullable
        public SeatPurchase getSeatPurchaseByIndex(int index) {
            // Returns null when the list is null, empty, or the index is at or past its end; for
            // example, with 2 purchases, index 2 gives null.
            if (mPurchases != null && mPurchases.size() > 0 && index < mPurchases.size()) {
                return mPurchases.get(index);
            }
            return null;
        }

        /**
         * Returns the first purchase whose traveler id equals travelerId, or null when none does;
         * travelerId is the receiver of equals, so it must not be null.
         */
        public SeatPurchase getSeatPurchaseByTravelerId(String travelerId) {
            for (SeatPurchase p : mPurchases) {
                if (travelerId.equals(p.getTravelerId())) {
                    return p;
                }
            }
            return null;
        }

        @Override
        public List<?> getChildrenPurchases() {
            return mPurchases;
        }

        @Override
        public int getTotalChangesCount() {
            int count = 0;
            for (SeatPurchase s : mPurchases) {
                if (s.hasChanges()) {
                    count += s.getTotalChangesCount();
                }
            }
            DebugLog.d(TAG, "Segment: %s to %s seat changes: %d", mOriginCode, mDestinationCode, count);
            return count;
        }

        @Override
        public void removeChanges() {
            for (SeatPurchase s : mPurchases) {
                s.removeChanges();
            }
        }

        /**
         * Stops at the first purchase with a failed change.
         */
        public boolean hasFailedChanges() {
            for (SeatPurchase s : mPurchases) {
                if (s.hasFailedChanges()) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("SegmentSeatPurchases [mOriginCode=");
            builder.append(mOriginCode);
            builder.append(", mDestinationCode=");
            builder.append(mDestinationCode);
            builder.append(", mDate=");
            builder.append(mDate);
            builder.append(", mPurchases=");
            builder.append(mPurchases);
            builder.append("]");
            return builder.toString();
        }

        @Override
        public String getMilesRoundedAmount() {
            return totalChildrenMilesPurchases();
        }

        @Override
        public MoneyWrapper getTotalAmount() {
            return totalChildrenPurchases();
        }

        @Override
        public String getMilesTotalAmount() {
            return totalChildrenMilesPurchases();
        }

    }

    /**
     * Used by the factory methods; payment info and coupon segments start null and are set later
     * through their setters.
     */
    private SeatPurchases(String recordLocator, List<SegmentSeatPurchases> segmentPurchases, String mode) {
        mRecordLocator = recordLocator;
        mAppMode = mode;
        mSeatPurchaseSegments = segmentPurchases;
    }

    /**
     * Reads in the exact order writeToParcel writes: locator, app mode, segment list, then payment
     * info.
     */
    private SeatPurchases(Parcel in) {
        mRecordLocator = in.readString();
        mAppMode = in.readString();
        mSeatPurchaseSegments = new ArrayList<>();
        in.readList(mSeatPurchaseSegments, SegmentSeatPurchases.class.getClassLoader());
        mPaymentInfo = in.readParcelable(PaymentInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mRecordLocator);
        out.writeString(mAppMode);
        out.writeList(mSeatPurchaseSegments);
        out.writeParcelable(getPaymentInfo(), 0);
    }

    public static final Parcelable.Creator<SeatPurchases> CREATOR = new Parcelable.Creator<SeatPurchases>() {
        @Override
        public SeatPurchases createFromParcel(Parcel in) {
            return new SeatPurchases(in);
        }

        @Override
        public SeatPurchases[] newArray(int size) {
            return new SeatPurchases[size];
        }
    };

    /**
     * Formats with a long weekday, full month name, day of month and four-digit year.
     */
    public static String formatDate(AADateTime date) {
        return AADateTimeUtils.formatDate(date, "EEEE',' MMMM d, yyyy");
    }

    /**
     * A fixed key string that is the same for every instance.
     */
    public static final String getExtraKey() {
        return "com.aa.android.seat_purchases";
    }

    public String getRecordLocator() {
        return mRecordLocator;
    }

    public List<SegmentSeatPurchases> getSeatPurchaseSegments() {
        return mSeatPurchaseSegments;
    }

    public String getAppMode() {
        return mAppMode;
    }

    /**
     * Writes products, record locator and app mode into the caller's object; a JSONException is
     * only logged, so keys already put before the failure stay in the object.
     */
    public void addToJSONObject(JSONObject updatedItineraryJSON) {
        try {
            updatedItineraryJSON.put("selectedPaxProducts", toProductListJson());
            updatedItineraryJSON.put("recordLocator", mRecordLocator);
            updatedItineraryJSON.put("appMode", mAppMode);
        } catch (JSONException e) {
            DebugLog.e(TAG, "error writing JSON", e);
        }
    }

    /**
     * Builds the full request object: payment fields first when something is owed, then the
     * signed-in user's number, then the itinerary fields only if there are changed products.
     */
    public JSONObject toJSONObject() {

        // Create root JSON object
        JSONObject updatedItineraryJSON = null;

        // Add payment info details
        if (!getTotalAmount().isZero() && mPaymentInfo != null) {
            // Payment details are serialized only when the total is not zero and payment info has
            // been set, so a free seat change sends no payment block.
            try {
                updatedItineraryJSON = mPaymentInfo.paymentUseToJson(JSONObject.class);
            } catch (Exception e) {
                DebugLog.e(TAG, "Unable to serialize PaymentInfo", e);
            }

            // A failed or null payment serialization falls back to an empty object, so later puts
            // always have a target.
            if (updatedItineraryJSON == null) {
                updatedItineraryJSON = new JSONObject();
            }
        } else {
            updatedItineraryJSON = new JSONObject();
        }

        try {
            // The number is added only when a user is signed in and has one.
            User user = UserManager.INSTANCE.getCurrentUser();
            if (user != null && user.getAaNumber() != null) {
                updatedItineraryJSON.put("aadvantageNumber", user.getAaNumber());
            }
        } catch (JSONException e1) {
            DebugLog.e(TAG, "Issue with user", e1);
        }

        try {
            JSONArray products = toProductListJson();
            // With no changed purchases, recordLocator, confirmationEmail and appMode are all left
            // out, and only payment and user fields, if any, remain.
            if (products.length() > 0) {

                // Add product details
                updatedItineraryJSON.put("selectedPaxProducts", products);

                // Add the rest of the itinerary details
                updatedItineraryJSON.put("recordLocator", mRecordLocator);

                // The email comes from payment info, so it is sent only after setPaymentInfo has
                // been called.
                if (mPaymentInfo != null) {
                    updatedItineraryJSON.put("confirmationEmail", mPaymentInfo.getEmail());
                }

                updatedItineraryJSON.put("appMode", mAppMode);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "error writing JSON", e);
        }

        return updatedItineraryJSON;
    }

    /**
     * Produces one object per traveler with a "products" array holding one entry per changed seat
     * on any segment, each carrying its flight details and an optional coupon.
     */
    public JSONArray toProductListJson() throws JSONException {
        JSONArray productList = new JSONArray();
        if (mSeatPurchaseSegments.size() > 0) {
            // travelerMap holds each traveler object once, and productsByTravelerMap collects that
            // traveler's products across all segments before they are attached.
            Map<String, JSONObject> travelerMap = new HashMap<>();
            Map<String, JSONArray> productsByTravelerMap = new HashMap<>();
            for (SegmentSeatPurchases segment : mSeatPurchaseSegments) {

                // Coupon values found for a purchase are held here until they are attached to that
                // purchase's product and then cleared.
                String aadvantageNumber = null;
                String couponId = null;

                for (int j = 0; j < segment.getPurchases().size(); j++) {

                    SeatPurchase purchase = segment.getSeatPurchaseByIndex(j);

                    if (purchase == null) {
                        continue;
                    }

                    // Only include updates with changes
                    if (!purchase.hasChanges()) {
                        continue;
                    }

                    // check if there is a coupon to apply for this seat
                    if (mRepricedCouponSegments != null && mRepricedCouponSegments.size() > 0) {
                        for (RepricedCouponSegment repricedCouponSegment : mRepricedCouponSegments) {
                            SeatCouponSegment couponSegment = repricedCouponSegment.getSeatCouponSegment();
                            // Segments are matched by joining origin, destination and flight
                            // number, for example DFW, LAX and 1234 give "DFWLAX1234", compared
                            // ignoring case against the coupon's joined value.
                            String appRepricedSegment = purchase.getOriginAirportCode() + purchase.getDestinationAirportCode() + purchase.getFlightNumber();
                            String couponRepricedSegment = couponSegment.getOrigin() + couponSegment.getDestination() + couponSegment.getFlightNumber();
                            if (appRepricedSegment.equalsIgnoreCase(couponRepricedSegment)) {
                                DateTime dateFromCoupons = AADateTimeUtils.parseDateFromAA(couponSegment.getDepartureDate());
                                DateTime dateFromSeatPurchases = AADateTimeUtils.parseDateFromAA(purchase.getDepartureDate());
                                // The parsed dates must be equal under compareTo; if either string
                                // cannot be parsed, the coupon is not applied.
                                if (dateFromCoupons != null && dateFromSeatPurchases != null && dateFromCoupons.compareTo(dateFromSeatPurchases) == 0) {
                                    for (CouponPassengerRepricedProduct product : repricedCouponSegment.getCouponPassengerRepricedProduct()) {
                                        // If more than one coupon product matches this traveler,
                                        // the last match overwrites the earlier values.
                                        if (purchase.getTravelerId().equals(product.getPassengerId())) {
                                            couponId = product.getDiscountedCouponDetails().getCouponId();
                                            aadvantageNumber = product.getDiscountedCouponDetails().getSeatCouponOwner().getAdvantageNumber();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    String travelerId = purchase.getTravelerId();

                    JSONObject traveler;
                    // The traveler object is created the first time its id appears; its products
                    // array is attached after all segments are processed.
                    if (!travelerMap.containsKey(travelerId)) {
                        traveler = new JSONObject();
                        traveler.put("travelerId", travelerId);
                        travelerMap.put(travelerId, traveler);
                    }

                    JSONArray products;
                    if (productsByTravelerMap.containsKey(travelerId)) {
                        products = productsByTravelerMap.get(travelerId);
                    } else {
                        products = new JSONArray();
                        productsByTravelerMap.put(travelerId, products);
                    }

                    JSONObject product = new JSONObject();

                    product.put("newSeatNo", purchase.getConfirmedSeatSelection());
                    String previousSeat = purchase.getOriginalSeatSelection();
                    // An empty string is sent when the traveler had no original seat.
                    product.put("oldSeatNo", previousSeat == null ? "" : previousSeat);

                    // seatPriceGroupId is included only when the purchase has fulfillment data
                    // with a group id.
                    if (purchase.getFulfillment() != null && purchase.getFulfillment().getSeatPriceGroupId() != null) {
                        product.put("seatPriceGroupId", purchase.getFulfillment().getSeatPriceGroupId());
                    }

                    JSONObject coupon = new JSONObject();
                    // A coupon is attached only when both its owner's number and its id were
                    // found.
                    if (aadvantageNumber != null && couponId != null) {
                        coupon.put("aadvantageID", aadvantageNumber);
                        coupon.put("couponId", couponId);
                        product.put("coupon", coupon);
                        // Clearing here keeps this coupon from being reused for the next purchase
                        // in the same segment.
                        aadvantageNumber = null;
                        couponId = null;
                    }

                    JSONObject flight = new JSONObject();
                    flight.put("originAirportCode", purchase.getOriginAirportCode());
                    flight.put("destinationAirportCode", purchase.getDestinationAirportCode());
                    // The numeric segment id is sent as a decimal string, so 42 becomes "42".
                    flight.put("segmentId", String.format("%d", purchase.getSegmentId()));
                    flight.put("carrierCode", purchase.getCarrierCode());
                    flight.put("flightNumber", purchase.getFlightNumber());
                    flight.put("cabinClass", purchase.getCabinClassType());
                    flight.put("departDate", purchase.getDepartureDate());

                    // Each product always carries exactly one flight, the segment of this
                    // purchase.
                    JSONArray flights = new JSONArray();
                    flights.put(flight);
                    product.put("flights", flights);

                    products.put(product);
                }
            }

            // Travelers come out in HashMap iteration order, not in the order of the itinerary.
            for (String travelerId : travelerMap.keySet()) {
                JSONObject traveler = travelerMap.get(travelerId);
                JSONArray products = productsByTravelerMap.get(travelerId);
                traveler.put("products", products);
                if (products.length() > 0) {
                    productList.put(traveler);
                }
            }
        }
        return productList;
    }

    public PaymentInfo getPaymentInfo() {
        return mPaymentInfo;
    }

    @Override
    public MoneyWrapper getTotalAmount() {
        return totalChildrenPurchases();
    }

    @Override
    public String getMilesRoundedAmount() {
        return totalChildrenMilesPurchases();
    }

    @Override
    public String getMilesTotalAmount() {
        return totalChildrenMilesPurchases();
    }

    @Override
    public List<?> getChildrenPurchases() {
        return mSeatPurchaseSegments;
    }

    public SeatPurchase getSeatPurchase(String travelerId, int segmentId, String originCode) {
        // Returns the traveler's purchase from the first segment matching both id and origin;
        // unlike the builders, the origin check here is case-sensitive.
        for (SegmentSeatPurchases segment : mSeatPurchaseSegments) {
            if (segment.getSegmentId() == segmentId && segment.getOriginCode().equals(originCode)) {
                return segment.getSeatPurchaseByTravelerId(travelerId);
            }
        }
        return null;
    }

    @Nullable
    public SeatPurchase getSeatPurchaseByIndex(int segmentIndex, int purchaseIndex) {
        // A segment index at or past the end gives null; the purchase index is bounds-checked by
        // the segment itself.
        if (segmentIndex >= mSeatPurchaseSegments.size()) {
            return null;
        }
        SegmentSeatPurchases segment = mSeatPurchaseSegments.get(segmentIndex);
        return segment.getSeatPurchaseByIndex(purchaseIndex);
    }

    public List<SeatPurchase> getSeatPurchasesBySegmentIndex(int segmentIndex) {
        // Out-of-range indexes give an empty immutable list; otherwise the segment's own list is
        // returned, not a copy.
        if (segmentIndex < 0 || segmentIndex >= mSeatPurchaseSegments.size()) {
            return Collections.emptyList();
        }
        SegmentSeatPurchases segment = mSeatPurchaseSegments.get(segmentIndex);
        return segment.getPurchases();
    }

    /**
     * Traveler ids are read from the first segment only, so if that segment is an error
     * placeholder with no purchases, the result is empty.
     */
    public ArrayList<String> getTravelerIds() {
        ArrayList<String> travelerIds = new ArrayList<>();
        if (mSeatPurchaseSegments.size() > 0) {
            SegmentSeatPurchases segment = mSeatPurchaseSegments.get(0);
            for (SeatPurchase purchase : segment.getPurchases()) {
                travelerIds.add(purchase.getTravelerId());
            }
        }
        return travelerIds;
    }

    public ArrayList<Integer> getSegmentIds() {
        // Ids are listed in segment order and include 9999 for any error placeholders.
        ArrayList<Integer> segmentIds = new ArrayList<>();
        for (SegmentSeatPurchases segment : mSeatPurchaseSegments) {
            segmentIds.add(segment.getSegmentId());
        }
        return segmentIds;
    }

    /**
     * Must be set before toJSONObject for the payment block and confirmation email to be sent; it
     * is also parceled.
     */
    public void setPaymentInfo(PaymentInfo paymentInfo) {
        mPaymentInfo = paymentInfo;
    }

    @Override
    public int getTotalChangesCount() {
        int count = 0;
        for (SegmentSeatPurchases s : mSeatPurchaseSegments) {
            if (s.hasChanges()) {
                count += s.getTotalChangesCount();
            }
        }
        DebugLog.d(TAG, "All seat purchase changes: %d", count);
        return count;
    }

    @Override
    public void removeChanges() {
        for (SegmentSeatPurchases s : mSeatPurchaseSegments) {
            s.removeChanges();
        }
    }

    /**
     * True as soon as any segment reports a failed change.
     */
    public boolean hasFailedChanges() {
        for (SegmentSeatPurchases s : mSeatPurchaseSegments) {
            if (s.hasFailedChanges()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("SeatPurchases [mRecordLocator=");
        builder.append(mRecordLocator);
        builder.append(", mAppMode=");
        builder.append(mAppMode);
        builder.append("]");
        return builder.toString();
    }

    /**
     * These are read by toProductListJson to attach coupons, so they must be set before
     * serializing; they are not parceled.
     */
    public void setRepricedCouponSegments(List<RepricedCouponSegment> repricedCouponSegments) {
        this.mRepricedCouponSegments = repricedCouponSegments;
    }
}
