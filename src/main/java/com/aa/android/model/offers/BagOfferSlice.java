/*
 * Describes one slice of a bag offer: its route, titles and terms, the offers a customer can pick
 * from, sample bag prices and which offer is selected. Gson fills it from JSON through the
 * SerializedName keys, and it is passed between Android components as a Parcelable.
 */
package com.aa.android.model.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BagOfferSlice implements Parcelable {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("subTitle")
    private String mSubTitle;
    /**
     * Read from JSON as a boolean but written to a parcel as text.
     */
    @SerializedName("differentialPricing")
    private boolean mDifferentialPricing;
    @SerializedName("bagOffers")
    private List<BagOffer> mBagOffers;
    @SerializedName("bagTerms")
    private String mBagTerms;
    /**
     * Bound to the JSON key "bags", not to a key named after the field.
     */
    @SerializedName("bags")
    private List<BagSamplePrice> mBagSamplePrices;
    /**
     * Serves as an index into mBagOffers and, in BagOfferResponse, also as this slice's bag count.
     */
    @SerializedName("selectedBagOffer")
    private int mSelectedBagOfferIndex;
    @SerializedName("arrival")
    private String mSliceArrival;
    @SerializedName("departure")
    private String mSliceDeparture;
    @SerializedName("departureCity")
    private String mDepartureCity;
    @SerializedName("arrivalCity")
    private String mArrivalCity;
    @SerializedName("basicEconomyBagRules")
    private String basicEconomyBagRules;
    @SerializedName("displayDiscountPpbBanner")
    private boolean mDisplayDiscountPpbBanner;
    @SerializedName("discountPpbInfo")
    private String mDiscountPpbInfo;


    public BagOfferSlice(){

    }

    /**
     * Field order here must mirror writeToParcel, which writes the offer list first and the
     * differential pricing flag second.
     */
    protected BagOfferSlice(Parcel in) {
        mBagOffers = in.createTypedArrayList(BagOffer.CREATOR);
        // The flag comes back from the string that String.valueOf wrote: "true" gives true and
        // anything else gives false.
        mDifferentialPricing = Boolean.valueOf(in.readString());
        mTitle = in.readString();
        mSubTitle = in.readString();
        mBagTerms = in.readString();
        mBagSamplePrices = in.createTypedArrayList(BagSamplePrice.CREATOR);
        mSelectedBagOfferIndex = in.readInt();
        mSliceArrival = in.readString();
        mSliceDeparture = in.readString();
        mDepartureCity = in.readString();
        mArrivalCity = in.readString();
        basicEconomyBagRules = in.readString();
        // Any non-zero int reads as true, while writeToParcel stores 1 or 0.
        mDisplayDiscountPpbBanner = in.readInt() != 0;
        mDiscountPpbInfo = in.readString();
    }

    public static final Creator<BagOfferSlice> CREATOR = new Creator<BagOfferSlice>() {
        @Override
        public BagOfferSlice createFromParcel(Parcel in) {
            return new BagOfferSlice(in);
        }

        @Override
        public BagOfferSlice[] newArray(int size) {
            return new BagOfferSlice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Typed lists are rebuilt with the matching CREATOR in the parcel constructor.
        parcel.writeTypedList(mBagOffers);
        parcel.writeString(String.valueOf(mDifferentialPricing));
        parcel.writeString(mTitle);
        parcel.writeString(mSubTitle);
        parcel.writeString(mBagTerms);
        parcel.writeTypedList(mBagSamplePrices);
        parcel.writeInt(mSelectedBagOfferIndex);
        parcel.writeString(mSliceArrival);
        parcel.writeString(mSliceDeparture);
        parcel.writeString(mDepartureCity);
        parcel.writeString(mArrivalCity);
        parcel.writeString(basicEconomyBagRules);
        parcel.writeInt(mDisplayDiscountPpbBanner ? 1 : 0);
        parcel.writeString(mDiscountPpbInfo);
    }

    public List<BagOffer> getBagOffers() {
        return mBagOffers;
    }

    public void setBagOffers(List<BagOffer> bagOffers) {
        this.mBagOffers = bagOffers;
    }

    public String getBagTerms() {
        return mBagTerms;
    }

    public List<BagSamplePrice> getBagSamplePrices() {
        return mBagSamplePrices;
    }

    /**
     * Must stay a valid position in getBagOffers, because BagOfferResponse looks up the selected
     * offer with it.
     */
    public int getSelectedBagOfferIndex() {
        return mSelectedBagOfferIndex;
    }

    public String getSliceArrival() {
        return mSliceArrival;
    }

    public String getSliceDeparture() {
        return mSliceDeparture;
    }

    public void setBagTerms(String mBagTerms) {
        this.mBagTerms = mBagTerms;
    }

    public void setBagSamplePrices(List<BagSamplePrice> mBagSamplePrices) {
        this.mBagSamplePrices = mBagSamplePrices;
    }

    /**
     * Changes both the selected offer and the bag count that BagOfferResponse sums.
     */
    public void setSelectedBagOfferIndex(int mSelectedBagOfferIndex) {
        this.mSelectedBagOfferIndex = mSelectedBagOfferIndex;
    }

    public void setSliceArrival(String mSliceArrival) {
        this.mSliceArrival = mSliceArrival;
    }

    public void setSliceDeparture(String mSliceDeparture) {
        this.mSliceDeparture = mSliceDeparture;
    }

    public String getDepartureCity() {
        return mDepartureCity;
    }

    public void setDepartureCity(String mDepartureCity) {
        this.mDepartureCity = mDepartureCity;
    }

    public String getArrivalCity() {
        return mArrivalCity;
    }

    public void setArrivalCity(String mArrivalCity) {
        this.mArrivalCity = mArrivalCity;
    }

    public boolean hasDifferentialPricing() {
        return mDifferentialPricing;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getBasicEconomyBagRules() {
        return basicEconomyBagRules;
    }

    /**
     * Whether the prepaid-bags screen shows the discount banner; getDiscountPpbInfo is its text.
     */
    public boolean displayDiscountPpbBanner() {
        return mDisplayDiscountPpbBanner;
    }

    public String getDiscountPpbInfo() {
        return mDiscountPpbInfo;
    }

}
