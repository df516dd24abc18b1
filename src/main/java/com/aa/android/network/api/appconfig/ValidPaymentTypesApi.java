/*
 * Fetches the list of valid payment types from the app config service under the
 * VALID_PAYMENT_TYPES config name. get is the convenience entry point: it attaches the store for
 * the given context and runs the request through the spice manager, reporting to the listener,
 * which may be null.
 */
package com.aa.android.network.api.appconfig;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.model.payment.PaymentTypeInfoList;
import com.aa.android.network.AASpicyManager;
import com.octo.android.robospice.request.listener.RequestListener;

import retrofit.http.GET;

public final class ValidPaymentTypesApi extends AppConfigEntryCallable<PaymentTypeInfoList, ValidPaymentTypesApi.Service> {
    public static final String NAME = "VALID_PAYMENT_TYPES";
    interface Service {
        @GET("/validPaymentTypes")
        PaymentTypeInfoList getValidPaymentTypes();
    }

    private ValidPaymentTypesApi() {
        super(PaymentTypeInfoList.class, ValidPaymentTypesApi.Service.class);
    }

    public static ValidPaymentTypesApi create() {
        return new ValidPaymentTypesApi();
    }

    public static void get(@NonNull Context context, @NonNull AASpicyManager spicyManager, @Nullable RequestListener<PaymentTypeInfoList> listener) {
        ValidPaymentTypesApi.create()
                .withStore(context)
                .execute(spicyManager, listener);
    }

    @Override
    protected boolean isCacheValid(PaymentTypeInfoList cached) {
        // A null or empty payment type list is rejected, so an empty response is never served from
        // cache.
        return cached != null && cached.getPaymentTypeInfoList() != null && cached.getPaymentTypeInfoList().size() > 0;
    }

    @Override
    protected PaymentTypeInfoList call(Service service) throws Exception {
        return service.getValidPaymentTypes();
    }

    @NonNull
    @Override
    protected String getAppConfigName() {
        return NAME;
    }
}
