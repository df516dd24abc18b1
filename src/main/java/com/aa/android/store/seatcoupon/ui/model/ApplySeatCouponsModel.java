/*
 * Holds the state for applying chosen seat coupons: a cache id, the selected coupon ids, a reprice
 * response and three flags that tell which flow opened the screen. parseExtras fills everything
 * except the reprice response from a Bundle, so it has to run before those getters are read. The
 * reprice response is set separately through its setter. Although the class extends
 * BaseObservable, no setter calls notifyChange or notifyPropertyChanged, so bindings are not told
 * when a value changes.
 */
package com.aa.android.store.seatcoupon.ui.model;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;

import java.util.ArrayList;

public class ApplySeatCouponsModel extends BaseObservable {

    private String mCacheId;
    private ArrayList<String> mSeatCouponIds;
    private SeatCouponRepriceResponse mRepriceResponse;
    private boolean mInstantUpsellFlow;
    private boolean mSameDayFlightChangeSeatsFlow;
    private boolean mCheckinFlow;

    public ApplySeatCouponsModel() {
    }

    public String getCacheId() {
        return mCacheId;
    }

    public void setCacheId(String cacheId) {
        mCacheId = cacheId;
    }

    public ArrayList<String> getSeatCouponIds() {
        return mSeatCouponIds;
    }

    public void setSeatCouponIds(ArrayList<String> seatCouponIds) {
        mSeatCouponIds = seatCouponIds;
    }

    public SeatCouponRepriceResponse getRepriceResponse() {
        return mRepriceResponse;
    }

    public void setRepriceResponse(SeatCouponRepriceResponse repriceResponse) {
        mRepriceResponse = repriceResponse;
    }

    public void setInstantUpsellFlow(boolean instantUpsellFlow) {
        mInstantUpsellFlow = instantUpsellFlow;
    }

    public boolean isInstantUpsellFlow() {
        return mInstantUpsellFlow;
    }

    public void setSameDayFlightChangeSeatsFlow(boolean sameDayFlightChangeSeatsFlow) {
        mSameDayFlightChangeSeatsFlow = sameDayFlightChangeSeatsFlow;
    }

    public boolean isSameDayFlightChangeSeatsFlow() {
        return mSameDayFlightChangeSeatsFlow;
    }

    public void setCheckinFlow(boolean checkinFlow) {
        mCheckinFlow = checkinFlow;
    }

    public boolean isCheckinFlow() {
        return mCheckinFlow;
    }

    public void parseExtras(@NonNull Bundle args) {
        setCacheId(args.getString("com.aa.android.seat_coupons_cache_id"));
        // A missing key yields null here, as it does for the cache id, while the three flags
        // default to false when absent.
        setSeatCouponIds(args.getStringArrayList("com.aa.android.seat_coupons_ids"));
        setCheckinFlow(args.getBoolean("com.aa.android.is_checkin_flow", false));
        setInstantUpsellFlow(args.getBoolean("com.aa.android.is_instant_upsell", false));
        setSameDayFlightChangeSeatsFlow(args.getBoolean("com.aa.android.is_sdfc_seats", false));
    }
}
