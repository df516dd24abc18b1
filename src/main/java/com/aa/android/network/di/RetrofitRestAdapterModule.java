/*
 * Supplies the no-auth cloud RestAdapter to the graph, built by AARestAdapterBase from the Context
 * given at construction.
 */
package com.aa.android.network.di;

import android.content.Context;

import com.aa.android.network.api.client.AARestAdapterBase;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.RestAdapter;

@dagger.Module
public class RetrofitRestAdapterModule {
    private final Context context;

    public RetrofitRestAdapterModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    @Named("CloudNoAuth")
    public RestAdapter getCloudAdapterWithNoAuth() {
        return AARestAdapterBase.getCloudAdapterWithNoAuth(context);
    }
}
