/*
 * Wraps one SeatCouponReprice entry for data binding: origin and destination are read from it on
 * each call, while the repriced coupon list is fetched once in the constructor and returned from
 * then on.
 */
package com.aa.android.store.seatcoupon.ui.model;

import androidx.databinding.BaseObservable;


import java.util.List;

public class ApplyCouponModel extends BaseObservable {
    private final SeatCouponReprice couponReprice;

    private final List<RepricedCoupon> mRepricedCoupons;

    public ApplyCouponModel(SeatCouponReprice couponReprice) {
        this.couponReprice = couponReprice;
        // A null couponReprice throws a NullPointerException here, at construction.
        mRepricedCoupons = couponReprice.getRepricedCoupons();
    }

    public String getOrigin() {
        return couponReprice.getOrigin();
    }

    public String getDestination() {
        return couponReprice.getDestination();
    }

    public List<RepricedCoupon> getRepricedCoupons() {
        return mRepricedCoupons;
    }
}
