package com.aa.android.network.api.client;

import android.content.Context;

import retrofit.RestAdapter;

/**
 * The adapter of the cloud payment services: the BFF adapter with the member's token.
 */
public final class AARestAdapterPayment {

    private AARestAdapterPayment() {
    }

    public static RestAdapter getCloudAdapter(Context context) {
        return AARestAdapterBase.getCloudAdapter(context);
    }
}
