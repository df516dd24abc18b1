/*
 * Fetches a map of US or Canadian state codes from the app config service, choosing one of two
 * endpoints when the instance is created. create derives the config name and country code from the
 * StateType, checks the native country feature config, and returns an anonymous subclass whose
 * call and getAppConfigName close over those choices. Both variants share the isCacheValid rule
 * below.
 */
package com.aa.android.network.api.appconfig;

import androidx.annotation.NonNull;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.feature.config.AAFeatureConfigCountry;
import com.aa.android.model.appconfig.StateCodes;
import com.aa.android.model.enums.StateType;
import com.aa.android.network.api.client.AARestAdapterBase;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public abstract class StateCodesApi extends AppConfigEntryCallable<StateCodes, StateCodesApi.Service> {
    public static final String CANADA_CODES_NAME = "CANADA_STATES_LIST";
    public static final String CANADA_CODE = "ca";
    public static final String US_CODES_NAME = "STATE_CODE";
    public static final String US_CODE = "us";
    interface Service {
        @GET("/list")
        StateCodes getStates(@Query("listType") String type, @Query("appLang") String appLang);

        @GET("/api/places/countries/states/v1.0/{stateCode}")
        StateCodes getStatesV1(@Path("stateCode") String stateCode);
    }

    private StateCodesApi() {
        super(StateCodes.class, Service.class);
    }

    private StateCodesApi(RestAdapter adapter) {
        super(adapter, StateCodes.class, Service.class);
    }

    public static StateCodesApi create(final StateType stateType) {
        String codesName;

        // Every StateType other than USA_STATES maps to the Canadian list name and code.
        if (stateType == StateType.USA_STATES) {
            codesName = US_CODES_NAME;
        } else {
            codesName = CANADA_CODES_NAME;
        }
        final String NAME = codesName;

        AAFeatureConfigCountry countryConfig = AAFeatureConfigCountry.getNativeInstance();

        // When relevancy equals 90, the subclass uses the cloud adapter without auth and calls the
        // versioned endpoint with the country code, so USA_STATES requests the path ending in
        // /v1.0/us. Any other relevancy uses the default adapter and the list endpoint, passing
        // the type's query parameter and a fixed language of en.
        if (countryConfig.getRelevancy() == 90) {
            return new StateCodesApi(AARestAdapterBase.getCloudAdapterWithNoAuth(AALibUtils.get().getContext())){
                @Override
                protected StateCodes call(Service service) throws Exception {
                    return service.getStatesV1((stateType == StateType.USA_STATES) ? US_CODE : CANADA_CODE);
                }

                @NonNull
                @Override
                protected String getAppConfigName() {
                    return NAME;
                }
            };
        } else {
            return new StateCodesApi() {
                @Override
                protected StateCodes call(Service service) throws Exception {
                    return service.getStates(stateType.getQueryParam(), "en");
                }

                @NonNull
                @Override
                protected String getAppConfigName() {
                    return NAME;
                }
            };
        }

    }

    @Override
    protected boolean isCacheValid(StateCodes cached) {
        // An empty map counts as a miss, so the list is fetched again; getMap must not return null
        // here.
        return cached != null && cached.getMap().size() > 0;
    }
}
