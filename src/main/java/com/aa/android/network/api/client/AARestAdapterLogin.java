/*
 * Builds one Retrofit adapter for the login endpoint on the first getAdapter call and returns that
 * same instance afterwards.
 */
package com.aa.android.network.api.client;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.network.LoginConfig;

import retrofit.RestAdapter;

/**
 * The adapter of the cloud login service (tokens and logout), built once.
 */
public final class AARestAdapterLogin {

    private static volatile RestAdapter sAdapter;

    private AARestAdapterLogin() {
    }

    public static synchronized RestAdapter getAdapter() {
        if (sAdapter == null) {
            // Uses AAHttpClient.getOkClient, not the AAHttpClient.get client that
            // AAGuardRestAdapterLogin builds on.
            sAdapter = AARestAdapterBase.createBuilder(AAHttpClient.getOkClient(AALibUtils.get().getContext()))
                    .setEndpoint(LoginConfig.getNetworkConfig().toEndpoint())
                    .build();
        }
        return sAdapter;
    }
}
