package com.aa.android.network.api.appconfig;

import com.aa.android.model.appconfig.AirportCodes;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Loads the AIRPORT app config entry. The create overloads choose which query parameters are sent.
 */
public abstract class AirportCodesApi extends AppConfigEntryCallable<AirportCodes, AirportCodesApi.AirportCodesService> {
	public static final String NAME = "AIRPORT";
	private static final String PATH = "/airport";

	/**
	 *
	 * Creates a Callable that will make a service call with lat {@code latitude} and lon {@code longitude}
	 */
	public static AirportCodesApi create(final double latitude,
	                                     final double longitude) {
		return new AirportCodesApi() {
			/**
			 * @see AirportCodesService#get(double, double)
			 */
			@Override
			protected AirportCodes call(AirportCodesService service) {
				// Longitude is passed first to match AirportCodesService.get; swapping the
				// arguments would send each value under the other's query name.
				return service.get(longitude, latitude);
			}
		};
	}

	/**
	 *
	 * Creates a Callable that will make a service call passing a {@code airportCode}
	 */
	public static AirportCodesApi create(final String airportCode) {
		return new AirportCodesApi() {
			/**
			 * @see AirportCodesService#get(String)
			 */
			@Override
			protected AirportCodes call(AirportCodesService service) {
				return service.get(airportCode);
			}
		};
	}

	/**
	 *
	 * Creates a Callable that will make a service call without parameters
	 */
	public static AirportCodesApi create() {
		return new AirportCodesApi() {
			/**
			 * @see AirportCodesService#get()
			 */
			@Override
			protected AirportCodes call(AirportCodesService service) {
				return service.get();
			}
		};
	}

	/**
	 * Package-private, so instances come from the create factories or from subclasses in this
	 * package.
	 */
	AirportCodesApi() {
		super(AirportCodes.class, AirportCodesService.class);
	}

	@Override
	protected String getAppConfigName() {
		return NAME;
	}

	@Override
	protected boolean isCacheValid(AirportCodes airportCodes) {
		// A cached result counts only if it is non-null and the airport, state-or-country and city
		// maps are all non-empty. An empty airport list therefore never counts as valid.
		return (
			(airportCodes != null)
				&& airportCodes.getAirports().size() > 0
				&& airportCodes.getStatesOrCountries().getTreeMultiMap().size() > 0
				&& airportCodes.getCities().getTreeMultiMap().size() > 0
		);
	}

	interface AirportCodesService {

		/**
		 * All three overloads request the same path and differ only in their query parameters.
		 */
		@GET(PATH)
		public AirportCodes get(@Query("longitude") double longitude, @Query("latitude") double latitude);

		@GET(PATH)
		public AirportCodes get(@Query("airportCode") String code);

		@GET(PATH)
		public AirportCodes get();
	}
}
