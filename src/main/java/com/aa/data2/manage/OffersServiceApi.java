/*
 * Declares a single Retrofit POST that sends an SDFCOffersRequest body and emits the
 * SDFCOffersResponse.
 */
package com.aa.data2.manage;

import com.aa.data2.entity.manage.sdfc.SDFCOffersRequest;
import com.aa.data2.entity.manage.sdfc.SDFCOffersResponse;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OffersServiceApi {
   /**
    * The bare relative path resolves against the base URL of the Retrofit instance that creates
    * this interface.
    */
   @POST("offers")
   @NotNull
   Observable<SDFCOffersResponse> offers(@Body @NotNull SDFCOffersRequest sdfcOffersRequest);
}
