/*
 * Asks the reservation service to verify one traveler's passport by posting form fields to
 * /updateres. verify builds the field map through buildParams, which wraps the traveler in
 * PassportData and packs the passport details into one colon-separated value via
 * buildTravelerParam. The request runs on the io scheduler, the listener hears back on the main
 * thread, and the returned Subscription lets the caller cancel it.
 */
package com.aa.android.network.api;

import androidx.annotation.Nullable;

import com.aa.android.model.international.PassportData;
import com.aa.android.model.international.Traveler;
import com.aa.android.model.reservation.UpdateResResponse;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PassportVerificationApi extends RxRetrofitCallable<UpdateResResponse, PassportVerificationApi.Service> {
    private static final String TAG = PassportVerificationApi.class.getSimpleName();

    interface Service {
        @FormUrlEncoded
        @POST("/updateres")
        Observable<UpdateResResponse> verify(@FieldMap Map<String, String> params);
    }

    public PassportVerificationApi() {
        super(UpdateResResponse.class, Service.class);
    }

    /**
     * Callers should keep the returned Subscription and unsubscribe when the screen goes away,
     * because the callbacks hold the listener.
     */
    public Subscription verify(String recordLocator, Traveler traveler, final RxRequestListener<UpdateResResponse> listener) {
        Service service = getService();

        return service.verify(buildParams(recordLocator, traveler))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateResResponse>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no listener, the outcome is dropped.
                        if (listener != null)
                            listener.onError(e);
                    }

                    @Override
                    public void onNext(UpdateResResponse updateResResponse) {
                        if (listener != null)
                            listener.onSuccess(updateResResponse);
                    }
                });
    }

    /**
     * Formats a date as month, day and four-digit year with no separators, so 4 July 1990 becomes
     * "07041990". A null date gives null.
     */
    @Nullable
    private static String toSabreMonthDayYear(DateTime dateTime) {
        if (dateTime != null) {
            // A new formatter is made on each call because SimpleDateFormat keeps mutable state
            // and cannot be shared across threads. Locale.US keeps the digits Western whatever the
            // device locale.
            SimpleDateFormat formatter = new SimpleDateFormat("MMddyyyy", Locale.US);
            return formatter.format(dateTime.toDate());
        }
        return null;
    }

    private static Map<String, String> buildParams(String recordLocator, Traveler traveler) {
        Map<String, String> params = new HashMap<>();

        // Names come from PassportData rather than straight from the traveler, so every field in
        // the request is read through the same wrapper.
        PassportData passportData = new PassportData(traveler);
        params.put("firstName", passportData.getFirstName());
        params.put("lastName", passportData.getLastName());
        params.put("recordLocator", recordLocator);
        // The flag is sent as the literal string "true" alongside the normal record locator and
        // names.
        params.put("verifyPassport", "true");
        params.put("passportVerificationData", buildTravelerParam(passportData));
        return params;
    }

    /**
     * Produces "id:birthDate:documentNumber:expiryDate", with both dates in MMddyyyy form. A null
     * date from toSabreMonthDayYear shows up as the text "null" in its slot, because string
     * concatenation prints it that way.
     */
    private static String buildTravelerParam(PassportData passportData) {
        return passportData.getID() + ":"
                + toSabreMonthDayYear(passportData.getPassportDateOfBirth()) + ":"
                + passportData.getPassportDocumentNumber() + ":"
                + toSabreMonthDayYear(passportData.getPassportExpirationDate());
    }
}
