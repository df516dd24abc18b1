/*
 * Fetches stored payment info with a GET to storedFormsOfPayment, sending aadvantageNumber as a
 * query parameter, and hands the PaymentInfo back through a listener. The request runs on the
 * RxJava io scheduler, and results are delivered on the Android main thread.
 */
package com.aa.android.shopping.network;

import com.aa.android.store.ui.model.PaymentInfo;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoredFormsOfPaymentApi extends RxRetrofitCallable<PaymentInfo, StoredFormsOfPaymentApi.Service> {

    interface Service {
        @GET("/storedFormsOfPayment")
        Observable<PaymentInfo> get(@Query("aadvantageNumber") String aadvantageNumber);
    }

    public StoredFormsOfPaymentApi() {
        super(PaymentInfo.class, StoredFormsOfPaymentApi.Service.class);
    }

    public Subscription get(final String aadvantageNumber, final RxRequestListener<PaymentInfo> listener){
        return getService().get(aadvantageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PaymentInfo>() {
                    // Completion is ignored. The listener gets only the PaymentInfo or the error,
                    // and nothing at all when it is null.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(PaymentInfo paymentInfo) {
                        if (listener != null) {
                            listener.onSuccess(paymentInfo);
                        }
                    }
                });
    }
}
