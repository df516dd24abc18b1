/*
 * Holds a prepaid bag offer for a trip as read from JSON by Gson, split into slices that each
 * carry their own offers and a selected offer index. Totals are derived from the slices. The
 * selected index is summed as the bag count, and it is also used to look up the selected offer's
 * price. The object travels between Android components as a Parcelable.
 */
package com.aa.android.model.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.util.List;

public class BagOfferResponse implements Parcelable {

    @SerializedName("productType")
    private String mProductType;

    @SerializedName("slices")
    private List<BagOfferSlice> mBagOfferSlices;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("priceAllocationDescription")
    private String mPriceAllocationDescription;

    @SerializedName("priceDisclaimer")
    private String mPriceDisclaimer;

    @SerializedName("bagTerms")
    private String mBagTerms;

    @SerializedName("basicEconomyHeading")
    private String basicEconomyHeading;

    @SerializedName("bagTier")
    private String bagTier;

    @SerializedName("aadvDescription")
    private String aadvantageDescription;

    /** Record locator of the trip the offer is for; set by the app, not sent by the service. */
    private String recordLocator;

    public BagOfferResponse() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which puts the slice list sixth
     * and not in declaration order, so both methods must change together.
     */
    protected BagOfferResponse(Parcel in) {
        mProductType = in.readString();
        mDescription = in.readString();
        mPriceAllocationDescription = in.readString();
        mPriceDisclaimer = in.readString();
        mBagTerms = in.readString();
        mBagOfferSlices = in.createTypedArrayList(BagOfferSlice.CREATOR);
        basicEconomyHeading = in.readString();
        bagTier = in.readString();
        aadvantageDescription = in.readString();
        recordLocator = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProductType);
        dest.writeString(mDescription);
        dest.writeString(mPriceAllocationDescription);
        dest.writeString(mPriceDisclaimer);
        dest.writeString(mBagTerms);
        // Written as a typed list so that the constructor can rebuild it with
        // BagOfferSlice.CREATOR.
        dest.writeTypedList(mBagOfferSlices);
        dest.writeString(basicEconomyHeading);
        dest.writeString(bagTier);
        dest.writeString(aadvantageDescription);
        dest.writeString(recordLocator);
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public void setRecordLocator(String recordLocator) {
        this.recordLocator = recordLocator;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel recreate instances through the parcel constructor.
     */
    public static final Creator<BagOfferResponse> CREATOR = new Creator<BagOfferResponse>() {
        @Override
        public BagOfferResponse createFromParcel(Parcel in) {
            return new BagOfferResponse(in);
        }

        @Override
        public BagOfferResponse[] newArray(int size) {
            return new BagOfferResponse[size];
        }
    };

    public String getProductType() {
        return mProductType;
    }

    public void setProductType(String productType) {
        this.mProductType = productType;
    }

    public List<BagOfferSlice> getSlices() {
        return mBagOfferSlices;
    }

    /**
     * The bags bought over all slices: each slice's selected offer index is its bag count (0 with
     * no slices).
     */
    public int getTotalBagsPurchased() {
        int total = 0;
        if (mBagOfferSlices != null) {
            for (BagOfferSlice slice : mBagOfferSlices) {
                // Example: slices with selected indexes 2 and 1 give 3 bags.
                total += slice.getSelectedBagOfferIndex();
            }
        }
        return total;
    }

    /** The price of the selected offer of every slice, added up. */
    public double getTotalSpent() {
        double total = 0;
        if (mBagOfferSlices != null) {
            for (BagOfferSlice slice : mBagOfferSlices) {
                // The selected index must be a valid position in that slice's offer list. With
                // offers whose online totals are 0 and 35 and index 1, the slice adds 35.
                total += slice.getBagOffers().get(slice.getSelectedBagOfferIndex()).getOnlineTotal();
            }
        }
        return total;
    }

    /** {@link #getTotalSpent()} with two decimals ("0.00": 49 gives "49.00"). */
    public String calculateTotalSpentAsString() {
        // DecimalFormat uses the default locale's symbols, so the decimal separator can be a
        // comma.
        return new DecimalFormat("0.00").format(getTotalSpent());
    }

    public void setBagOfferSlices(List<BagOfferSlice> bagOffers) {
        this.mBagOfferSlices = bagOffers;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getPriceAllocationDescription() {
        return mPriceAllocationDescription;
    }

    public void setPriceAllocationDescription(String priceAllocationDescription) {
        this.mPriceAllocationDescription = priceAllocationDescription;
    }

    public String getPriceDisclaimer() {
        return mPriceDisclaimer;
    }

    public void setPriceDisclaimer(String priceDisclaimer) {
        this.mPriceDisclaimer = priceDisclaimer;
    }

    public String getBagTerms() {
        return mBagTerms;
    }

    public void setBagTerms(String bagTerms) {
        this.mBagTerms = bagTerms;
    }

    public String getBasicEconomyHeading() {
        return basicEconomyHeading;
    }

    public String getBagTier() {
        return bagTier;
    }

    public void setBagTier(String bagTier) {
        this.bagTier = bagTier;
    }

    public String getAadvantageDescription() {
        return aadvantageDescription;
    }

    public void setAadvantageDescription(String aadvantageDescription) {
        this.aadvantageDescription = aadvantageDescription;
    }

    /**
     * Builds a new Gson on each call. JSON keys bind to the fields through their SerializedName
     * names, and absent keys leave fields null, zero or false.
     */
    public static BagOfferResponse parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, BagOfferResponse.class);
    }

    /**
     * Returns true when there are no slices or when any single slice has no offers, so one empty
     * slice makes the whole offer count as empty.
     */
    public Boolean isBagOfferEmpty() {
        if (mBagOfferSlices == null || mBagOfferSlices.size() == 0) {
            return true;
        }
        for (int i = 0; i < mBagOfferSlices.size(); i++) {
            if (mBagOfferSlices.get(i).getBagOffers().size() == 0) {
                return true;
            }
        }
        return false;
    }
}
