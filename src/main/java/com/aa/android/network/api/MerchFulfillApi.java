/*
 * Purchases seats with a POST to /merchFulfill, sending a caller-built JSON string as the body and
 * the AAdvantage number as a query parameter, and returns seat confirmations. purchaseSeats
 * creates and executes the request in one step; create returns it unexecuted.
 */
package com.aa.android.network.api;

import android.support.annotation.NonNull;

import com.aa.android.model.seats.SeatConfirmations;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.retry.AARetryPolicy;
import com.aa.android.network.retry.RetryPolicy;
import com.octo.android.robospice.request.listener.RequestListener;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;

public abstract class MerchFulfillApi extends RetrofitCallable<SeatConfirmations, MerchFulfillApi.Service> {

    private MerchFulfillApi() {
        super(SeatConfirmations.class, Service.class);
    }

    public static void purchaseSeats(@NonNull final AASpicyManager spicyManager, @NonNull final String aaNumber,
                                     @NonNull final String purchasesJson, @NonNull final RequestListener<SeatConfirmations> listener) {


        create(aaNumber, purchasesJson).execute(spicyManager, listener);
    }

    public static MerchFulfillApi create(@NonNull final String aaNumber, @NonNull final String purchasesJson) {
        return new MerchFulfillApi() {
            @Override
            protected SeatConfirmations call(final Service service) throws Exception {
                return service.purchaseSeats(aaNumber, purchasesJson);
            }
        };
    }

    /**
     * The purchase is a POST with side effects. Its policy is built with 0, where
     * MbpNotificationsApi builds its policy with its retry limit of 3.
     */
    @NonNull
    @Override
    public RetryPolicy getRetryPolicy() {
        return new AARetryPolicy(0);
    }

    interface Service {
        @POST("/merchFulfill")
        SeatConfirmations purchaseSeats(@Query("aadvantageNumber") String aaNumber,
                                        @Body String purchasesJson);
    }
}
