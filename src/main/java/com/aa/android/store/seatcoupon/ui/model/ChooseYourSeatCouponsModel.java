/*
 * Holds the state for choosing seat coupons: a cache id, the retrieved coupon response and three
 * flow flags. parseExtras reads the cache id and the flags from the same Bundle keys that
 * ApplySeatCouponsModel uses. The retrieve response is only set through its setter. As in that
 * model, no setter sends a change notice despite the BaseObservable base.
 */
package com.aa.android.store.seatcoupon.ui.model;

import android.os.Bundle;

import androidx.databinding.BaseObservable;

public class ChooseYourSeatCouponsModel extends BaseObservable {

    private String mCacheId;
    private SeatCouponRetrieveResponse mSeatCouponRetrieveResponse;
    private boolean mInstantUpsellFlow;
    private boolean mSameDayFlightChangeSeatsFlow;
    private boolean mCheckinFlow;

    public ChooseYourSeatCouponsModel() {
    }

    public String getCacheId() {
        return mCacheId;
    }

    public void setCacheId(String cacheId) {
        mCacheId = cacheId;
    }

    public SeatCouponRetrieveResponse getSeatCouponRetrieveResponse() {
        return mSeatCouponRetrieveResponse;
    }

    public void setSeatCouponRetrieveResponse(SeatCouponRetrieveResponse seatCouponRetrieveResponse) {
        mSeatCouponRetrieveResponse = seatCouponRetrieveResponse;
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

    public void parseExtras(Bundle args) {
        // args is used without a null check, so a null Bundle throws NullPointerException. A
        // missing cache id key gives null, and missing flags give false.
        setCacheId(args.getString("com.aa.android.seat_coupons_cache_id"));
        setCheckinFlow(args.getBoolean("com.aa.android.is_checkin_flow", false));
        setInstantUpsellFlow(args.getBoolean("com.aa.android.is_instant_upsell", false));
        setSameDayFlightChangeSeatsFlow(args.getBoolean("com.aa.android.is_sdfc_seats", false));
    }
}
