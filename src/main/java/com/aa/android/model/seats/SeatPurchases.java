/*
 * Builds and holds the seat selections for one reservation, grouped per flight segment and, inside
 * each segment, one SeatPurchase per traveler, then turns the changed selections into a JSON
 * purchase request. create pairs each seat inventory with its segment data, and each traveler with
 * that inventory. The totals, change counts and lookups walk the resulting tree, delegating to the
 * nested SegmentSeatPurchases and from there to each SeatPurchase. Payment details and repriced
 * coupon segments are set afterwards and only toJSONObject reads them, so it should run after both
 * setters. Both classes can be sent through a Parcel.
 */
package com.aa.android.model.seats;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.store.ui.model.PaymentInfo;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.TravelerData;
import com.aa.android.model.seatcoupons.CouponPassengerRepricedProduct;
import com.aa.android.model.seatcoupons.RepricedCouponSegment;
import com.aa.android.model.seatcoupons.SeatCouponSegment;
import com.aa.android.model.user.AAUser;
import com.aa.android.util.MoneyWrapper;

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

/**
 * Root of the purchase tree; getChildrenPurchases hands the segment list to the inherited helpers
 * that compute the money and miles totals.
 */
public class SeatPurchases extends SeatPurchaseAbstract implements Parcelable {

    private static final String TAG = "SeatPurchases";

    /**
     * Segments in the order create produced them; a segment whose data could not be matched is
     * absent, so indexes here need not line up with the input segment list.
     */
    private final List<SegmentSeatPurchases> mSeatPurchaseSegments;
    private final String mRecordLocator;
    private final String mAppMode;
    /**
     * Set after construction; while null, toJSONObject writes no payment fields and no
     * confirmation email.
     */
    private PaymentInfo mPaymentInfo;
    /**
     * Not written to the parcel, so a rebuilt copy has none until setRepricedCouponSegments is
     * called again.
     */
    private List<RepricedCouponSegment> mRepricedCouponSegments;

    /**
     * Builds one SegmentSeatPurchases per seat inventory that matches a segment. Segments and
     * inventories are walked by the same index, so inventories must hold an entry at every index
     * below segments.size().
     */
    public static SeatPurchases create(String recordLocator,
                                       List<TravelerData> travelers,
                                       List<SegmentData> segments,
                                       SeatInventories inventories,
                                       String appMode) {

        List<SegmentSeatPurchases> segmentPurchases = new ArrayList<>(segments.size());

        for (int x = 0; x != segments.size(); ++x) {
            List<SeatPurchase> purchases = new ArrayList<>(travelers.size());
            SeatInventory inventory = inventories.get(x);
            SegmentData data = null;
            // Searches all segments for the one with this inventory's flight id and origin,
            // comparing the origin case-insensitively; if several match, the last one wins, and if
            // none match, this inventory yields no segment.
            for (SegmentData s : segments) {
                if (inventory.getSegmentId() == s.getFlightId() &&
                        inventory.getOriginAirportCode().equalsIgnoreCase(s.getOriginAirportCode())) {
                    data = s;
                }
            }


            // Formatted once per segment and shared by the segment and each of its purchases;
            // stays null when there is no matched data or no best departure date.
            String newDepartureDate = null;
            if(data != null) {
                AADateTime departureDate = data.getBestDepartureDate();
                if (departureDate != null) {
                    newDepartureDate = AADateTimeUtils.formatDate(departureDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                }
            }

            // Travelers without inventory on this segment get no purchase, so the list can be
            // shorter than travelers; the index i given to each purchase is the position in
            // travelers, not in the new list.
            for (int i = 0; i != travelers.size(); ++i) {
                TravelerData traveler = travelers.get(i);
                TravelerInventory travelerInventory = inventory.getTravelerInventory(traveler.getTravelerID());
                if (data != null && travelerInventory != null) {
                    Currency currency = travelerInventory.getDefaultCurrency();
                    String type = null;
                    // Seat type is read only when the current seat id is non-empty and found in
                    // the traveler's seat map; otherwise it stays null.
                    if (!TextUtils.isEmpty(travelerInventory.getCurrentSeatId())
                            && travelerInventory.getSeat(travelerInventory.getCurrentSeatId()) != null) {
                        type = travelerInventory.getSeat(travelerInventory.getCurrentSeatId()).getSeatType();
                    }
                    SeatPurchase p = new SeatPurchase(
                            traveler.getTravelerID(),
                            i,
                            traveler.getFullNameProperCase(),
                            data.getFlightId(),
                            data.getOriginAirportCode(),
                            data.getDestinationAirportCode(),
                            travelerInventory.getCurrentSeatId(),
                            type,
                            currency,
                            inventory.getCarrierCode(),
                            inventory.getFlightNumber(),
                            data.isNonOperating(),
                            inventory.getCabinClassType(),
                            newDepartureDate,
                            data.isCheckedIn());
                    purchases.add(p);
                }
            }
            // Without a match no purchases were built and no segment is added.
            if (data != null) {
                segmentPurchases.add(new SegmentSeatPurchases(
                        data.getFlightId(),
                        data.getOriginAirportCode(),
                        data.getDestinationAirportCode(),
                        newDepartureDate,
                        purchases
                ));
            }
        }

        return new SeatPurchases(recordLocator, segmentPurchases, appMode);
    }

    private SeatPurchases(String recordLocator,
                          List<SegmentSeatPurchases> segments,
                          String appMode) {
        this.mRecordLocator = recordLocator;
        this.mAppMode = appMode;
        this.mSeatPurchaseSegments = segments;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: record locator, app mode,
     * segment list, payment info.
     */
    private SeatPurchases(Parcel in) {
        mRecordLocator = in.readString();
        mAppMode = in.readString();
        mSeatPurchaseSegments = new ArrayList<>();
        in.readList(mSeatPurchaseSegments, SegmentSeatPurchases.class.getClassLoader());
        mPaymentInfo = in.readParcelable(PaymentInfo.class.getClassLoader());
    }

    public String getRecordLocator() {
        return mRecordLocator;
    }

    public List<SegmentSeatPurchases> getSeatPurchaseSegments() {
        return mSeatPurchaseSegments;
    }

    /**
     * Traveler ids come from the first segment only, in that segment's order, so a traveler with
     * no inventory on the first segment is left out; empty when there are no segments.
     */
    public ArrayList<String> getTravelerIds() {
        ArrayList<String> travelers = new ArrayList<>();
        if (mSeatPurchaseSegments.size() > 0) {
            for (final SeatPurchase travelerSeatPurchase : mSeatPurchaseSegments.get(0).getPurchases()) {
                travelers.add(travelerSeatPurchase.getTravelerId());
            }
        }
        return travelers;
    }

    /**
     * One id per segment in list order; two segments with the same flight id give that id twice.
     */
    public ArrayList<Integer> getSegmentIds() {
        ArrayList<Integer> segments = new ArrayList<>();
        for (SegmentSeatPurchases segmentSeatPurchase : mSeatPurchaseSegments) {
            segments.add(segmentSeatPurchase.getSegmentId());
        }
        return segments;
    }

    /**
     * Long form: full weekday name, a comma, full month name, day of month and four-digit year.
     */
    public static String formatDate(final AADateTime date) {
        return AADateTimeUtils.formatDate(date, "EEEE',' MMMM d, yyyy");
    }

    public String getAppMode() {
        return mAppMode;
    }

    @Override
    public MoneyWrapper getTotalAmount() {
        return totalChildrenPurchases();
    }

    /**
     * Both miles getters return the same inherited total.
     */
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

    /**
     * Only segments reporting hasChanges contribute their own count to the sum.
     */
    @Override
    public int getTotalChangesCount() {
        int count = 0;
        for (SegmentSeatPurchases segment : mSeatPurchaseSegments) {
            if (segment.hasChanges()) {
                count += segment.getTotalChangesCount();
            }
        }
        DebugLog.d(TAG, "All seat purchase changes: %d", count);

        return count;
    }

    /**
     * Stops at the first segment that reports a failed change.
     */
    public boolean hasFailedChanges() {
        for (SegmentSeatPurchases segment : mSeatPurchaseSegments) {
            if (segment.hasFailedChanges()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeChanges() {
        for (SegmentSeatPurchases segment : mSeatPurchaseSegments) {
            segment.removeChanges();
        }
    }

    /**
     * Returns null when segmentIndex is at or past the end; the segment then returns null for a
     * purchase index at or past its end.
     */
    @Nullable
    public SeatPurchase getSeatPurchaseByIndex(int segmentIndex, int purchaseIndex) {
        if(segmentIndex >= mSeatPurchaseSegments.size()) {
            return null;
        }

        return mSeatPurchaseSegments.get(segmentIndex).getSeatPurchaseByIndex(purchaseIndex);
    }

    /**
     * Out-of-range indexes, negatives included, give an empty immutable list rather than null.
     */
    public List<SeatPurchase> getSeatPurchasesBySegmentIndex(int segmentIndex) {
        if (segmentIndex >= 0 && segmentIndex < mSeatPurchaseSegments.size()) {
            return mSeatPurchaseSegments.get(segmentIndex).getPurchases();
        }

        return Collections.emptyList();
    }

    /**
     * Compares the origin with case-sensitive equals, unlike create, and returns the traveler
     * lookup of the first matching segment even when that is null, without trying later segments.
     */
    public SeatPurchase getSeatPurchase(
            String travelerId,
            int segmentId,
            String originAirportCode) {

        for (SegmentSeatPurchases segment : mSeatPurchaseSegments) {
            if (segment.getSegmentId() == segmentId &&
                    segment.getOriginCode().equals(originAirportCode)) {
                return segment.getSeatPurchaseByTravelerId(travelerId);
            }
        }

        return null;
    }

    /**
     * Payment and AAdvantage fields are written first and may appear on their own; record locator,
     * email and app mode are added only when at least one changed seat produced a product. A JSON
     * error in the product part is logged and the partly built object is still returned.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();

        if (mPaymentInfo != null && mPaymentInfo.getPaymentUse() != null) {
            // A card not stored in the profile is sent in full; a stored card is sent only by its
            // id and last four digits.
            if (!mPaymentInfo.getPaymentUse().getIsInProfile()) {
                try {
                    json.put("payment", mPaymentInfo.toJSONObject());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    json.put("storedCardId", mPaymentInfo.getPaymentUse().getPaymentId());
                    json.put("last4", mPaymentInfo.getPaymentUse().getPaymentLastFour());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            if (AAUser.getCurrentUser().isLoggedIn()) {
                json.put("aadvantageNumber", AAUser.getCurrentUser().getAANumber());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray selectedPaxProducts = new JSONArray();
            if (mSeatPurchaseSegments.size() > 0) {
                // Keyed by traveler id, so one traveler's products from all segments collect in a
                // single array; HashMap iteration gives travelers in no defined order.
                Map<String, JSONObject> travelerJson = new HashMap<>();
                Map<String, JSONArray> productsJson = new HashMap<>();
                for (SegmentSeatPurchases segmentSeatPurchases : mSeatPurchaseSegments) {
                    // Coupon fields live per segment and are cleared once written into a product,
                    // so a coupon is attached to just the purchase it was found for.
                    String advantageId = null;
                    String couponId = null;
                    for (int index = 0; index < segmentSeatPurchases.getPurchases().size(); index++) {
                        SeatPurchase purchase = segmentSeatPurchases.getSeatPurchaseByIndex(index);
                        // Only purchases with changes produce a product.
                        if (purchase.hasChanges()) {
                            // Pick up the traveler's coupon when flight and departure time match the repriced segment
                            if (mRepricedCouponSegments != null && mRepricedCouponSegments.size() > 0) {
                                for (RepricedCouponSegment repricedCouponSegment : mRepricedCouponSegments) {
                                    SeatCouponSegment seatCouponSegment = repricedCouponSegment.getSeatCouponSegment();
                                    // Segments match on origin, destination and flight number
                                    // joined into one string and compared case-insensitively; for
                                    // example DFW, LAX and 100 give DFWLAX100 on both sides.
                                    String segmentId = purchase.getOriginAirportCode() + purchase.getDestinationAirportCode() + purchase.getFlightNumber();
                                    String couponSegmentId = seatCouponSegment.getOrigin() + seatCouponSegment.getDestination() + seatCouponSegment.getFlightNumber();
                                    if (segmentId.equalsIgnoreCase(couponSegmentId)) {
                                        // Both departure strings are parsed and must be the same
                                        // instant; an unparsable date on either side means no
                                        // coupon.
                                        DateTime couponSegmentDate = AADateTimeUtils.parseDateFromAA(seatCouponSegment.getDepartureDateTime());
                                        DateTime passSegmentDate = AADateTimeUtils.parseDateFromAA(purchase.getDepartureDate());
                                        if (couponSegmentDate != null && passSegmentDate != null && couponSegmentDate.compareTo(passSegmentDate) == 0) {
                                            for (CouponPassengerRepricedProduct product : repricedCouponSegment.getCouponPassengerRepricedProduct()) {
                                                // If several products name this traveler, the last
                                                // one's coupon is kept.
                                                if (purchase.getTravelerId().equals(product.getPassengerId())) {
                                                    couponId = product.getDiscountedCouponDetails().getCouponId();
                                                    advantageId = product.getDiscountedCouponDetails().getSeatCouponOwner().getAdvantageNumber();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            String travelerId = purchase.getTravelerId();
                            if (!travelerJson.containsKey(travelerId)) {
                                JSONObject traveler = new JSONObject();
                                traveler.put("travelerId", travelerId);
                                travelerJson.put(travelerId, traveler);
                            }

                            JSONArray products;
                            if (productsJson.containsKey(travelerId)) {
                                products = productsJson.get(travelerId);
                            } else {
                                products = new JSONArray();
                                productsJson.put(travelerId, products);
                            }
                            JSONObject product = new JSONObject();
                            product.put("newSeatNo", purchase.getConfirmedSeatSelection());
                            // An absent original seat is sent as an empty string, never null.
                            product.put("oldSeatNo", purchase.getOriginalSeatSelection() != null ? purchase.getOriginalSeatSelection() : "");

                            if ((purchase.getFulfillment() != null) && (purchase.getFulfillment().getSeatPriceGroupId() != null)) {
                                product.put("seatPriceGroupId", purchase.getFulfillment().getSeatPriceGroupId());
                            }
                            JSONObject couponJson = new JSONObject();
                            // The coupon is written only when both its id and the owner's number
                            // were found.
                            if (advantageId != null && couponId != null) {
                                couponJson.put("aadvantageID", advantageId);
                                couponJson.put("couponId", couponId);
                                product.put("coupon", couponJson);
                                advantageId = null;
                                couponId = null;
                            }
                            JSONObject flight = new JSONObject();
                            flight.put("originAirportCode", purchase.getOriginAirportCode());
                            flight.put("destinationAirportCode", purchase.getDestinationAirportCode());
                            // The segment id is sent as a decimal string, so 42 becomes "42".
                            flight.put("segmentId", String.format("%d", purchase.getSegmentId()));
                            flight.put("carrierCode", purchase.getCarrierCode());
                            flight.put("flightNumber", purchase.getFlightNumber());
                            flight.put("cabinClass", purchase.getCabinClassType());
                            String departDate = purchase.getDepartureDate();
                            flight.put("departDate", departDate);
                            // Each product carries a one-element flights array holding just this
                            // purchase's segment.
                            JSONArray flights = new JSONArray();
                            flights.put(flight);
                            product.put("flights", flights);
                            products.put(product);
                        }
                    }
                }

                for (String travelerId : travelerJson.keySet()) {
                    JSONObject tjson = travelerJson.get(travelerId);
                    JSONArray products = productsJson.get(travelerId);
                    tjson.put("products", products);

                    // Travelers whose products array is empty are left out.
                    if (products.length() > 0) {
                        selectedPaxProducts.put(tjson);
                    }
                }

            }

            // With no products, only the payment and AAdvantage fields, if any, are returned.
            if (selectedPaxProducts.length() > 0) {
                json.put("selectedPaxProducts", selectedPaxProducts);
                json.put("recordLocator", mRecordLocator);
                if (mPaymentInfo != null && mPaymentInfo.getEmail() != null && mPaymentInfo.getEmail().length() > 0) {
                    json.put("confirmationEmail", mPaymentInfo.getEmail());
                }
                json.put("appMode", mAppMode);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "error writing JSON", e);
        }

        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mRecordLocator);
        dest.writeString(mAppMode);
        dest.writeList(mSeatPurchaseSegments);
        dest.writeParcelable(getPaymentInfo(), 0);
    }

    /**
     * Holds one flight segment's purchases, at most one per traveler, and rolls up their totals
     * and change counts for the parent.
     */
    public static class SegmentSeatPurchases extends SeatPurchaseAbstract implements Parcelable {

        private int mSegmentId;
        private String mOriginCode;
        private String mDestinationCode;
        private String mDate;
        /**
         * Built in traveler order by create; setPurchases replaces the whole list.
         */
        private List<SeatPurchase> mPurchases;

        private SegmentSeatPurchases(int segmentId,
                                     String originCode,
                                     String destinationCode,
                                     String date,
                                     List<SeatPurchase> purchases) {
            this.mSegmentId = segmentId;
            this.mOriginCode = originCode;
            this.mDestinationCode = destinationCode;
            this.mDate = date;
            this.mPurchases = purchases;
        }

        /**
         * Reads in the order writeToParcel writes: segment id, origin, destination, date,
         * purchases.
         */
        private SegmentSeatPurchases(Parcel in) {
            mSegmentId = in.readInt();
            mOriginCode = in.readString();
            mDestinationCode = in.readString();
            mDate = in.readString();
            mPurchases = new ArrayList<>();
            in.readList(mPurchases, SeatPurchase.class.getClassLoader());
        }

        public int getSegmentId() {
            return mSegmentId;
        }

        public void setSegmentId(int segmentId) {
            mSegmentId = segmentId;
        }

        public String getOriginCode() {
            return mOriginCode;
        }

        public void setOriginCode(String originCode) {
            mOriginCode = originCode;
        }

        public String getDestinationCode() {
            return mDestinationCode;
        }

        public void setDestinationCode(String destinationCode) {
            mDestinationCode = destinationCode;
        }

        public String getDate() {
            return mDate;
        }

        public void setDate(String date) {
            mDate = date;
        }

        public List<SeatPurchase> getPurchases() {
            return mPurchases;
        }

        public void setPurchases(List<SeatPurchase> purchases) {
            mPurchases = purchases;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mSegmentId);
            dest.writeString(mOriginCode);
            dest.writeString(mDestinationCode);
            dest.writeString(mDate);
            dest.writeList(mPurchases);
        }

        public static final Creator<SegmentSeatPurchases> CREATOR = new Creator<SegmentSeatPurchases>() {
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
            return mPurchases;
        }

        /**
         * Only purchases reporting hasChanges contribute their count; the sum is logged with the
         * segment's route.
         */
        @Override
        public int getTotalChangesCount() {
            int count = 0;
            for (SeatPurchase p : mPurchases) {
                if (p.hasChanges()) {
                    count += p.getTotalChangesCount();
                }
            }
            DebugLog.d(TAG, "Segment: %s to %s seat changes: %d",
                    mOriginCode, mDestinationCode, count);

            return count;
        }

        @Override
        public void removeChanges() {
            for (SeatPurchase p : mPurchases) {
                p.removeChanges();
            }
        }

        /**
         * travelerId must be non-null, since equals is called on it; returns the first purchase
         * with that id, or null.
         */
        public SeatPurchase getSeatPurchaseByTravelerId(String travelerId) {
            for (SeatPurchase purchase : mPurchases) {
                if (travelerId.equals(purchase.getTravelerId())) {
                    return purchase;
                }
            }
            return null;
        }

        /**
         * Returns null for a null or empty list or an index at or past the end.
         */
        @Nullable
        public SeatPurchase getSeatPurchaseByIndex(int purchaseIndex){
            if(mPurchases != null && mPurchases.size() > 0 && purchaseIndex < mPurchases.size()) {
                return mPurchases.get(purchaseIndex);
            }
            return null;
        }

        @Override
        public String toString() {
            return "SegmentSeatPurchases [mOriginCode=" + mOriginCode + ", mDestinationCode="
                    + mDestinationCode + ", mDate=" + mDate + ", mPurchases=" + mPurchases + "]";
        }

        /**
         * True as soon as any purchase reports a failed change.
         */
        public boolean hasFailedChanges() {
            for (SeatPurchase p : mPurchases) {
                if (p.hasFailedChanges()) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public String toString() {
        return "SeatPurchases [mRecordLocator=" + mRecordLocator + ", mAppMode=" + mAppMode + "]";
    }

    public PaymentInfo getPaymentInfo() {
        return mPaymentInfo;
    }

    public void setPaymentInfo(PaymentInfo paymentInfo) {
        mPaymentInfo = paymentInfo;
    }

    /**
     * Only toJSONObject reads these, to attach coupons, so set them before calling it.
     */
    public void setRepricedCouponSegments(List<RepricedCouponSegment> repricedCouponSegments) {
        mRepricedCouponSegments = repricedCouponSegments;
    }

    /**
     * Rebuilds through the private Parcel constructor.
     */
    public static final Creator<SeatPurchases> CREATOR = new Creator<SeatPurchases>() {
        @Override
        public SeatPurchases createFromParcel(Parcel source) {
            return new SeatPurchases(source);
        }

        @Override
        public SeatPurchases[] newArray(int size) {
            return new SeatPurchases[size];
        }
    };

    public static final String getExtraKey(){
        return "com.aa.android.seat_purchases";
    }
}
