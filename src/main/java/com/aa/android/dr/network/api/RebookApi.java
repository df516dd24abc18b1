/*
 * Sends reissue and rebook commands for a reservation to the cloud REST service and reports the
 * resulting RebookStatus to a listener on the main thread. Both public entry points build a JSON
 * command body and pass it to createRxRequest. That method POSTs the body with the locator in the
 * path and the names, locale en_US and client MOBILE as query values. reissueReservation sends
 * only the command. rebookReservation also describes the chosen slice by origin, destination,
 * flight numbers and an optional date. Error responses whose body converts to a RebookStatus reach
 * the listener as successes.
 */
package com.aa.android.dr.network.api;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.dr.model.RebookStatus;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.model.reservation.Slice;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.aa.android.network.listeners.RxRequestListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RebookApi extends RxRetrofitCallable<RebookStatus, RebookApi.Service> {

    public interface Service {

        @POST("/api/v1/reservation/reaccom/rebookReissue/{recordLocator}")
        Observable<RebookStatus> rebookReservation(@Path("recordLocator") String recordLocator,
                                                   @Query("firstName") String firstName,
                                                   @Query("lastName") String lastName,
                                                   @Query("locale") String locale,
                                                   @Query("client") String clientName,
                                                   @Body String body);
    }

    /**
     * JSON keys and command values that buildBody writes into the request body.
     */
    private static final String COMMAND_FIELD = "command";
    private static final String ACTION_REISSUE = "REISSUE";
    private static final String ACTION_REBOOK = "REBOOK";
    private static final String UNIQUE_ID = "uniqueId";
    private static final String FLIGHT_NUMBERS = "flightNumbers";
    private static final String ORIGIN_FIELD = "origin";
    private static final String DESTINATION = "destination";
    private static final String DATE_FIELD = "date";

    @Inject
    public RebookApi() {
        super(RebookStatus.class, Service.class);
    }

    @Override
    public RestAdapter getRestAdapter() {
        return AARestAdapterBase.getCloudAdapter(AALibUtils.get().getContext());
    }

    public Subscription reissueReservation(String firstName, String lastName, String recordLocator, final RxRequestListener listener) {
        String body = buildBody(ACTION_REISSUE);
        return createRxRequest(firstName, lastName, recordLocator, body, listener);
    }

    /**
     * Each segment's flight string must be a decimal integer, or parseInt throws
     * NumberFormatException before any request is sent. Origin comes from the first segment and
     * destination from the last: flights "100" and "2345" via DFW-ORD-LGA send origin DFW,
     * destination LGA, flightNumbers [100,2345].
     */
    public Subscription rebookReservation(String firstName, String lastName, String recordLocator, final Slice slice, final RxRequestListener listener) {
        List<Integer> flightNumbers = new LinkedList<>();
        for (SegmentData segment : slice.getSegments()) {
            flightNumbers.add(Integer.parseInt(segment.getFlight()));
        }
        String body = buildBody(ACTION_REBOOK, slice.getFirstSegment().getOriginAirportCode(), slice.getLastSegment().getDestinationAirportCode(), flightNumbers, slice.getAlternateSliceDateKey());
        return createRxRequest(firstName, lastName, recordLocator, body, listener);
    }

    public Subscription createRxRequest(String firstName, String lastName, String recordLocator, String body, final RxRequestListener listener) {
        // The locator goes into the path, and locale and client are fixed. subscribeOn moves the
        // POST off the caller's thread; observeOn brings callbacks back to the main thread. The
        // returned Subscription lets the caller cancel.
        return getService().rebookReservation(recordLocator, firstName, lastName, Locale.US.toString(), "MOBILE", body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RebookStatus>() {

                    @Override
                    public void onCompleted() {
                        // Do nothing.
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // An error response may still carry a rebook status in its body
                            RebookStatus rebookStatus = null;
                            // Only a RetrofitError has a response body to convert. Any other
                            // throwable goes straight to onError.
                            if (e instanceof RetrofitError) {
                                try {
                                    rebookStatus = (RebookStatus) ((RetrofitError) e).getBodyAs(RebookStatus.class);
                                } catch (RuntimeException conversionError) {
                                    rebookStatus = null;
                                }
                            }
                            if (rebookStatus != null) {
                                listener.onSuccess(rebookStatus);
                            } else {
                                listener.onError(e);
                            }
                        }
                    }

                    @Override
                    public void onNext(RebookStatus rebookStatus) {
                        if (listener != null) {
                            listener.onSuccess(rebookStatus);
                        }
                    }
                });
    }

    /**
     * The reissue body carries only the command, giving {"command":"REISSUE"}. A JSONException is
     * printed, not thrown, so the string built so far is still returned.
     */
    private String buildBody(String action) {
        JSONObject body = new JSONObject();
        try {
            body.put(COMMAND_FIELD, action);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body.toString();
    }

    /**
     * Produces
     * {"command":"REBOOK","uniqueId":{"origin":..,"destination":..,"flightNumbers":[..],"date":..}}.
     * JSONException is printed rather than thrown, so a partial body can still be sent.
     */
    private String buildBody(String action, String origin, String destination, List<Integer> flightNumbers, String date) {
        JSONObject body = new JSONObject();
        JSONObject uniqueId = new JSONObject();
        try {
            body.put(COMMAND_FIELD, action);
            uniqueId.put(ORIGIN_FIELD, origin);
            uniqueId.put(DESTINATION, destination);
            JSONArray flights = new JSONArray();
            for (Integer number : flightNumbers) {
                flights.put(number);
            }
            uniqueId.put(FLIGHT_NUMBERS, flights);
            body.put(UNIQUE_ID, uniqueId);
            // The date can be added after uniqueId is placed in body because body holds the same
            // object, and toString serializes it at the end. A null date leaves the key out.
            if (date != null) uniqueId.put(DATE_FIELD, date);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body.toString();
    }
}
