/*
 * Declares a Retrofit GET on the relative path checkin. Each call sends its four String arguments
 * as the firstName, lastName, recordLocator and travelerIds query parameters and yields an RxJava
 * Observable of CheckinResponse.
 */
package com.aa.data2.checkin.api;

import com.aa.data2.checkin.entity.CheckinResponse;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CheckinApi {

    @GET("checkin")
    @NotNull
    Observable<CheckinResponse> checkIn(
            @Query("firstName") @NotNull String firstName,
            @Query("lastName") @NotNull String lastName,
            @Query("recordLocator") @NotNull String recordLocator,
            @Query("travelerIds") @NotNull String travelerIds
    );

}
