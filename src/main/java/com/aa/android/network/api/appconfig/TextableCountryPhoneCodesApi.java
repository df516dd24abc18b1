/*
 * Fetches the TEXTSUPPORTEDCOUNTRYPHONECODE list as a code map and caches it under a config name
 * equal to that list type, with the store chain left to the base callable.
 */
package com.aa.android.network.api.appconfig;

import androidx.annotation.NonNull;

import com.aa.android.model.appconfig.TextableCountryPhoneCodes;

import retrofit.http.GET;

public class TextableCountryPhoneCodesApi extends AppConfigEntryCallable<TextableCountryPhoneCodes, TextableCountryPhoneCodesApi.Service> {
    public static final String NAME = "TEXTSUPPORTEDCOUNTRYPHONECODE";

    interface Service {
        /**
         * The list type is hard-coded into the query string and matches NAME.
         */
        @GET("/list?listType=TEXTSUPPORTEDCOUNTRYPHONECODE")
        TextableCountryPhoneCodes get();
    }

    private TextableCountryPhoneCodesApi() {
        super(TextableCountryPhoneCodes.class, Service.class);
    }

    public static TextableCountryPhoneCodesApi create() {
        return new TextableCountryPhoneCodesApi();
    }

    @Override
    protected TextableCountryPhoneCodes call(Service service) throws Exception {
        return service.get();
    }

    @Override
    protected boolean isCacheValid(TextableCountryPhoneCodes cached) {
        // A cached map with no entries is rejected, so the list is fetched again.
        return cached != null && cached.getMap().size() > 0;
    }

    @NonNull
    @Override
    protected String getAppConfigName() {
        return NAME;
    }
}
