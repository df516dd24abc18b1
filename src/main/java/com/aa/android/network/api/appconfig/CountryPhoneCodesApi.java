/*
 * Fetches country phone codes and caches them under COUNTRY_PHONE_CODES_LIST, using the parent's
 * app-config expiry check. The create factory chooses between the list endpoint and a v1.0 places
 * endpoint from a feature-config relevancy value.
 */
package com.aa.android.network.api.appconfig;

import androidx.annotation.NonNull;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.feature.config.AAFeatureConfigCountry;
import com.aa.android.model.appconfig.CountryPhoneCodes;
import com.aa.android.network.api.client.AARestAdapterBase;

import retrofit.RestAdapter;
import retrofit.http.GET;

public class CountryPhoneCodesApi extends AppConfigEntryCallable<CountryPhoneCodes, CountryPhoneCodesApi.Service> {
	public static final String NAME = "COUNTRY_PHONE_CODES_LIST";

	private CountryPhoneCodesApi() {
		super(CountryPhoneCodes.class, Service.class);
	}

	private CountryPhoneCodesApi(RestAdapter restAdapter) {
		super(restAdapter, CountryPhoneCodes.class, Service.class);
	}

	public static CountryPhoneCodesApi create() {
		// Exactly 90 switches to the no-auth cloud adapter and getV1; every other value uses the
		// default adapter and get.
		boolean api2Enabled = AAFeatureConfigCountry.getNativeInstance().getRelevancy() == 90;
		if (api2Enabled) {
			// The endpoint switch happens by overriding call in this anonymous subclass, so both
			// paths share the same cache key and validity check.
			return new CountryPhoneCodesApi(AARestAdapterBase.getCloudAdapterWithNoAuth(AALibUtils.get().getContext())) {
				@Override
				protected CountryPhoneCodes call(Service service) throws Exception {
					return service.getV1();
				}
			};
		}
		return new CountryPhoneCodesApi();
	}

	@Override
	protected CountryPhoneCodes call(Service countryCodesService) throws Exception {
		return countryCodesService.get();
	}

	@Override
	protected boolean isCacheValid(CountryPhoneCodes codes) {
		// All three collections must be non-empty; a response with codes but an empty
		// country-to-code map is not accepted as cache.
		return codes != null && codes.getCodes().size() > 0 && codes.getMap().size() > 0
			&& codes.getCountryToCodeMap().size() > 0;
	}

	@NonNull
	@Override
	protected String getAppConfigName() {
		return NAME;
	}

	interface Service {
		@GET("/list?listType=COUNTRYPHONECODE")
		CountryPhoneCodes get();

        @GET("/api/places/countryPhoneCodes/v1.0")
        CountryPhoneCodes getV1();
	}
}
