/*
 * Backs the apply-coupons step: it reprices the seat coupons the user picked and holds the result
 * for display. parseExtras must run first, because requestAppliedCouponsData builds its request
 * from the cache id and coupon ids that parseExtras loads into mModel. On success the response is
 * stored in mModel and passed to the caller's listener, which can then hand it to
 * populateFromResponse to build one ApplyCouponModel row per repriced entry. An analytics event is
 * sent on success when a listener is given, and on every failure.
 */
package com.aa.android.seatcoupons.viewModel;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.analytics.AAnalytics;
import com.aa.android.model.AAError;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.seatcoupons.R;
import com.aa.android.seatcoupons.api.SeatCouponRepriceApi;
import com.aa.android.seatcoupons.model.ApplySeatCouponsModel;
import com.aa.android.seatcoupons.model.SeatCouponReprice;
import com.aa.android.seatcoupons.model.SeatCouponRepriceRequest;
import com.aa.android.seatcoupons.model.SeatCouponRepriceResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplySeatCouponsViewModel extends ViewModel {
    private ApplySeatCouponsModel mModel = new ApplySeatCouponsModel();
    SeatCouponRepriceApi mRepriceApi;
    public final ObservableField<SeatCouponRepriceResponse> mRepriceResponses = new ObservableField<>();
    private List<ApplyCouponModel> applyModels = new ArrayList<>();

    public List<ApplyCouponModel> getApplyCouponModels() { return applyModels; }

    /**
     * Assigns a new list rather than clearing the old one, so a list obtained earlier from
     * getApplyCouponModels keeps the previous rows. A null response makes the loop throw a
     * NullPointerException.
     */
    public void populateFromResponse(SeatCouponRepriceResponse response) {
        mRepriceResponses.set(response);
        applyModels = new ArrayList<>();
        for (SeatCouponReprice couponReprice : mRepriceResponses.get().getSeatCouponRepricedetails()) {
            applyModels.add(new ApplyCouponModel(couponReprice));
        }
    }

    public void parseExtras(@Nullable Bundle bundle) {
        if (bundle != null) {
            mModel.parseExtras(bundle);
        }
    }

    public void requestAppliedCouponsData(RxRequestListener<SeatCouponRepriceResponse> listener) {
        // The ids come from the Bundle that parseExtras read; if parseExtras got null, the request
        // is built from whatever mModel holds by default.
        SeatCouponRepriceRequest request = new SeatCouponRepriceRequest(mModel.getCacheId(), mModel.getSeatCouponIds());
        mRepriceApi = new SeatCouponRepriceApi();
        mRepriceApi.getAppliedCoupons(request, new RxRequestListener<SeatCouponRepriceResponse>() {
            @Override
            public void onSuccess(SeatCouponRepriceResponse response) {
                // With a null listener the success is ignored entirely: the response is not stored
                // in mModel and no analytics event is sent.
                if (listener != null) {
                    mModel.setRepriceResponse(response);
                    listener.onSuccess(response);
                    sendAppliedCouponsAnalytics(null);
                }
            }

            @Override
            public void onAARequestFailure(AAError aaError) {
                if (listener != null) {
                    listener.onAARequestFailure(aaError);
                }
                // Unlike the success path, failure analytics are sent whether or not a listener
                // was supplied.
                sendAppliedCouponsAnalytics(aaError);
            }
        });
    }

    /**
     * A null error means a successful load. A non-null error adds an error_code entry built from
     * the error's toString.
     */
    private void sendAppliedCouponsAnalytics(AAError error) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("amr.event_category", "Modal");
        map.put("amr.event_name", "apply coupons");
        map.put("amr.event_action", "View");
        map.put("amr.page_name", AALibUtils.get().getContext().getString(R.string.screen_review_and_pay));
        // The channel value depends only on the check-in flag that parseExtras read.
        map.put("amr.channel", mModel.isCheckinFlow()?"Check In":"View Res");
        if (error != null) {
            map.put("amr.error_code", error.toString());
        }
        AAnalytics.trackAction(AALibUtils.get().getContext(), "amr.modal_shown", map);
    }

    public String getCacheId() {
        return mModel.getCacheId();
    }
}
