/*
 * Submits an offer purchase to /offersFulfillment as a POST with a JSON string body and returns
 * the fulfillment result. getOfferPurchase converts the OfferPurchaseRequest with toJsonObject,
 * then builds and executes the request. create takes a body that is already serialized.
 */
package com.aa.android.network.api;

import android.support.annotation.NonNull;

import com.aa.android.model.payment.OfferPurchaseRequest;
import com.aa.android.model.seats.OffersFulfillment;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.listeners.ResponseListener;

import retrofit.http.Body;
import retrofit.http.POST;

public abstract class OffersFulfillmentApi extends RetrofitCallable<OffersFulfillment, OffersFulfillmentApi.Service> {

    private OffersFulfillmentApi() {
        super(OffersFulfillment.class, Service.class);
    }

    public static void getOfferPurchase(@NonNull final AASpicyManager spicyManager, @NonNull OfferPurchaseRequest offerRequest, @NonNull final ResponseListener<OffersFulfillment> listener) {
        // The body string is fixed before execute is called, so changes made to offerRequest
        // afterwards do not affect what is sent.
        create(offerRequest.toJsonObject().toString()).execute(spicyManager, listener);
    }

    public static OffersFulfillmentApi create(@NonNull final String jsonBody) {
        return new OffersFulfillmentApi() {
            @Override
            protected OffersFulfillment call(final Service service) throws Exception {
                return service.getOfferPurchase(jsonBody);
            }
        };
    }

    interface Service {
        @POST("/offersFulfillment")
        OffersFulfillment getOfferPurchase(@Body String jsonBody);
    }
}
