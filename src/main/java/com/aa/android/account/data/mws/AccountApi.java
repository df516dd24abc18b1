/*
 * Fetches a member's account data through a Retrofit GET service, running the request on an IO
 * thread and delivering results on the Android main thread. When the response's number matches the
 * given user's, the user is refreshed, the stored id is carried onto the response, and the
 * response replaces and is saved as the user's data. The listener then receives the response
 * whether or not it matched, and request errors go only to the listener.
 */
package com.aa.android.account.data.mws;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.model.account.Account;
import com.aa.android.model.user.AAUser;
import com.aa.android.model.user.AAdvantageData;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;

import javax.inject.Inject;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountApi extends RxRetrofitCallable<AAdvantageData, AccountApi.Service> implements com.aa.android.account.api.AccountApi {

    @Inject
    public AccountApi(){
        super(AAdvantageData.class,Service.class);
    }

    /**
     * The returned Subscription lets the caller unsubscribe so that no callback runs after the
     * screen is gone, and the listener may be null.
     */
    public Subscription getAccount(final AAUser user, final RxRequestListener<AAdvantageData> listener){

        return getService().account(user.getAANumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AAdvantageData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(AAdvantageData data) {
                        // Only store the response when it belongs to the given user
                        if (data.getAadvantageNum().equalsIgnoreCase(user.getAANumber())) {
                            try {
                                // The refresh runs before the stored data is read; if it fails,
                                // the message is logged and the save still goes ahead with
                                // whatever the user holds.
                                user.refresh();
                            } catch (Exception e) {
                                DebugLog.e("AccountApi", e.getMessage());
                            }
                            AAdvantageData aaData = user.getAAData();
                            // An id above zero is copied onto the response so it keeps the id of
                            // the data it replaces; an id of 0 or less leaves the response's own
                            // id.
                            if (aaData.getId() > 0) {
                                data.setId(aaData.getId());
                            }
                            user.setAAData(data);
                            user.saveSilently();
                        }
                        // This runs even when the numbers differ, so the listener sees responses
                        // that were not saved.
                        if (listener != null){
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Maps to GET /account with the number sent as the aadvantageNumber query parameter.
     */
    interface Service {
        @GET("/account")
        Observable<AAdvantageData> account(@Query("aadvantageNumber") String aaNumber);
    }

    @Override
    public Account getAccount() {
        return null;
    }
}
