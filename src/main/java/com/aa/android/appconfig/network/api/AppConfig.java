/*
 * Declares a Retrofit GET endpoint that fetches the config list, sending the app version as a
 * query parameter.
 */
package com.aa.android.appconfig.network.api;

import com.aa.android.model.appconfig.AppConfigList;

import retrofit.http.GET;
import retrofit.http.Query;

public class AppConfig {

    public interface Api {
        @GET("/api/appConfig/v1.2")
        AppConfigList get(@Query("appVersion") String appVersion);
    }
}
