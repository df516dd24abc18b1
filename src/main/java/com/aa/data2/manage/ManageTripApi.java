/*
 * Declares the Retrofit endpoints behind the manage-trip and change-trip screens: special service
 * requests, lap infants, cancellation and the change-trip flow. Relative paths resolve against the
 * base URL of the Retrofit instance that creates this interface. Most calls return RxJava 3
 * Observables, so that Retrofit instance needs an RxJava 3 call adapter. addToCart is shaped as a
 * Kotlin suspend function instead. Query parameters go into the URL, and @Body objects are
 * serialized by the instance's converter.
 */
package com.aa.data2.manage;

import com.aa.data2.entity.manage.cancel.CancelTripEligibility;
import com.aa.data2.entity.manage.cancel.CancelTripRequest;
import com.aa.data2.entity.manage.cancel.CancelTripResponse;
import com.aa.data2.entity.manage.changetrip.ChangeTripCabinsRequest;
import com.aa.data2.entity.manage.changetrip.ChangeTripCabinsResponse;
import com.aa.data2.entity.manage.changetrip.ChangeTripEligibilityRequest;
import com.aa.data2.entity.manage.changetrip.ChangeTripEligibilityResponse;
import com.aa.data2.entity.manage.changetrip.ChangeTripFlightsRequest;
import com.aa.data2.entity.manage.changetrip.ChangeTripFlightsResponse;
import com.aa.data2.entity.manage.changetrip.ChangeTripShoppingCartRequest;
import com.aa.data2.entity.manage.changetrip.ChangeTripShoppingCartResponse;
import com.aa.data2.entity.manage.changetrip.ChangeTripSummaryRequest;
import com.aa.data2.entity.manage.changetrip.ChangeTripSummaryResponse;
import com.aa.data2.entity.manage.lapinfant.LapInfantEligibilityResponse;
import com.aa.data2.entity.manage.lapinfant.LapInfantRequest;
import com.aa.data2.entity.manage.ssr.SSROptionsResponse;
import com.aa.data2.entity.manage.ssr.SSRUpdateRequest;
import com.aa.data2.entity.manage.ssr.SSRUpdateResponse;

import io.reactivex.rxjava3.core.Observable;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ManageTripApi {
   /**
    * This endpoint is under v2.0 while the other ssr endpoints use v1.0. sliceIndex is sent as a
    * plain integer in the query string, so it always appears in the URL.
    */
   @GET("apiv2/mobile-manage/ssr/v2.0/ssrOptions")
   @NotNull
   Observable<SSROptionsResponse> getSSROptions(@Query("recordLocator") @NotNull String recordLocator, @Query("sliceIndex") int sliceIndex, @Query("travelerId") @NotNull String travelerId);

   /**
    * Returns the same SSRUpdateResponse type as addLapInfant.
    */
   @POST("apiv2/mobile-manage/ssr/v1.0/ssrUpdate")
   @NotNull
   Observable<SSRUpdateResponse> updateSSR(@Body @NotNull SSRUpdateRequest ssrUpdateRequest);

   @POST("apiv2/mobile-manage/ssr/v1.0/addLapInfant")
   @NotNull
   Observable<SSRUpdateResponse> addLapInfant(@Body @NotNull LapInfantRequest lapInfantRequest);

   @GET("apiv2/mobile-manage/ssr/v1.0/lapInfantEligibility")
   @NotNull
   Observable<LapInfantEligibilityResponse> getLapInfantEligibility(@Query("recordLocator") @NotNull String recordLocator, @Query("requestedTravelerId") @Nullable String requestedTravelerId);

   @POST("apiv2/mobile-manage/cancelReservation/v1.1/cancel")
   @NotNull
   Observable<CancelTripResponse> cancelTrip(@Body @NotNull CancelTripRequest cancelTripRequest);

   /**
    * A GET request, so the first name, last name and record locator all travel in the URL query
    * string rather than in a body.
    */
   @GET("apiv2/mobile-manage/cancelReservation/v1.1/eligibility")
   @NotNull
   Observable<CancelTripEligibility> getCancelTripEligibility(@Query("firstName") @NotNull String firstName, @Query("lastName") @NotNull String lastName, @Query("recordLocator") @NotNull String recordLocator);

   /**
    * All change-trip endpoints below are POSTs whose whole input is the serialized request body.
    */
   @POST("apiv2/mobile-change/changeTrip/v1.0/eligibility")
   @NotNull
   Observable<ChangeTripEligibilityResponse> getChangeTripEligibility(@Body @NotNull ChangeTripEligibilityRequest eligibilityRequest);

   @POST("apiv2/mobile-change/changeTrip/v1.0/flights")
   @NotNull
   Observable<ChangeTripFlightsResponse> getChangeTripFlights(@Body @NotNull ChangeTripFlightsRequest changeTripFlightsRequest);

   @POST("apiv2/mobile-change/changeTrip/v1.0/cabins")
   @NotNull
   Observable<ChangeTripCabinsResponse> getChangeTripCabins(@Body @NotNull ChangeTripCabinsRequest changeTripCabinsRequest);

   @POST("apiv2/mobile-change/changeTrip/v1.0/tripSummary")
   @NotNull
   Observable<ChangeTripSummaryResponse> getChangeTripSummary(@Body @NotNull ChangeTripSummaryRequest changeTripSummaryRequest);

   /**
    * The Continuation parameter and Object return are the Java form of a Kotlin suspend function,
    * which Retrofit runs as a coroutine call. Because the result is wrapped in Response, an HTTP
    * error status comes back as a Response to inspect instead of being thrown.
    */
   @POST("apiv2/mobile-change/changeTrip/v1.0/shoppingCart")
   Object addToCart(@Body @NotNull ChangeTripShoppingCartRequest cartRequest, @NotNull Continuation<? super Response<ChangeTripShoppingCartResponse>> continuation);
}
