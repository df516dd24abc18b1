/*
 * Fetches country codes and caches them under COUNTRY_CODE, using the parent's app-config expiry
 * check. The create factory picks one of two endpoints from a feature-config relevancy value.
 */
package com.aa.android.network.api.appconfig;

import androidx.annotation.NonNull;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.feature.config.AAFeatureConfigCountry;
import com.aa.android.model.appconfig.CountryCodes;
import com.aa.android.network.api.client.AARestAdapterBase;

import retrofit.RestAdapter;
import retrofit.http.GET;

public class CountryCodesApi extends AppConfigEntryCallable<CountryCodes, CountryCodesApi.Service> {
	public static final String NAME = "COUNTRY_CODE";

	private CountryCodesApi() {
		super(CountryCodes.class, Service.class);
	}

	private CountryCodesApi(RestAdapter restAdapter) {
		super(restAdapter, CountryCodes.class, Service.class);
	}

	public static CountryCodesApi create() {
		// Only a relevancy of exactly 90 selects the cloud adapter with no auth and the v1.0
		// places endpoint; any other value keeps the default adapter and the list endpoint.
		boolean api2Enabled = AAFeatureConfigCountry.getNativeInstance().getRelevancy() == 90;
		if (api2Enabled) {
			// The anonymous subclass overrides call so this instance uses getV1 instead of get.
			return new CountryCodesApi(AARestAdapterBase.getCloudAdapterWithNoAuth(AALibUtils.get().getContext())) {
				@Override
				protected CountryCodes call(Service service) throws Exception {
					return service.getV1();
				}
			};
		}
		return new CountryCodesApi();
	}

	@Override
	protected CountryCodes call(Service countryCodesService) throws Exception {
		return countryCodesService.get();
	}

	@Override
	protected boolean isCacheValid(CountryCodes codes) {
		// Keys and map must both be non-empty for the cached copy to be accepted.
		return codes != null && codes.getKeys().size() > 0 && codes.getMap().size() > 0;
	}

	@NonNull
	@Override
	protected String getAppConfigName() {
		return NAME;
	}

	interface Service {
		@GET("/list?listType=COUNTRYCODE")
		CountryCodes get();

        @GET("/api/places/countries/v1.0")
        CountryCodes getV1();
	}
}
