/*
 * Declares Retrofit endpoints for reaccommodation eligibility, alternative choices and rebooking,
 * each returning an RxJava 3 Observable. Most operations come in pairs that Java tells apart by
 * their parameters. One form is a deprecated api/v1 call with the record locator in the URL path.
 * The other is an apiv2 call whose only inputs are the header and query maps, so any reservation
 * identifier must travel in those maps.
 */
package com.aa.android.dr.api;

import com.aa.android.dr.model.ReaccomDetails;
import com.aa.android.dr.model.ReaccomStatus;
import com.aa.android.dr.model.ReaccommodationChoices;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import kotlin.ReplaceWith;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

@kotlin.Deprecated(
	message = "Use DynamicReaccomAPI instead"
)
public interface ReaccomServiceAPI {
   /**
    * Here the path value is marked nullable, unlike the other recordLocator path parameters.
    */
   @NotNull
   @GET("api/v1/reservation/reaccom/reservations/eligibility/mobile/{recordLocator}")
   @kotlin.Deprecated(
      message = "Deprecated byAAFeatureDrEndpointsMigration-Android",
      replaceWith = @ReplaceWith(
   expression = "ApiV2 new DR BFF",
   imports = {}
)
   )
   Observable<ReaccomDetails> getReaccomDetails(@Path("recordLocator") @Nullable String recordLocator, @HeaderMap @NotNull Map<String, String> headers, @QueryMap @NotNull Map<String, String> queryParams);

   @NotNull
   @GET("apiv2/mobiledynamicreaccom/api/dynamicReaccom/eligibility/v1.0")
   Observable<ReaccomDetails> getReaccomDetails(@HeaderMap @NotNull Map<String, String> headers, @QueryMap @NotNull Map<String, String> queryParams);

   @NotNull
   @GET("api/v1/reservation/reaccom/reservations/{recordLocator}")
   @kotlin.Deprecated(
      message = "Deprecated byAAFeatureDrEndpointsMigration-Android",
      replaceWith = @ReplaceWith(
   expression = "ApiV2 new DR BFF",
   imports = {}
)
   )
   Observable<ReaccommodationChoices> getReaccommdationChoices(@Path("recordLocator") @NotNull String recordLocator, @HeaderMap @NotNull Map<String, String> headers, @QueryMap @NotNull Map<String, String> queryParams);

   /**
    * Overload chosen when no record locator is passed; the header map comes before the query map,
    * the reverse of the rebook methods.
    */
   @NotNull
   @GET("apiv2/mobiledynamicreaccom/api/dynamicReaccom/reservations/v1.0")
   Observable<ReaccommodationChoices> getReaccommdationChoices(@HeaderMap @NotNull Map<String, String> headers, @QueryMap @NotNull Map<String, String> queryParams);

   /**
    * Same inputs and result type as the apiv2 choices call; only the endpoint path differs.
    */
   @NotNull
   @GET("apiv2/mobiledynamicreaccom/api/dynamicReaccom/reservationsWithSearchDate/v1.0")
   Observable<ReaccommodationChoices> getReaccommdationChoicesDate(@HeaderMap @NotNull Map<String, String> headers, @QueryMap @NotNull Map<String, String> queryParams);

   @NotNull
   @POST("api/v1/reservation/reaccom/rebookReissue/{recordLocator}")
   @kotlin.Deprecated(
      message = "Deprecated byAAFeatureDrEndpointsMigration-Android",
      replaceWith = @ReplaceWith(
   expression = "ApiV2 new DR BFF",
   imports = {}
)
   )
   Observable<ReaccomStatus> rebookReservation(@Path("recordLocator") @NotNull String recordLocator, @QueryMap @NotNull Map<String, String> queryParams, @HeaderMap @NotNull Map<String, String> headers, @Body @NotNull String body);

   /**
    * Parameters come in the order query map, header map, then the request body as one String,
    * whose encoding depends on the converters configured on the Retrofit instance.
    */
   @NotNull
   @POST("apiv2/mobiledynamicreaccom/api/dynamicReaccom/rebookReissue/v1.0")
   Observable<ReaccomStatus> rebookReservation(@QueryMap @NotNull Map<String, String> queryParams, @HeaderMap @NotNull Map<String, String> headers, @Body @NotNull String body);
}
