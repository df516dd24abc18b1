/*
 * Fetches the upgrade list for one flight segment from /upgradeList. create gathers the passenger
 * names, carrier, flight number, date, origin and destination, and adds the AAdvantage number of
 * the current user. It then returns an anonymous subclass whose call method sends all eight values
 * as query parameters. getUpgradeList builds one and passes it, with the listener, to execute on
 * the given AASpicyManager.
 */
package com.aa.android.network.api;

import com.aa.android.model.standbyupgrade.UpgradeData;
import com.aa.android.model.user.AAUser;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.listeners.ResponseListener;

import retrofit.http.GET;
import retrofit.http.Query;

public abstract class UpgradeListApi extends RetrofitCallable<UpgradeData, UpgradeListApi.Service> {

    private UpgradeListApi() {
        super(UpgradeData.class, Service.class);
    }

    public static void getUpgradeList(AASpicyManager spicyManager, String firstName, String lastName, String carrier, String flightNumber,
                                      String date, String origin, String destination, ResponseListener<UpgradeData> listener) {
        UpgradeListApi.create(firstName, lastName, carrier, flightNumber, date, origin, destination).execute(spicyManager, listener);
    }

    public static UpgradeListApi create(final String firstName, final String lastName, final String carrier, final String flightNumber,
                                        final String date, final String origin, final String destination) {
        // Read when the callable is created, not when it runs, so a change of user between the two
        // does not alter the number sent.
        final String aaNumber = AAUser.getCurrentUser().getAANumber();

        return new UpgradeListApi() {
            @Override
            protected UpgradeData call(Service service) throws Exception {
                // Arguments follow the Service method's parameter order, not create's, so each
                // value must stay lined up with its @Query name whenever either list changes.
                return service.getUpgradeList(firstName, destination, flightNumber, carrier,
                        date, origin, lastName, aaNumber);
            }
        };
    }

    interface Service {

        @GET("/upgradeList")
        UpgradeData getUpgradeList(@Query("firstName") String firstName,
                                   @Query("destinationCode") String destinationCode,
                                   @Query("flightNumber") String flightNumber,
                                   @Query("carrierCode") String carrierCode,
                                   @Query("departureDate") String departureDate,
                                   @Query("originCode") String originCode,
                                   @Query("lastName") String lastName,
                                   @Query("aadvantageNumber") String aadvantageNumber
        );

    }
}
