/*
 * Fetches contact information for a membership tier over HTTP and hands the result to a listener.
 * getContactInfo turns the elite status into a tier string and passes it as the tierLevel query to
 * the Retrofit Service's GET /contactinfo. The request runs on the io scheduler and its result is
 * delivered on the Android main thread. The listener gets onSuccess for each emitted item or
 * onError on failure, and completion is ignored.
 */
package com.aa.android.contact.network.api;

import com.aa.android.model.ContactInfoData;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactInfoApi extends RxRetrofitCallable<ContactInfoData, ContactInfoApi.Service> {

    /**
     * Hands the response type and the Service interface to the base class, whose getService() is
     * used below to issue the call.
     */
    public ContactInfoApi() {
        super(ContactInfoData.class, Service.class);

    }


    public Subscription getContactInfo(AAdvantageData.EliteStatus eliteStatus, final RxRequestListener<ContactInfoData> listener) {
        String statusString = null;
        // A null status is replaced with NONE because switching on a null enum throws
        // NullPointerException.
        if (null == eliteStatus) {
            eliteStatus = AAdvantageData.EliteStatus.NONE;
        }
        switch (eliteStatus) {
            case GOLD:
                statusString = "gold";
                break;
            case PLATINUM_PRO:
                statusString = "platinumpro";
                break;
            case PLATINUM:
                statusString = "platinum";
                break;
            case CONCIERGEKEY:
                statusString = "conciergekey";
                break;
            case EXECUTIVE_PLATINUM:
                statusString = "executiveplatinum";
                break;
            // Any status not listed above, including NONE, falls through to "regular"; for example
            // a null status becomes NONE and then "regular".
            default:
                statusString = "regular";
                break;
        }
        // The returned Subscription lets the caller cancel the request. A null listener does not
        // stop the request; its result or error is simply dropped.
        return getService().getContactInfo(statusString).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ContactInfoData>() {
            @Override
            public void onCompleted() {
                //no-op
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }

            @Override
            public void onNext(ContactInfoData data) {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }
        });
    }

    interface Service {
        /**
         * Sends the tier as a query parameter; for example GOLD requests
         * /contactinfo?tierLevel=gold.
         */
        @GET("/contactinfo")
        Observable<ContactInfoData> getContactInfo(@Query("tierLevel")String tierLevel);

    }
}
