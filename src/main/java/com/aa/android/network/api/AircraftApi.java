package com.aa.android.network.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.model.appconfig.AircraftList;
import com.aa.android.network.api.appconfig.AircraftListApi;
import com.aa.android.network.api.callable.DependencyStoreCallable;
import com.aa.android.network.api.callable.GsonStoreCallable;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.api.callable.StoreCallable;
import com.aa.android.network.store.Entry;
import com.aa.android.network.store.MemStore;
import com.aa.android.network.store.Metadata;
import com.aa.android.network.store.Store;
import com.aa.android.network.store.query.KeyQuery;
import com.aa.android.seats.model.aircraft.Aircraft;

import java.util.Arrays;
import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Aircraft call implementation that hooks into stores, handles empty cases,
 * defines service identifier type and compared on server response.
 */
public final class AircraftApi extends RetrofitCallable<Aircraft, AircraftApi.Service> {
    private static final int MEM_CACHE_SIZE = 5;

    private final String mAircraftType;

    /**
     * ctor
     *
     * @param aircraftType aircraft type to use in call and service
     */
    private AircraftApi(@NonNull String aircraftType) {
        super(Aircraft.class, Service.class);
        mAircraftType = aircraftType;
    }

    /**
     * creates new aircraft api call
     *
     * @param aircraftType aircraft type to use in call and service
     * @return api call
     */
    public static AircraftApi create(@NonNull String aircraftType) {
        return new AircraftApi(aircraftType);
    }

    /**
     * calls aircraft type server endpoint
     *
     * @param service api service
     * @return aircraft response
     * @throws Exception if anything went wrong in network or server call
     */
    @Override
    protected Aircraft call(Service service) throws Exception {
        return service.get(mAircraftType);
    }

    /**
     * allows changing of the response from server to local data required
     *
     * @param aircraft original response from server
     * @return new or modified same object
     * @throws Exception if anything went wrong in altering response
     */
    @Override
    public Aircraft handleResult(Aircraft aircraft) throws Exception {
        return aircraft.mutate().setAircraftType(mAircraftType).build();
    }

    /**
     * allows you to hook up store based system to manage your api call
     *
     * @param context    context for file or preference based stores
     * @param returnType how the call should handle local data
     * @return call allowed to use stores
     */
    @Override
    public StoreCallable<Aircraft, KeyQuery> withStore(final Context context, final ReturnType returnType) {
        StoreCallable<AircraftList, ?> configCall = AircraftListApi.create()
                .withStore(context, ReturnType.FROM_CACHE_WITHIN_EXPIRY);

        return new GsonStoreCallable<Aircraft>(
                context,
                this,
                new KeyQuery(mAircraftType)) {

            /**
             * denies all cache items that are null or do not match type
             */
            @Override
            public boolean isCacheValid(Aircraft value) {
                return value != null &&
                        mAircraftType.equals(value.getAircraftType());
            }

            /**
             * creates new store that lives in memory only
             *
             * @return new in memory store
             */
            @NonNull
            @Override
            public Store<Aircraft, KeyQuery> newStore() {
                return new MemStore<Aircraft>(Aircraft.class, MEM_CACHE_SIZE);
            }
        }.withDependency(configCall, new DependencyStoreCallable.Delegate<Aircraft, AircraftList>() {
            /**
             * compares the metadata information for the stored aircraft and if it is expired
             *
             * @param value aircraft value
             * @param meta aircraft list value
             * @return if the aircraft is invalidated by the aircraft meta data
             */
            @Override
            public boolean isExpired(@Nullable Entry<Aircraft> value, @Nullable AircraftList meta) {
                if (meta == null) {
                    return value == null || value.isExpired(Long.MAX_VALUE, returnType);
                } else {
                    return !readIdentifier(value).equals(readIdentifier(meta));
                }
            }

            /**
             * creates the associated metadata relevant to the aircraft
             *
             * @param aircraft aircraft object
             * @param meta aircraft config object
             * @return metdata relevant to aircraft
             */
            @Override
            public List<String> getMetadata(@NonNull Aircraft aircraft, @Nullable AircraftList meta) {
                return Arrays.asList(readIdentifier(meta));
            }
        });
    }

    /**
     * reads the identifier for metadata type
     *
     * @param entry entry to read identifier from
     * @return string id or null representation
     */
    @NonNull
    private static String readIdentifier(@Nullable Entry<?> entry) {
        Metadata metadata = null == entry ? null : entry.getMetadata();
        List<String> data = null == metadata ? null : metadata.getData();
        return null == data || data.isEmpty() ? "null" : data.get(0);
    }

    /**
     * reads the identifier for metadata type
     *
     * @param aircraftList cached aircraft list config data
     * @return string id or null representation
     */
    @NonNull
    private String readIdentifier(@Nullable AircraftList aircraftList) {
        String identifier = null == aircraftList ? null : aircraftList.getAircraftMap().get(mAircraftType);
        return null == identifier ? "null" : identifier;
    }

    /**
     * retrofit service implementation
     */
    interface Service {
        /**
         * endpoint that is hooked up to aircraft type call
         *
         * @param airType aircraft type e.g.(73W)
         * @return json object representing aircraft information
         */
        @GET("/aircraftConfig")
        Aircraft get(@Query("aircraftType") String airType);
    }
}
