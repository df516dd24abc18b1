/*
 * Retrofit client for the Google Distance Matrix JSON endpoint that turns a request between two
 * coordinates into EtaData. Callable runs the request through RetrofitCallable with a shared
 * RestAdapter that is built on first use, and Coords renders each LatLng as query text. The
 * airport variant of create looks up the destination from the airport code. On success it caches
 * the result in GeoUtils and posts it on the default EventBus.
 */
package com.aa.android.geo;

import com.aa.android.AApplication;
import com.aa.android.model.GoogleDistance;
import com.aa.android.model.appconfig.Airport;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.api.client.AAHttpClient;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GoogleDistanceApi {

	@GET("/json")
	GoogleDistance getDistance(@Query("origins") Coords origin,
							   @Query("destinations") Coords destination,
							   @Query("sensor") boolean sensor);

	static class Callable extends RetrofitCallable<EtaData, GoogleDistanceApi> {

        private static RestAdapter sRestAdapter;

        /**
         * The destination is null when no airport matches the code. That surfaces as a
         * NullPointerException from call, not here.
         */
        public static Callable create(final String airportCode, final LatLng origin) {
            Airport airport = Airport.queryByAirportCode(airportCode);
            final LatLng destination = airport == null ? null : airport.getLatLng();
            return new Callable(origin, destination) {
                @Override
                protected EtaData call(GoogleDistanceApi api) throws Exception {
					if(destination == null){
						throw new NullPointerException("destination is null");
					}
                    GoogleDistance googleDistance = api.getDistance(new Coords(origin), new Coords(destination), true);
                    EtaData etaData = new AirportEta(airportCode, origin, destination, googleDistance);
                    // Without a code there is no cache key, so the result is only returned,
                    // neither stored nor posted.
                    if (airportCode != null) {
                        GeoUtils.putLastEtaToAirport(airportCode, etaData);
                        EventBus.getDefault().post(etaData);
                    }
                    return etaData;
                }
            };
        }

        /**
         * Plain variant: the inherited call returns a bare EtaData with no caching or event.
         */
        public static Callable create(final LatLng origin, final LatLng destination) {
            return new Callable(origin, destination);
        }

		final LatLng origin;
		final LatLng destination;

        private Callable(final LatLng origin, final LatLng destination) {
			super(getRestAdapter(), EtaData.class, GoogleDistanceApi.class);
			this.origin = origin;
			this.destination = destination;
		}

		@Override
		protected EtaData call(GoogleDistanceApi api) throws Exception {
			GoogleDistance googleDistance = api.getDistance(new Coords(origin), new Coords(destination), true);
			return new EtaData(origin, destination, googleDistance);
		}

		private static RestAdapter getRestAdapter() {
            // Built on first use and then reused by every Callable.
            if (sRestAdapter == null) {
                sRestAdapter = AARestAdapterBase.createBuilder(new OkClient(AAHttpClient.getOkHttpClient(AApplication.getAppContext())))
                        .setEndpoint("https://maps.googleapis.com/maps/api/distancematrix")
                        .build();
            }
			return sRestAdapter;
		}
	}

	// Convenience class to format LatLng to a String
	static class Coords {

		private LatLng latLng;

        Coords(final LatLng latLng) {
			this.latLng = latLng;
		}

		@Override
		public String toString() {
			// Locale.US keeps a dot as the decimal separator, so it cannot be confused with the
			// comma between latitude and longitude. %f gives six decimals, so 32.8998, -97.0403
			// becomes 32.899800,-97.040300.
			return String.format(Locale.US, "%f,%f", latLng.latitude, latLng.longitude);
		}
	}

}
