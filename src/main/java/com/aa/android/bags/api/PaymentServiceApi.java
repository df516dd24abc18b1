/*
 * Posts to the prepaid bag payment endpoint and reports the returned PaymentService to a listener.
 * getPaymentSuccess delegates to createRxRequest, which sends the request on a new thread and
 * delivers results on the main thread. Its adapter comes from
 * AARestAdapterPayment.getCloudAdapter, while the other two services in this package use
 * AARestAdapterBFF.
 */
package com.aa.android.bags.api;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.model.PaymentService;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterPayment;
import com.aa.android.network.listeners.RxRequestListener;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentServiceApi extends RxRetrofitCallable<PaymentServiceApi, PaymentServiceApi.Service> {
    @Inject
    public PaymentServiceApi() {
        super(PaymentServiceApi.class, Service.class);
    }

    /**
     * The returned Subscription lets the caller cancel delivery, for example when the screen goes
     * away.
     */
    public Subscription getPaymentSuccess(RxRequestListener<PaymentService> rxRequestListener) {
        return createRxRequest(rxRequestListener);
    }

    @Override
    public RestAdapter getRestAdapter() {
        return AARestAdapterPayment.getCloudAdapter(AALibUtils.get().getContext());
    }

    private Subscription createRxRequest(final RxRequestListener rxRequestListener) {
        PaymentService data = new PaymentService();
        data.setSuccess("fail");
        return getService().getPaymentSuccess()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PaymentService>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null listener means the failure is dropped without notice.
                        if (rxRequestListener != null) {
                            rxRequestListener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(PaymentService s) {
                        // Each emitted PaymentService goes straight to onSuccess, unchanged.
                        if (rxRequestListener != null) {
                            rxRequestListener.onSuccess(s);
                        }
                    }
                });
    }

    interface Service {
        /**
         * A POST with no body or parameters; the path is relative to the payment adapter's base.
         */
        @POST("/prepaidbags-payment")
        Observable<PaymentService> getPaymentSuccess();
    }
}
