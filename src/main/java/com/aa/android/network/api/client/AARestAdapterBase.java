package com.aa.android.network.api.client;

import android.content.Context;

import com.aa.android.network.BffConfig;
import com.aa.android.network.LegacyDotComConfig;
import com.aa.android.network.MwsConfig;
import com.aa.android.network.SeatCouponConfig;
import com.aa.android.network.api.bluemix.interceptor.BaseInterceptor;
import com.aa.android.network.api.converter.AAConverter;
import com.aa.android.network.api.converter.AAJsonConverter;
import com.squareup.okhttp.OkHttpClient;

import java.util.Collections;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;

/**
 * The Retrofit adapters of the app's services: MWS (the default), the cloud (BFF) services with
 * and without the member's token, the legacy web site's services and the seat coupon service.
 * Each adapter is built once and shared.
 */
public final class AARestAdapterBase {

    private static volatile RestAdapter sCloudAdapter;
    private static volatile RestAdapter sCloudAdapterWithNoAuth;
    private static volatile RestAdapter sLegacyDotComAdapter;
    private static volatile RestAdapter sSeatCouponAdapter;
    private static boolean sJsonConverterAdded;

    private AARestAdapterBase() {
    }

    /**
     * The MWS adapter of {@link MwsConfig}.
     */
    public static RestAdapter getDefault(Context context) {
        return MwsConfig.instance(context).state().restAdapter;
    }

    public static synchronized RestAdapter getCloudAdapter(Context context) {
        if (sCloudAdapter == null) {
            sCloudAdapter = createBuilder(AAHttpClient.getWithAuthentication(context).okHttp())
                    .setEndpoint(BffConfig.getHostURL(context))
                    .setRequestInterceptor(new BaseInterceptor())
                    .build();
        }
        return sCloudAdapter;
    }

    public static synchronized RestAdapter getCloudAdapterWithNoAuth(Context context) {
        if (sCloudAdapterWithNoAuth == null) {
            sCloudAdapterWithNoAuth = createBuilder(AAHttpClient.get(context).okHttp())
                    .setEndpoint(BffConfig.getHostURL(context))
                    .setRequestInterceptor(new BaseInterceptor())
                    .build();
        }
        return sCloudAdapterWithNoAuth;
    }

    public static synchronized RestAdapter getLegacyDotComAdapter(Context context) {
        if (sLegacyDotComAdapter == null) {
            sLegacyDotComAdapter = createBuilder(AAHttpClient.getWithAuthentication(context).okHttp())
                    .setEndpoint(LegacyDotComConfig.getNetworkConfig().toEndpoint())
                    .setRequestInterceptor(new BaseInterceptor())
                    .build();
        }
        return sLegacyDotComAdapter;
    }

    public static synchronized RestAdapter getSeatCouponAdapter(Context context) {
        if (sSeatCouponAdapter == null) {
            sSeatCouponAdapter = createBuilder(AAHttpClient.getWithAuthentication(context).okHttp())
                    .setEndpoint(SeatCouponConfig.getNetworkConfig().toHostEndpoint())
                    .setRequestInterceptor(new BaseInterceptor())
                    .build();
        }
        return sSeatCouponAdapter;
    }

    public static RestAdapter.Builder createBuilder(Context context) {
        return createBuilder(AAHttpClient.getOkClient(context));
    }

    public static RestAdapter.Builder createBuilder(OkHttpClient okHttpClient) {
        return createBuilder(new OkClient(okHttpClient));
    }

    /**
     * The app's converter and the given client; endpoint and request interceptor are the caller's.
     */
    public static RestAdapter.Builder createBuilder(Client client) {
        return new RestAdapter.Builder()
                .setConverter(appConverter())
                .setClient(client)
                .setLogLevel(RestAdapter.LogLevel.NONE);
    }

    /**
     * The shared converter, with the app's JSON delegate added on first use: the app's own response
     * types (those with a static parse(String)) are read by their parsers, Gson reads the rest.
     */
    private static synchronized AAConverter appConverter() {
        AAConverter converter = AAConverter.getInstance();
        if (!sJsonConverterAdded) {
            converter.addConverters(Collections.singletonList(new AAJsonConverter()));
            sJsonConverterAdded = true;
        }
        return converter;
    }
}
