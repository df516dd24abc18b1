/*
 * Fetches the mobile constants map from a list endpoint and caches it under MOBILE_CONSTANTS,
 * using the parent's app-config expiry check.
 */
package com.aa.android.network.api.appconfig;

import androidx.annotation.NonNull;

import com.aa.android.model.appconfig.MobileConstants;

import retrofit.http.GET;

public final class MobileConstantsApi extends AppConfigEntryCallable<MobileConstants, MobileConstantsApi.MobileConstantsService> {
	public static final String NAME = "MOBILE_CONSTANTS";

	interface MobileConstantsService {
		@GET("/list?listType=MOBILECONSTANTS")
		MobileConstants get();
	}

	private MobileConstantsApi() {
		super(MobileConstants.class, MobileConstantsService.class);
	}

	public static MobileConstantsApi create() {
		return new MobileConstantsApi();
	}

	@Override
	protected MobileConstants call(MobileConstantsService service) throws Exception {
		return service.get();
	}

	@Override
	protected boolean isCacheValid(MobileConstants constants) {
		// A null response or an empty map is not accepted as valid cache.
		return constants != null && constants.getMap().size() > 0;
	}

	@NonNull
	@Override
	protected String getAppConfigName() {
		return NAME;
	}
}
