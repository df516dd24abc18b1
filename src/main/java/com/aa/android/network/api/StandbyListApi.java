/*
 * Fetches the standby list for one flight from the /standbylist endpoint. create captures the
 * passenger's names, record locator and flight number in an anonymous subclass whose call method
 * passes them unchanged as query parameters. get builds one and hands it, with the listener, to
 * execute on the given AASpicyManager.
 */
package com.aa.android.network.api;

import com.aa.android.model.standbyupgrade.StandbyData;
import com.aa.android.network.AASpicyManager;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.listeners.ResponseListener;

import retrofit.http.GET;
import retrofit.http.Query;

public abstract class StandbyListApi extends RetrofitCallable<StandbyData, StandbyListApi.Service> {

    private StandbyListApi() {
        super(StandbyData.class, Service.class);
    }

    public static void get(AASpicyManager spicyManager, String firstName, String lastName,
                                              String recordLocator, String flightNumber, ResponseListener<StandbyData> listener) {

        create(firstName, lastName, recordLocator, flightNumber).execute(spicyManager, listener);
    }

    /**
     * Values are sent exactly as given, without the uppercasing that ReservationApi applies to
     * names.
     */
    public static StandbyListApi create(final String firstName, final String lastName, final String recordLocator, final String flightNumber) {

        return new StandbyListApi() {
            @Override
            protected StandbyData call(Service service) throws Exception {
                return service.get(firstName, lastName, recordLocator, flightNumber);
            }
        };
    }

    interface Service {

        @GET("/standbylist")
        StandbyData get(@Query("firstName") String firstName,
                                        @Query("lastName") String lastName,
                                        @Query("recordLocator") String recordLocator,
                                        @Query("flightNumber") String flightNumber
        );

    }
}
