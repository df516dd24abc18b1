package com.aa.android.network.api.client;

import android.content.Context;

import com.aa.android.network.MwsConfig;

import retrofit.RestAdapter;

/**
 * Adapters of the BFF services that need the member's token.
 */
public final class AARestAdapterBFF {

    private AARestAdapterBFF() {
    }

    /**
     * A builder on the authenticated client; endpoint and interceptor are the caller's.
     */
    public static RestAdapter.Builder createBuilder(Context context) {
        return AARestAdapterBase.createBuilder(AAHttpClient.getWithAuthentication(context).okHttp());
    }

    public static RestAdapter getCloudAdapterWithAuthentication(Context context) {
        return AARestAdapterBase.getCloudAdapter(context);
    }

    /**
     * The MWS adapter of {@link MwsConfig} whose client sends the member's token.
     */
    public static RestAdapter getMWSAdapterWithAuthentication(Context context) {
        return MwsConfig.instance(context).stateWithJwt().restAdapter;
    }
}
