/*
 * Sends a passenger's updated contact details to the reservation service as an authenticated PUT
 * and reports the outcome to a listener. The constructor builds one RestAdapter and keeps its
 * AuthInterceptor in a field. updateContactInfo first normalizes the request in place, then
 * fetches a fresh token on an IO thread. It hands that token to the shared interceptor just before
 * the service call. Results or errors are passed to the optional RxRequestListener.
 */
package com.aa.android.network.api;

import androidx.annotation.NonNull;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.network.MwsConfig;
import com.aa.android.network.api.bluemix.interceptor.AuthInterceptor;
import com.aa.android.network.api.callable.Callable;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AAHttpClient;
import com.aa.android.network.api.client.AARestAdapterBFF;
import com.aa.android.network.api.model.UpdateResCloudRequest;
import com.aa.android.network.api.model.UpdateResCloudResponse;
import com.aa.android.network.listeners.RxRequestListener;

import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.PUT;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UpdateResCloudApi extends RxRetrofitCallable<UpdateResCloudResponse, UpdateResCloudApi.Service> {

    private static final String TAG = UpdateResCloudApi.class.getSimpleName();
    private AuthInterceptor authInterceptor;
    private RestAdapter restAdapter;
    private static final String clientId = "MWS";
    /**
     * Regex matching every character other than a plus sign or a digit; removing its matches turns
     * "(817) 555-0100" into "8175550100" and "+1 817-555-0100" into "+18175550100".
     */
    private static final String phoneRegexRemoveFormat = "[^+0-9]";


    public UpdateResCloudApi()
    {
        super(UpdateResCloudResponse.class, Service.class);
        // getService builds from this adapter, so the adapter and its interceptor have to exist
        // before any request is made.
        setupRestAdapter();
    }

    @Override
    public RestAdapter getRestAdapter()
    {
        return restAdapter;
    }

    @Override
    public Service getService()
    {
        // A new Retrofit proxy is created from the shared adapter on each call; every proxy goes
        // through the single interceptor installed in setupRestAdapter.
        return getRestAdapter().create(apiType);
    }

    private void setupRestAdapter()
    {
        authInterceptor = new AuthInterceptor();

        restAdapter = AARestAdapterBFF.createBuilder(AALibUtils.get().getContext())
                .setEndpoint(MwsConfig.instance(AALibUtils.get().getContext()).getNetworkConfigInstance().toHostEndpoint()) 
                .setRequestInterceptor(authInterceptor)
                .build();
    }

    /**
     * The caller's request object is changed in place: the client id is set and the mobile number
     * is stripped of formatting. The returned Subscription lets the caller unsubscribe to stop
     * listener callbacks. A null listener is allowed and simply drops the outcome.
     */
    public Subscription updateContactInfo(@NonNull final UpdateResCloudRequest updateResCloudRequest, final RxRequestListener<UpdateResCloudResponse> listener) {

        Func1<String, Observable<UpdateResCloudResponse>> tokenMapper = new Func1<String, Observable<UpdateResCloudResponse>>() {
            @Override
            public Observable<UpdateResCloudResponse> call(String token) {
                // The token is stored on the shared interceptor before the service call, so the
                // request made from the returned Observable carries this token.
                authInterceptor.setToken(token);
                return getService().updateContactInfo(updateResCloudRequest);
            }
        };

        updateResCloudRequest.setClientId(clientId);
        // Only digits and plus signs reach the service; a number already in that form passes
        // through unchanged.
        updateResCloudRequest.setMobileNumber(updateResCloudRequest.getMobileNumber().replaceAll(phoneRegexRemoveFormat,""));

        // The token fetch is a blocking network call, so it runs on the IO scheduler. Its result
        // moves to the main thread, where the token is set and the update is issued.
        return Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() {
                        try {
                            return AAHttpClient.fetchFreshToken(AAHttpClient.authClient.okHttp());
                        } catch (final Exception e) {
                            // A failed fetch is logged and returns null instead of raising an
                            // error.
                            DebugLog.e(TAG, "Unable to retrieve token from service", e);
                            return null;
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(tokenMapper)
                .subscribe(new Subscriber<UpdateResCloudResponse>() {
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
                    public void onNext(UpdateResCloudResponse cloudResponse) {
                        if (listener != null) {
                            listener.onSuccess(cloudResponse);
                        }
                    }
                });

    }

    /**
     * Retrofit interface for the update endpoint; the request is serialized by the adapter's
     * converter as the PUT body.
     */
    interface Service {

        @PUT("/apiv2/mobilecheckin/v1.0/updateReservation")
        Observable<UpdateResCloudResponse> updateContactInfo(@Body UpdateResCloudRequest cloudRequest);
    }

}
