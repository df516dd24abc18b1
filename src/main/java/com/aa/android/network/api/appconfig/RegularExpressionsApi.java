/*
 * Fetches the regular-expression map from a list endpoint and caches it under REGULAREXPRESSION,
 * using the parent's app-config expiry check.
 */
package com.aa.android.network.api.appconfig;

import androidx.annotation.NonNull;

import com.aa.android.model.appconfig.RegularExpressions;

import retrofit.http.GET;

public class RegularExpressionsApi extends AppConfigEntryCallable<RegularExpressions, RegularExpressionsApi.Service> {
	public static final String NAME = "REGULAREXPRESSION";

	private RegularExpressionsApi() {
		super(RegularExpressions.class, Service.class);
	}

	public static RegularExpressionsApi create() {
		return new RegularExpressionsApi();
	}

	@Override
	protected RegularExpressions call(Service service) throws Exception {
		return service.get();
	}

	@Override
	protected boolean isCacheValid(RegularExpressions expressions) {
		// A null response or an empty expression map is not accepted as valid cache.
		return expressions != null && expressions.getMap().size() > 0;
	}

	@NonNull
	@Override
	protected String getAppConfigName() {
		return NAME;
	}

	interface Service {
		@GET("/list?listType=REGULAREXPRESSION")
		RegularExpressions get();
	}
}
