package com.aa.android.network.adapters;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.network.MwsConfig;

import retrofit.RestAdapter;

/**
 * The adapter of the mobile web services whose requests carry the signed-in member's token
 * (the authenticated state of {@link MwsConfig}).
 */
public final class TokenAuthenticatedMwsConfig {

    private TokenAuthenticatedMwsConfig() {
    }

    public static RestAdapter getAdapter() {
        return MwsConfig.instance(AALibUtils.get().getContext()).stateWithJwt().restAdapter;
    }
}
