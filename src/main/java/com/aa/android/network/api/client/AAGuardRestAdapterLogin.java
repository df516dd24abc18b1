package com.aa.android.network.api.client;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.network.LoginConfig;

import retrofit.RestAdapter;

/**
 * The adapter of the cloud login service whose marked calls pass the {@link Guard}, built once.
 */
public final class AAGuardRestAdapterLogin {

    private static volatile RestAdapter sAdapter;

    private AAGuardRestAdapterLogin() {
    }

    public static synchronized RestAdapter getAdapter() {
        if (sAdapter == null) {
            sAdapter = AARestAdapterBase.createBuilder(AAHttpClient.get(AALibUtils.get().getContext()).okHttp())
                    .setEndpoint(LoginConfig.getNetworkConfig().toEndpoint())
                    .build();
        }
        return sAdapter;
    }
}
