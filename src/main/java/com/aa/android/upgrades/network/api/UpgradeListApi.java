/*
 * Loads upgrade list data for a flight segment by GETting /upgradeList with passenger, flight and
 * route parameters plus the current user's aadvantageNumber. The request runs on the io scheduler,
 * and the single result or error reaches an optional listener on the main thread. The returned
 * Subscription lets the caller unsubscribe so that no further callbacks arrive. Completion is
 * ignored.
 */
package com.aa.android.upgrades.network.api;

import com.aa.android.model.standbyupgrade.UpgradeData;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.api.callable.RxRetrofitCallable;
import com.aa.android.network.listeners.RxRequestListener;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpgradeListApi extends RxRetrofitCallable<UpgradeData, UpgradeListApi.Service> {

    public UpgradeListApi() {
        super(UpgradeData.class, Service.class);
    }

    public Subscription getUpgradeList(String firstName, String lastName, String carrierCode, String flightNumber, String departureDate, String departureAirport, String arrivalAirport, final RxRequestListener<UpgradeData> listener) {

        // Read at call time from the current user, so it reflects whoever is signed in when the
        // request starts; getCurrentUser must return a user here.
        String aadvantageNumber = AAUser.getCurrentUser().getAANumber();

        // Arguments follow the Service signature order, not this method's: arrivalAirport is sent
        // as destinationCode and departureAirport as originCode.
        return getService().getUpgradeList(firstName, arrivalAirport, flightNumber, carrierCode, departureDate, departureAirport, lastName, aadvantageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpgradeData>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        if (listener != null) {
                            listener.onError(e);
                        }

                    }

                    @Override
                    public void onNext(final UpgradeData upgradeData) {
                        if (listener != null) {
                            listener.onSuccess(upgradeData);
                        }

                    }


                });
    }

    interface Service {

        @GET("/upgradeList")
        rx.Observable<UpgradeData> getUpgradeList(@Query("firstName") String firstName, @Query("destinationCode") String arrivalAirport, @Query("flightNumber") String flightNumber, @Query("carrierCode") String carrierCode, @Query("departureDate") String departureDate, @Query("originCode") String departureAirport, @Query("lastName") String lastName, @Query("aadvantageNumber") String aadvantageNumber);
    }
}
