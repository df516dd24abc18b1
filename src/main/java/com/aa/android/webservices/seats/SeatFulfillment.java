/*
 * Turns a seat-pricing JSON response into per-seat offer records for one traveler, and lets those
 * records travel through Android Parcels. parse picks the object stored under the traveler id and
 * hands each non-null seat object to FulfillmentEntry.parseEntry, which hands each non-null tax
 * object to TaxEntry.parseTax. Results are stored by seat key and read back with getEntry. The
 * outer object is not Parcelable itself, while FulfillmentEntry and TaxEntry each write and read
 * their fields through a Parcel in one fixed order. A missing required key surfaces as a
 * JSONException from the parser that reads it.
 */
package com.aa.android.webservices.seats;

import android.os.Parcel;
import android.os.Parcelable;

import com.aa.android.util.Logger;
import com.aa.android.util.MoneyWrapper;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are final and the constructor is private, so instances come only from parse and are
 * not changed after it returns.
 */
public class SeatFulfillment {
    /**
     * Package-visible so the nested entry parser logs under the same tag.
     */
    static final String TAG = SeatFulfillment.class.getSimpleName();

    private final String mTravelerId;
    /**
     * Keyed by the seat key taken from the traveler's JSON object; a seat whose value was JSON
     * null gets no entry here.
     */
    private final Map<String, FulfillmentEntry> mEntries;
    private final Currency mDefaultCurrency;

    /**
     * Still returns an object when the traveler id is absent or null in json; the map is then
     * empty and every getEntry call returns null. Example: {"T1":{"12A":{...},"12B":null}} with
     * travelerId "T1" yields one entry under "12A" and logs an error for "12B". A value that is
     * present but not a JSON object fails its cast with a ClassCastException.
     */
    public static SeatFulfillment parse
            (JSONObject json, String travelerId) throws JSONException {
        // Sized from the number of top-level keys, which counts travelers rather than seats, so
        // this is only a capacity hint.
        Map<String, FulfillmentEntry> entries = new HashMap<>(json.length());
        // The default currency is fixed to USD and is not read from the JSON; each entry keeps its
        // own currency code separately.
        Currency currency = Currency.getInstance("USD");

        if (json.has(travelerId)) {
            // Separates an explicit JSON null, which is logged below, from a real traveler object.
            JSONObject travelerInfo = json.isNull(travelerId) ? null : (JSONObject) json.get(travelerId);

            if (travelerInfo != null) {
                Iterator<String> iterator = travelerInfo.keys();
                String seatKey;
                JSONObject seatData;

                while (iterator.hasNext()) {
                    seatKey = iterator.next();
                    seatData = travelerInfo.isNull(seatKey) ? null : (JSONObject) travelerInfo.get(seatKey);

                    if (seatData != null) {
                        entries.put(seatKey, FulfillmentEntry.parseEntry(seatData));
                    } else {
                        Logger.e(TAG, "seat data was null for seat key: %s", seatKey);
                    }
                }
            } else {
                Logger.e(TAG, "traveler info was null for traveler id: %s", travelerId);
            }
        }

        return new SeatFulfillment(travelerId, entries, currency);
    }

    private SeatFulfillment
            (String travelerId, Map<String, FulfillmentEntry> entries, Currency defaultCurrency) {
        mTravelerId = travelerId;
        mEntries = entries;
        mDefaultCurrency = defaultCurrency;
    }

    public String getTravelerId() {
        return mTravelerId;
    }

    /**
     * Returns null both for an unknown seat key and for a seat that was null in the response.
     */
    public FulfillmentEntry getEntry(String seatKey) {
        return mEntries != null ? mEntries.get(seatKey) : null;
    }

    public Currency getDefaultCurrency() {
        return mDefaultCurrency;
    }

    @Override
    public String toString() {
        return "SeatFulfillment [mTravelerId=" + mTravelerId + ", mEntries=" + mEntries
                + ", mDefaultCurrency=" + mDefaultCurrency + "]";
    }

    /**
     * One priced seat offer. Both prices share one currency code, and the optional fields fall
     * back to empty strings.
     */
    public static final class FulfillmentEntry implements Parcelable {

        /**
         * Rebuilds an entry through the Parcel constructor, so that constructor's read order must
         * match writeToParcel.
         */
        public static final Creator<FulfillmentEntry> CREATOR = new Creator<FulfillmentEntry>() {

            @Override
            public FulfillmentEntry[] newArray(int size) {
                return new FulfillmentEntry[size];
            }

            @Override
            public FulfillmentEntry createFromParcel(Parcel source) {
                return new FulfillmentEntry(source);
            }
        };

        private final MoneyWrapper mTotalPrice;
        private final MoneyWrapper mBasePrice;
        private final String mCurrency;
        private final List<TaxEntry> mTaxes;
        private final String mCommercialName;
        private final String mRFIC;
        private final String mRFISC;
        private final String mGroupCode;
        private final String mEMDType;
        private final String mVendorId;
        private final String mBrandedFareId;
        private final String mDisplayAircraftCode;
        private final String mHostAircraftCode;

        /**
         * Requires totalPrice, basePrice, currency, taxes, commercialName, rfic, rfisc, groupCode,
         * emdType and vendorId; any of them missing throws JSONException and aborts the whole
         * SeatFulfillment.parse call. The last three fields are optional.
         */
        static FulfillmentEntry parseEntry(JSONObject json) throws JSONException {
            Logger.d(SeatFulfillment.TAG, "seat fulfillment Data: " + json);
            final String totalPriceValue = json.getString("totalPrice");
            final String basePriceValue = json.getString("basePrice");
            final String currencyCode = json.getString("currency");
            // The taxes key must be present because get throws when it is missing, while an
            // explicit JSON null is accepted and leaves the tax list empty.
            final JSONArray taxesArray = json.get("taxes") == JSONObject.NULL ? null : (JSONArray) json.get("taxes");
            // Both prices are built from their string values with the one currency code, so they
            // are always in the same currency.
            final MoneyWrapper totalPrice = new MoneyWrapper(totalPriceValue, currencyCode);
            final MoneyWrapper basePrice = new MoneyWrapper(basePriceValue, currencyCode);
            final List<TaxEntry> taxes = new ArrayList<>();

            if (taxesArray != null) {
                JSONObject taxJson;

                for (int i = 0; i < taxesArray.length(); ++i) {
                    // Null array elements are skipped, so the list can be shorter than the array:
                    // [tax, null, tax] gives two TaxEntry objects.
                    taxJson = taxesArray.isNull(i) ? null : (JSONObject) taxesArray.get(i);

                    if (taxJson != null) {
                        taxes.add(TaxEntry.parseTax(taxJson));
                    }
                }
            }

            final String commercialName = json.getString("commercialName");
            final String rfic = json.getString("rfic");
            final String rfisc = json.getString("rfisc");
            final String groupCode = json.getString("groupCode");
            final String emdType = json.getString("emdType");
            final String vendorId = json.getString("vendorId");

            // optString yields an empty string when the key is absent, so these three reads never
            // throw for a missing key.
            final String brandedFareId = json.optString("brandedFareId");
            final String displayAircraftCode = json.optString("displayAircraftCode");
            final String hostAircraftCode = json.optString("hostAircraftCode");

            FulfillmentEntry entry =
                    new FulfillmentEntry(totalPrice, basePrice, currencyCode, taxes,
                            commercialName, rfic, rfisc, groupCode, emdType, vendorId,
                            brandedFareId, displayAircraftCode, hostAircraftCode);

            Logger.d(SeatFulfillment.TAG, "creating new fulfillment entry: %s", entry);

            return entry;
        }

        private FulfillmentEntry(MoneyWrapper totalPrice, MoneyWrapper basePrice,
                String currency, List<TaxEntry> taxes, String commercialName,
                String rfic, String rfisc, String groupCode, String emdType,
                String vendorId, String brandedFareId, String displayAircraftCode, String hostAircraftCode) {
            mTotalPrice = totalPrice;
            mBasePrice = basePrice;
            mCurrency = currency;
            mTaxes = taxes;
            mCommercialName = commercialName;
            mRFIC = rfic;
            mRFISC = rfisc;
            mGroupCode = groupCode;
            mEMDType = emdType;
            mVendorId = vendorId;
            mBrandedFareId = brandedFareId;
            mDisplayAircraftCode = displayAircraftCode;
            mHostAircraftCode = hostAircraftCode;
        }

        /**
         * Reads must follow exactly the order writeToParcel uses: two prices, currency, tax list,
         * then the nine strings. Reordering either side shifts every later field.
         */
        FulfillmentEntry(Parcel source) {
            mTotalPrice = source.readParcelable(MoneyWrapper.class.getClassLoader());
            mBasePrice = source.readParcelable(MoneyWrapper.class.getClassLoader());
            mCurrency = source.readString();
            ArrayList<TaxEntry> taxes = new ArrayList<>();
            // Fills a fresh list, using the TaxEntry class loader so the list's Parcelable
            // elements can be recreated.
            source.readList(taxes, TaxEntry.class.getClassLoader());
            mTaxes = taxes;
            mCommercialName = source.readString();
            mRFIC = source.readString();
            mRFISC = source.readString();
            mGroupCode = source.readString();
            mEMDType = source.readString();
            mVendorId = source.readString();
            mBrandedFareId = source.readString();
            mDisplayAircraftCode = source.readString();
            mHostAircraftCode = source.readString();
        }

        public MoneyWrapper getTotalPrice() {
            return mTotalPrice;
        }

        public MoneyWrapper getBasePrice() {
            return mBasePrice;
        }

        /**
         * Returns the stored list rather than a copy, so changes made through it change this
         * entry.
         */
        public List<TaxEntry> getTaxes() {
            return mTaxes;
        }

        public String getCurrency() {
            return mCurrency;
        }

        public String getCommercialName() {
            return mCommercialName;
        }

        public String getRFIC() {
            return mRFIC;
        }

        public String getRFISC() {
            return mRFISC;
        }

        public String getGroupCode() {
            return mGroupCode;
        }

        public String getEMDType() {
            return mEMDType;
        }

        public String getVendorId() {
            return mVendorId;
        }

        public String getBrandedFareId() {
            return mBrandedFareId;
        }

        public String getDisplayAircraftCode() {
            return mDisplayAircraftCode;
        }

        public String getHostAircraftCode() {
            return mHostAircraftCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the order the Parcel constructor reads; any added field must go at the same
         * position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(mTotalPrice, 0);
            dest.writeParcelable(mBasePrice, 0);
            dest.writeString(mCurrency);
            // Each TaxEntry in the list is written as a Parcelable through its own writeToParcel.
            dest.writeList(mTaxes);
            dest.writeString(mCommercialName);
            dest.writeString(mRFIC);
            dest.writeString(mRFISC);
            dest.writeString(mGroupCode);
            dest.writeString(mEMDType);
            dest.writeString(mVendorId);
            dest.writeString(mBrandedFareId);
            dest.writeString(mDisplayAircraftCode);
            dest.writeString(mHostAircraftCode);
        }

        @Override
        public String toString() {
            return "FulfillmentEntry [mTotalPrice=" + mTotalPrice + ", mBasePrice=" + mBasePrice
                    + ", mCurrency=" + mCurrency + ", mTaxes=" + mTaxes + ", mCommercialName="
                    + mCommercialName + ", mRFIC=" + mRFIC + ", mRFISC=" + mRFISC + ", mGroupCode="
                    + mGroupCode + ", mEMDType=" + mEMDType + ", mVendorId=" + mVendorId
                    + ", mBrandedFareId=" + mBrandedFareId + ", mDisplayAircraftCode="
                    + mDisplayAircraftCode + ", mHostAircraftCode=" + mHostAircraftCode + "]";
        }

        /**
         * A single tax line. The amount stays a raw string and is not turned into a money value.
         */
        public static final class TaxEntry implements Parcelable {

            public static Creator<TaxEntry> CREATOR = new Creator<TaxEntry>() {

                @Override
                public TaxEntry[] newArray(int size) {
                    return new TaxEntry[size];
                }

                @Override
                public TaxEntry createFromParcel(Parcel source) {
                    return new TaxEntry(source);
                }
            };

            private final String mCode;
            private final String mAmount;

            /**
             * Both code and amount are required; getString throws JSONException when either is
             * missing.
             */
            static TaxEntry parseTax(JSONObject json) throws JSONException {
                final String code = json.getString("code");
                final String amount = json.getString("amount");
                return new TaxEntry(code, amount);
            }

            private TaxEntry(String code, String amount) {
                mCode = code;
                mAmount = amount;
            }

            /**
             * Reads code then amount, matching writeToParcel below.
             */
            TaxEntry(Parcel source) {
                mCode = source.readString();
                mAmount = source.readString();
            }

            public String getCode() {
                return mCode;
            }

            public String getAmount() {
                return mAmount;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(mCode);
                dest.writeString(mAmount);
            }

            @Override
            public String toString() {
                return "TaxEntry [mCode=" + mCode + ", mAmount=" + mAmount + "]";
            }
        }
    }
}
