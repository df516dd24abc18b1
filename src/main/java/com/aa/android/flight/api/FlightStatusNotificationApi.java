/*
 * Sends a flight status notification request as a form-encoded POST to /fsn through the Retrofit
 * service provided by RxRetrofitCallable. setFlightAlert turns the FSNData into a field map with
 * buildParams. It subscribes on a new thread and delivers the response or error to the listener on
 * the Android main thread. The returned Subscription lets the caller cancel delivery.
 */
package com.aa.android.flight.api;

import com.aa.android.flight.model.FSNData;
import com.aa.android.flight.model.FlightStatusNotificationResponse;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FlightStatusNotificationApi extends RxRetrofitCallable<FlightStatusNotificationApi, FlightStatusNotificationApi.Service> {
    /**
     * This is sent on every request, whatever the FSNData holds.
     */
    public static final String GATE_TIME_CHANGE_TRIGGER_VALUE = "true";

    @Inject
    public FlightStatusNotificationApi() {
        super(FlightStatusNotificationApi.class, Service.class);
    }

    /**
     * The listener may be null, in which case results and errors are dropped. onCompleted is
     * empty, so success is reported only through onNext.
     */
    public Subscription setFlightAlert(FSNData fsnData, final RxRequestListener<FlightStatusNotificationResponse> listener) {
        Map<String, String> fieldMap = buildParams(fsnData);

        return getService().setFlightAlert(fieldMap).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FlightStatusNotificationResponse>() {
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
                    public void onNext(FlightStatusNotificationResponse flightStatusNotificationResponse) {
                        if (listener != null) {
                            listener.onSuccess(flightStatusNotificationResponse);
                        }
                    }
                });
    }

    /**
     * Exactly one address field is sent. NATIVE contact type sends textAddress, and any other
     * type, including null since equals is called on the constant, sends emailAddress. Day and
     * month become decimal strings, for example 5 becomes "5", and the terms flag becomes "true"
     * or "false".
     */
    private static Map<String, String> buildParams(FSNData fsnData) {
        Map<String, String> fieldMap = new HashMap<>();
        if (FSNData.ContactType.NATIVE.equals(fsnData.getContactType())) {
            fieldMap.put(FlightAlertApiConstants.TEXT_ADDRESS, fsnData.getTextAddress());
        } else {
            fieldMap.put(FlightAlertApiConstants.EMAIL_ADDRESS, fsnData.getEmailAddress());
        }
        fieldMap.put("departureDay", Integer.toString(fsnData.getDepartureDay()));
        fieldMap.put("departureMonth", Integer.toString(fsnData.getDepartureMonth()));
        fieldMap.put("origin", fsnData.getOriginCode());
        fieldMap.put("destination", fsnData.getDestCode());
        fieldMap.put("flightNumber", fsnData.getFlightNumber());
        fieldMap.put(FlightAlertApiConstants.NOTIFICATION_EVENT_TYPE, fsnData.getNotificationEventStr());
        fieldMap.put(FlightAlertApiConstants.CONTACT_TYPE, fsnData.getContactTypeStr());
        fieldMap.put(FlightAlertApiConstants.GATE_TIME_CHANGE_TRIGGER, GATE_TIME_CHANGE_TRIGGER_VALUE);
        fieldMap.put(FlightAlertApiConstants.TERM_CONDITION, Boolean.toString(fsnData.isTermCondition()));
        fieldMap.put(FlightAlertApiConstants.NOTIFICATION_TIMING_TRIGGER, fsnData.getNotificationTimingStr());
        return fieldMap;
    }

    /**
     * In Retrofit's FieldMap, each map entry becomes one form-encoded field of the POST body.
     */
    interface Service {
        @POST("/fsn")
        @FormUrlEncoded
        Observable<FlightStatusNotificationResponse> setFlightAlert(@FieldMap Map<String, String> fieldMap);
    }


}
