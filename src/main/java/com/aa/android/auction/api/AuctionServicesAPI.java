/*
 * Retrofit declarations for the denied-boarding auction proxy endpoints: two overloads post a
 * volunteer request to the same create path, one posts analytics, and one fetches eligibility.
 * Each method takes a caller-built map of per-request headers and carries a fixed
 * DisableAuthorization header. Each returns an RxJava Observable, so the HTTP call runs when it is
 * subscribed to.
 */
package com.aa.android.auction.api;

import com.aa.android.auction.model.AnalyticsRequestParams;
import com.aa.android.auction.model.EligibilityDetails;
import com.aa.android.auction.model.SaveVolunteerRequest;
import com.aa.android.auction.model.VolunteerRequestParameters;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface AuctionServicesAPI {
   @Headers({"DisableAuthorization: true"})
   @POST("api/deniedBoarding/auction/proxy/volunteers/create?multiple")
   @NotNull
   Observable<String> saveUserResponse(@Body @NotNull VolunteerRequestParameters request, @HeaderMap @NotNull Map<String, String> headers);

   @Headers({"DisableAuthorization: true"})
   @POST("api/deniedBoarding/auction/proxy/volunteers/analytics")
   @NotNull
   Observable<String> sendAnalytics(@Body @NotNull AnalyticsRequestParams request, @HeaderMap @NotNull Map<String, String> headers);

   /**
    * Each entry of the parameters map becomes a query-string pair on the isEligible request.
    */
   @Headers({"DisableAuthorization: true"})
   @GET("api/deniedBoarding/auction/proxy/eligibility/isEligible")
   @NotNull
   Observable<EligibilityDetails> getEligibilityDetails(@QueryMap @NotNull Map<String, String> parameters, @HeaderMap @NotNull Map<String, String> headers);

   /**
    * The path and query match the first saveUserResponse; Java picks between the two overloads by
    * the static type of the body argument.
    */
   @Headers({"DisableAuthorization: true"})
   @POST("api/deniedBoarding/auction/proxy/volunteers/create?multiple")
   @NotNull
   Observable<String> saveUserResponse(@Body @NotNull SaveVolunteerRequest request, @HeaderMap @NotNull Map<String, String> headers);
}
