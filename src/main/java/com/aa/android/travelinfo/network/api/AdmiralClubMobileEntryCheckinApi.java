/*
 * Sends a club check-in for a member as a JSON POST and hands the parsed AdmiralsClubCheckin to a
 * listener on the Android main thread. checkIn builds the request text with buildBody, passes it
 * to the Retrofit Service proxy from getService, and subscribes on the io scheduler so the network
 * call stays off the UI thread. The returned Subscription lets the caller cancel delivery before
 * the response arrives.
 */
package com.aa.android.travelinfo.network.api;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.aa.android.network.listeners.RxRequestListener;
import com.aa.android.travelinfo.model.dorvomex.AdmiralsClubCheckin;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdmiralClubMobileEntryCheckinApi extends
        RxRetrofitCallable<AdmiralsClubCheckin, AdmiralClubMobileEntryCheckinApi.Service> {

    /**
     * These strings become the keys of the posted JSON object, so changing one changes the request
     * format.
     */
    private static final String AAD_NUM = "aadvantageNumber";
    private static final String FIRST_NAME = "firstName";
    private static final String LAST_NAME = "lastName";
    private static final String GUEST = "guest";
    private static final String LOCATION = "location";

    @Inject
    public AdmiralClubMobileEntryCheckinApi() {
        // Gives the base class the response type and the Service interface that getService is
        // typed by.
        super(AdmiralsClubCheckin.class, Service.class);
    }

    @Override
    public RestAdapter getRestAdapter() {
        // Uses the default adapter built from the application context, so this call shares its
        // endpoint and settings.
        return AARestAdapterBase.getDefault(AALibUtils.get().getContext());
    }

    /**
     * The request is only sent when subscribe runs at the end of the chain; a null listener means
     * results and errors are dropped.
     */
    public Subscription checkIn(String aadNum, String firstName, String lastName, int guests, String terminal, final RxRequestListener<AdmiralsClubCheckin> listener) {
        final String body = buildBody(aadNum, firstName, lastName, guests, terminal);
        return getService()
                .checkIn(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AdmiralsClubCheckin>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw Throwable is forwarded, so callers can inspect its message
                        // themselves.
                        if (listener != null) {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(AdmiralsClubCheckin admiralsClubCheckin) {
                        if (listener != null) {
                            listener.onSuccess(admiralsClubCheckin);
                        }
                    }
                });
    }

    /**
     * With org.json, a null value passed to put removes that key, so a null name is left out of
     * the body; with guests 2, the object holds "guest":2 as a JSON number.
     */
    private String buildBody(String aadNum, String firstName, String lastName, int guests, String terminal) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(AAD_NUM, aadNum);
            jsonObject.put(FIRST_NAME, firstName);
            jsonObject.put(LAST_NAME, lastName);
            jsonObject.put(GUEST, guests);
            jsonObject.put(LOCATION, terminal);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Retrofit interface whose checkIn posts the given string as the request body to this path on
     * the adapter's endpoint.
     */
    public interface Service {
        @POST("/membership/admiralsclub/checkin")
        Observable<AdmiralsClubCheckin> checkIn(
                @Body String checkInInfo);

    }
}
