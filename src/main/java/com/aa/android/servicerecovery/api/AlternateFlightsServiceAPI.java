/*
 * Declares the Retrofit endpoint that fetches alternate flight options for a reservation as an
 * RxJava Observable.
 */
package com.aa.android.servicerecovery.api;

import com.aa.android.servicerecovery.model.AlternateFlightsResponse;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AlternateFlightsServiceAPI {

    /**
     * The record locator fills the URL path segment, and the other three values become query
     * parameters; Retrofit leaves out any query parameter whose value is null.
     */
    @GET("api/boarding/reservation/{recordLocator}")
    @NotNull
    Observable<AlternateFlightsResponse> getAlternateFlights(
            @Path("recordLocator") @Nullable String recordLocator,
            @Query("firstName") @Nullable String firstName,
            @Query("lastName") @Nullable String lastName,
            @Query("client") @Nullable String client);


}
