/*
 * Declares Retrofit endpoints for same-day flight change: an eligibility check and two offer
 * requests that share the same request and response types.
 */
package com.aa.data2.manage;

import com.aa.data2.entity.manage.sdfc.SDFCEligibilityRequest;
import com.aa.data2.entity.manage.sdfc.SDFCEligibilityResponse;
import com.aa.data2.entity.manage.sdfc.SDFCOffersRequest;
import com.aa.data2.entity.manage.sdfc.SDFCOffersResponse;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SameDayFlightChangeApi {
   /**
    * The caller supplies the Cache header value, which is sent unchanged with the eligibility
    * body.
    */
   @POST("apiv2/mobile-manage/sdfc/v1.0/eligibility")
   @NotNull
   Observable<SDFCEligibilityResponse> getSdfcEligibility(@Header("Cache") @NotNull String cacheHeader, @Body @NotNull SDFCEligibilityRequest tripRequest);

   @POST("apiv2/mobile-manage/sdfc/v1.0/offers")
   @NotNull
   Observable<SDFCOffersResponse> getSdfcOffers(@Body @NotNull SDFCOffersRequest tripRequest);

   /**
    * Same types as getSdfcOffers but a different path.
    */
   @POST("api/mobilemanage/manage_v1/offers")
   @NotNull
   Observable<SDFCOffersResponse> offers(@Body @NotNull SDFCOffersRequest tripRequest);
}
