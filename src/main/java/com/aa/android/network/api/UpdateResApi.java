/*
 * Sends reservation updates to POST /updateres in two forms. Passport changes go as form fields
 * taken from a PassportUpdater, and contact changes go as query parameters with an empty string
 * body. updateInternationalDetails wraps a traveler into a PassportUpdater and hands off to
 * update. Each call subscribes on a new thread, delivers to the optional listener on the main
 * thread, and returns the Subscription for cancelling.
 */
package com.aa.android.network.api;

import androidx.annotation.NonNull;

import com.aa.android.model.international.PassportData;
import com.aa.android.model.international.PassportUpdater;
import com.aa.android.model.international.Traveler;
import com.aa.android.model.reservation.UpdateResResponse;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;

import java.util.Map;

import javax.inject.Inject;

import retrofit.http.Body;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateResApi extends RxRetrofitCallable<UpdateResResponse, UpdateResApi.Service> {
    interface Service {
        @FormUrlEncoded
        @POST("/updateres")
        Observable<UpdateResResponse> update(@FieldMap Map<String, String> props);

        /**
         * Contact details travel in the query string, and the body is always the empty string
         * passed in by updateContactInfo.
         */
        @POST("/updateres")
        Observable<UpdateResResponse> updateContactInfo(@Body String body,
                                                        @Query("recordLocator") String recordLocator,
                                                        @Query("firstName") String firstName,
                                                        @Query("lastName") String lastName,
                                                        @Query("phoneNumberPOPT") String phoneNumber,
                                                        @Query("countryCodePOPT") String countryCode,
                                                        @Query("emailAddressEOPT") String emailAddress,
                                                        @Query("hasSSR") boolean hasSSR);
    }

    /**
     * Matches every character that is not a plus sign or a digit, so "+1 (817) 555-0100" is
     * stripped to "+18175550100".
     */
    private static final String phoneRegexRemoveFormat = "[^+0-9]";

    @Inject
    public UpdateResApi() {
        super(UpdateResResponse.class, UpdateResApi.Service.class);
    }

    /**
     * The form fields are exactly the map that passportUpdater.toRequest produces.
     */
    public Subscription update(PassportUpdater passportUpdater, final RxRequestListener<UpdateResResponse> listener) {
        return getService().update(passportUpdater.toRequest())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateResResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no listener, the error is dropped.
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(UpdateResResponse updateResResponse) {
                        if (listener != null) {
                            listener.onSuccess(updateResResponse);
                        }
                    }
                });
    }

    public Subscription updateContactInfo(String recordLocator,
                                          String firstName,
                                          String lastName,
                                          String countryCode,
                                          String number,
                                          String email,
                                          boolean hasSSR,
                                          final RxRequestListener<UpdateResResponse> listener) {
        // Null country code, number and email are replaced with "", so each contact parameter is
        // still sent with a value.
        if(countryCode == null) {
            countryCode = "";
        }

        if (number == null) {
            number = "";
        } else {
            // Spaces, dashes and brackets are removed, and a leading plus is kept.
            number = number.replaceAll(phoneRegexRemoveFormat, "");
        }

        if(email == null) {
            email = "";
        }

        // The service takes the phone number before the country code, the reverse of this method's
        // parameter order, so the arguments are swapped here to match.
        return getService().updateContactInfo(
                "",
                recordLocator,
                firstName,
                lastName,
                number,
                countryCode,
                email,
                hasSSR)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateResResponse>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // With no listener, the error is dropped.
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }
                    @Override
                    public void onNext(UpdateResResponse updateResResponse) {
                        if (listener != null) {
                            listener.onSuccess(updateResResponse);
                        }
                    }
                });
    }

    /**
     * Builds the passport payload from the traveler and uses the same request path and threading
     * as update.
     */
    public Subscription updateInternationalDetails(@NonNull final String recordLocator,
                                                   @NonNull final Traveler traveler,
                                                   RxRequestListener<UpdateResResponse> listener) {
        PassportUpdater passportUpdater = new PassportUpdater(recordLocator, new PassportData(traveler));
        return update(passportUpdater, listener);
    }
}
