/*
 * Declares a Retrofit interface in which each method maps to one HTTP call under
 * api/mobile-buy/instantupsell and returns an RxJava Observable of the response type. Most calls
 * are keyed by a correlation id in the path. The exceptions are the teaser call, which takes a
 * locale, a record locator and caller-supplied headers, and the itinerary PUT, which sends only a
 * body.
 */
package com.aa.android.instantupsell.data;

import com.aa.android.instantupsell.model.IU2Flights;
import com.aa.android.instantupsell.model.InstantUpsellBaggageInfo;
import com.aa.android.instantupsell.model.InstantUpsellItinerary;
import com.aa.android.instantupsell.model.InstantUpsellSeatSelection;
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse;
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface InstantUpsellApi {
    /**
     * The Headers entry adds the fixed HttpInternalCacheEnable header to every teaser request,
     * alongside whatever the HeaderMap argument supplies.
     */
    @GET("api/mobile-buy/instantupsell/v1.0.0/teaser/{locale}/{recordLocator}")
    @Headers({"HttpInternalCacheEnable:private,Minute"})
    @NotNull
    Observable<InstantUpsellTeaserResponse> getInstantUpsellTeaser(@Path("locale") @NotNull String locale, @Path("recordLocator") @NotNull String recordLocator, @HeaderMap @NotNull Map<String, String> headers);

    @GET("api/mobile-buy/instantupsell/v1.0.0/{correlationId}/{sliceIndex}")
    @NotNull
    Observable<InstantUpsellSliceResponse> getInstantUpsellSlice(@Path("correlationId") @NotNull String correlationId, @Path("sliceIndex") int sliceIndex);

    /**
     * This uses the same path as getInstantUpsellSlice with one extra segment; selectedCabins goes
     * into the path as given, so the caller sets its format.
     */
    @GET("api/mobile-buy/instantupsell/v1.0.0/{correlationId}/{sliceIndex}/{selectedCabins}")
    @NotNull
    Observable<InstantUpsellSliceResponse> getInstantUpsellSliceWithSelectedCabin(@Path("correlationId") @NotNull String correlationId, @Path("sliceIndex") int sliceIndex, @Path("selectedCabins") @NotNull String selectedCabins);

    @GET("api/mobile-buy/instantupsell/v1.0.0/seats/{correlationId}")
    @NotNull
    Observable<InstantUpsellSeatSelection[]> getInstantUpsellSeatSelections(@Path("correlationId") @NotNull String correlationId);

    /**
     * Sends the whole seat array as the body to the same path that the GET above reads, and the
     * response is surfaced as a String.
     */
    @PUT("api/mobile-buy/instantupsell/v1.0.0/seats/{correlationId}")
    @NotNull
    Observable<String> putInstantUpsellSeatSelections(@Path("correlationId") @NotNull String correlationId, @Body @NotNull InstantUpsellSeatSelection[] seatSelections);

    @GET("api/mobile-buy/instantupsell/v1.0.0/itinerary/{correlationId}")
    @NotNull
    Observable<InstantUpsellItinerary> getInstantUpsellItinerary(@Path("correlationId") @NotNull String correlationId);

    /**
     * Unlike the itinerary GET, this path has no correlation id, so the itinerary object in the
     * body is the only input.
     */
    @PUT("api/mobile-buy/instantupsell/v1.0.0/itinerary/")
    @NotNull
    Observable<InstantUpsellItinerary> putInstantUpsellItinerary(@Body @NotNull InstantUpsellItinerary instantUpsellItinerary);

    @GET("api/mobile-buy/instantupsell/v1.0.0/baggageinfo/{correlationId}")
    @NotNull
    Observable<InstantUpsellBaggageInfo> getInstantUpsellBaggageInfo(@Path("correlationId") @NotNull String correlationId);

    /**
     * This is the only call on the v2.0.0 path, and it returns IU2Flights rather than a v1.0.0
     * model.
     */
    @GET("api/mobile-buy/instantupsell/v2.0.0/{correlationId}")
    @NotNull
    Observable<IU2Flights> getInstantUpsellFlights(@Path("correlationId") @NotNull String correlationId);
}
