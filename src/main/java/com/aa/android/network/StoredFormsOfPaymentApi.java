/*
 * Fetches stored payment information for an AAdvantage number with a GET to /storedFormsOfPayment.
 * get builds the request through create and executes it on the given spice manager, reporting to
 * the listener. create alone returns the request unexecuted.
 */
package com.aa.android.network;

import android.support.annotation.NonNull;

import com.aa.android.store.ui.model.PaymentInfo;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.listeners.ResponseListener;

import retrofit.http.GET;
import retrofit.http.Query;

public abstract class StoredFormsOfPaymentApi extends RetrofitCallable<PaymentInfo, StoredFormsOfPaymentApi.Service> {

    /**
     * Being private, the constructor limits subclasses to the anonymous ones built inside this
     * class by create.
     */
    private StoredFormsOfPaymentApi() {
        super(PaymentInfo.class, Service.class);
    }

    public static void get(@NonNull AASpicyManager spicyManager, @NonNull String aadvantageNumber, @NonNull ResponseListener<PaymentInfo> listener) {
        create(aadvantageNumber).execute(spicyManager, listener);
    }

    public static StoredFormsOfPaymentApi create(@NonNull final String aadvantageNumber) {
        return new StoredFormsOfPaymentApi() {
            @Override
            protected PaymentInfo call(final Service service) throws Exception {
                return service.get(aadvantageNumber);
            }
        };
    }

    interface Service {
        @GET("/storedFormsOfPayment")
        PaymentInfo get(@Query("aadvantageNumber") String aadvantageNumber);
    }
}
