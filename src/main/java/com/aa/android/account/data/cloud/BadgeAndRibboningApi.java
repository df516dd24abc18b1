/*
 * Retrofit-backed client that fetches badge and ribbon data for a user from the cloud adapter,
 * keyed by the user's AA number. getBadgesAndRibbonsData returns an Observable set to run on the
 * IO scheduler and emit on the Android main thread, and the caller subscribes to it.
 */
package com.aa.android.account.data.cloud;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.account.model.BadgesAndRibbonsData;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.api.client.AARestAdapterBase;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BadgeAndRibboningApi extends RxRetrofitCallable<BadgesAndRibbonsData, BadgeAndRibboningApi.Service> {

    @Inject
    public BadgeAndRibboningApi() {
        super(BadgesAndRibbonsData.class, Service.class);
    }


    /**
     * Returns the cloud adapter built from the app-wide context, unlike the legacy dot-com
     * clients.
     */
    @Override
    public RestAdapter getRestAdapter() {
        return AARestAdapterBase.getCloudAdapter(AALibUtils.get().getContext());
    }


    /**
     * aaUser is dereferenced at once, so a null user throws here before any request is built.
     */
    public Observable<BadgesAndRibbonsData> getBadgesAndRibbonsData(AAUser aaUser) {
        return getService().getBadgesAndRibbonsData(aaUser.getAANumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    static interface Service {
        /**
         * The AA number fills the {advantageNumber} path segment.
         */
        @GET("/api/loyalty/br/retrieve/{advantageNumber}")
        Observable<BadgesAndRibbonsData> getBadgesAndRibbonsData(@Path("advantageNumber") String aaNumber);
    }
}
