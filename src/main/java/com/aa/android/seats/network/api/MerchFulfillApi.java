/*
 * Posts seat purchase JSON to the merchFulfill endpoint and passes the single SeatConfirmations
 * result on to a request listener. purchaseSeats runs the call on Rx's io scheduler and delivers
 * the result on the Android main thread, so listener callbacks can touch the UI. The Service
 * interface is the Retrofit description of the endpoint that getService() implements.
 */
package com.aa.android.seats.network.api;

import com.aa.android.model.seats.SeatConfirmations;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MerchFulfillApi extends RxRetrofitCallable<SeatConfirmations, MerchFulfillApi.Service> {

    public MerchFulfillApi() {
        super(SeatConfirmations.class, Service.class);
    }

    /**
     * Returns the Subscription so that a caller can unsubscribe to stop the request.
     */
    public Subscription purchaseSeats(String aadvantageNumber, String seatPurchasesJSON, final RxRequestListener<SeatConfirmations> listener) {
        return getService().purchaseSeats(aadvantageNumber, seatPurchasesJSON)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<SeatConfirmations>() {
                @Override
                public void onCompleted() {
                    // do nothing
                }

                @Override
                public void onError(Throwable e) {
                    // A null listener is allowed; in that case errors and results are simply
                    // dropped.
                    if (listener != null) {
                        listener.onError(e);
                    }
                }

                @Override
                public void onNext(SeatConfirmations seatConfirmations) {
                    if (listener != null) {
                        listener.onSuccess(seatConfirmations);
                    }
                }
            });
    }

    interface Service {
        /**
         * The aadvantageNumber argument goes into the query string, and the JSON string is sent as
         * the request body.
         */
        @POST("/merchFulfill")
        Observable<SeatConfirmations> purchaseSeats(@Query("aadvantageNumber") String aadvantageNumber, @Body String json);
    }
}
