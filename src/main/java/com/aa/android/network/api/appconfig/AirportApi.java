/*
 * Loads airports from the app config service by code, by location, or as the complete list, and
 * persists the results. Each create overload chooses its backend when it is called. If the airport
 * feature config's relevancy equals 90, it uses a no-auth cloud adapter and the v1 endpoints;
 * otherwise it uses the default adapter and the /airport endpoint. Storage runs through a
 * DelegatingQuery backed by AirportsQueryDelegate, which writes airport rows to the database on a
 * background handler. For the complete list only, it also keeps a small SharedPreferences record
 * that decides whether the database copy can be reused.
 */
package com.aa.android.network.api.appconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.database.DbUtils;
import com.aa.android.feature.config.AAFeatureConfigAirport;
import com.aa.android.model.appconfig.Airport;
import com.aa.android.model.appconfig.Airports;
import com.aa.android.network.api.callable.DelegatingStoreCallable;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.api.callable.StoreCallable;
import com.aa.android.network.api.client.AARestAdapterBase;
import com.aa.android.network.store.Entry;
import com.aa.android.network.store.Metadata;
import com.aa.android.network.store.query.DelegatingQuery;
import com.aa.android.util.AAExecutors;
import com.j256.ormlite.dao.Dao;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public abstract class AirportApi extends AppConfigEntryCallable<Airports, AirportApi.AirportService> {
    /**
     * The appconfig name for this API.
     */
    public static final String NAME = "AIRPORT";
    private static final String PATH = "/airport";
    private static final String TAG = AirportApi.class.getSimpleName();
    /**
     * True only for instances from the no-argument create. It decides which withStore path is
     * taken and whether the delegate reads and writes the SharedPreferences record.
     */
    private final boolean mIsCompleteList;

    private AirportApi(final boolean isCompleteList) {
        super(Airports.class, AirportService.class);
        mIsCompleteList = isCompleteList;
    }

    private AirportApi(final RestAdapter restAdapter, final boolean isCompleteList) {
        super(restAdapter, Airports.class, AirportService.class);
        mIsCompleteList = isCompleteList;
    }

    /**
     * The service methods take longitude before latitude, so the arguments are passed in the
     * reverse of this method's order.
     */
    public static AirportApi create(final double latitude, final double longitude) {
        if (AAFeatureConfigAirport.getNativeInstance().getRelevancy()==90){
            return new AirportApi(AARestAdapterBase.getCloudAdapterWithNoAuth(AALibUtils.get().getContext()), false) {

                @Override
                protected Airports call(AirportApi.AirportService service) throws IOException, JSONException {
                    return service.getV1(longitude, latitude);
                }
            };
        }
        return new AirportApi(false) {

            @Override
            protected Airports call(final AirportService service) throws IOException, JSONException {

                return service.get(longitude, latitude);
            }
        };
    }

    /**
     * In the v1 branch the code becomes a path segment; the /airport endpoint receives it as the
     * airportCode query parameter instead.
     */
    public static AirportApi create(final String airportCode) {
        if (AAFeatureConfigAirport.getNativeInstance().getRelevancy() == 90) {
            return new AirportApi(AARestAdapterBase.getCloudAdapterWithNoAuth(AALibUtils.get().getContext()), false) {

                @Override
                protected Airports call(AirportService service) throws IOException, JSONException {
                    return service.getV1(airportCode);
                }
            };
        }else {
        return new AirportApi(false) {

            @Override
            protected Airports call(final AirportService service) throws Exception {

                return service.get(airportCode);
            }
        };
        }
    }

    /**
     * Builds the complete-list variant, the only one with mIsCompleteList set; AppConfigApiList
     * registers it under NAME.
     */
    public static AirportApi create() {
        if (AAFeatureConfigAirport.getNativeInstance().getRelevancy()==90){
            return new AirportApi(AARestAdapterBase.getCloudAdapterWithNoAuth(AALibUtils.get().getContext()), true) {

                @Override
                protected Airports call(AirportService service) throws IOException, JSONException {
                    return service.getV1All();
                }
            };

        }
        return new AirportApi(true) {

            @Override
            protected Airports call(final AirportService service) {

                return service.get();
            }
        };
    }



    @Override
    public StoreCallable<Airports, ?> withStore(final Context context, final ReturnType type) {
        if (isCompleteList()) {
            return super.withStore(context, type);
        } else {
            return createBaseStoreCallable(context, type);
        }
    }

    @Override
    protected StoreCallable<Airports, ?> createBaseStoreCallable(final Context context, final ReturnType type) {
        // The query hands fetch, save and remove to AirportsQueryDelegate, which checks this
        // instance's isCompleteList on each call.
        final DelegatingQuery<Airports> query = new DelegatingQuery<>(new AirportsQueryDelegate(context, this));
        return new DelegatingStoreCallable<>(this, query);
    }

    private boolean isCompleteList() {
        return mIsCompleteList;
    }

    @NonNull
    @Override
    protected String getAppConfigName() {
        return NAME;
    }

    @Override
    protected boolean isCacheValid(final Airports airports) {
        // Any non-null result counts as valid, including one with an empty airport list.
        return airports != null;
    }

    interface AirportService {
        @GET(PATH)
        Airports get(@Query("airportCode") String airportCode);

        @GET(PATH)
        Airports get(@Query("longitude") double longitude, @Query("latitude") double latitude);

        @GET(PATH)
        Airports get();


        // Airport API V1.0
        @GET("/api/places/airport/v1.0/aa")
        Airports getV1(@Query("longitude") double longitude, @Query("latitude") double latitude);

        @GET("/api/places/airports/v1.0/{airportCode}")
        Airports getV1(@Path("airportCode") String airportCode);

        @GET("/api/places/airports/v1.0/")
        Airports getV1All();
    }

    /**
     * Record for the complete list, persisted to SharedPreferences: mSize is the number of
     * airports saved, while the airports themselves are kept in the database.
     */
    private static final class AirportsEntry extends Entry<Airports> {
        private static final String KEY_SIZE = "size";
        private static final String KEY_LAST_UPDATED = "last_updated";
        private static final String KEY_METADATA = "metadata";
        private static final String DELIMITER = "|";
        /**
         * The pipe is escaped because String.split takes a regular expression, where a bare "|"
         * would match the empty string; "a|b" splits to ["a", "b"].
         */
        private static final String DELIMITER_PATTERN = "\\|";

        @Nullable
        private static AirportsEntry get(final SharedPreferences preferences) {
            final long lastUpdated = preferences.getLong(KEY_LAST_UPDATED, 0);
            final String metadata = preferences.getString(KEY_METADATA, null);
            final long size = preferences.getLong(KEY_SIZE, 0);
            // All three values must be present and positive; the defaults 0 and null mark a record
            // that was never written or was written from an empty result.
            final boolean preferencesValid = lastUpdated > 0 && metadata != null && size > 0;

            // Even with a valid record, the entry is used only if the database holds at least as
            // many airport rows as were saved. A saved size of 500 with 480 rows gives null.
            final boolean shouldUse = preferencesValid && DbUtils.booleanWorkOnDb(Airport.class, new DbUtils.DaoHelper<Airport, Boolean>() {
                @Override
                public Boolean doWorkOnDao(final Dao<Airport, ?> dao) throws Exception {
                    return dao.countOf() >= size;
                }
            });
            if (shouldUse) {
                final String sanitizedMetadata = metadata;
                final List<String> metaList = Arrays.asList(sanitizedMetadata.split(DELIMITER_PATTERN));

                // The entry's data is an empty Airports object; only the metadata, timestamp and
                // size come from preferences.
                return new AirportsEntry(new Metadata(lastUpdated, metaList), size);
            } else {
                return null;
            }
        }

        private final long mSize;

        private AirportsEntry(final Entry<Airports> entry) {
            super(entry.getMetadata(), entry.getData());
            final Airports data = entry.getData();
            // Null data gives size 0, and because get requires size > 0, a record saved that way
            // is never reused.
            mSize = data == null ? 0 : data.getAirports().size();
        }

        private AirportsEntry(final Metadata metadata, final long size) {
            super(metadata, new Airports());

            mSize = size;
        }

        private void save(final SharedPreferences preferences) {
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(KEY_LAST_UPDATED, lastUpdated());
            editor.putLong(KEY_SIZE, mSize);
            // With no metadata list, null is stored, which SharedPreferences treats as removing
            // the key. The next get then sees null metadata and rejects the record.
            editor.putString(KEY_METADATA, getMetadataToSave());
            editor.apply();
        }

        @Nullable
        private String getMetadataToSave() {
            final List<String> metaList = getMetaList();
            // Joins with the same "|" that get splits on, so ["a", "b"] is stored as "a|b" and
            // read back as the same list.
            return metaList == null ? null : TextUtils.join(DELIMITER, metaList);
        }
    }

    private static final class AirportsQueryDelegate extends DelegatingQuery.Delegate<Airports> {
        private final Context mContext;
        private final AirportApi mApi;

        private AirportsQueryDelegate(final Context context, final AirportApi api) {
            // Keeps the application context, so the delegate does not hold on to a shorter-lived
            // context passed by the caller.
            mContext = context.getApplicationContext();
            mApi = api;
        }

        @Nullable
        @Override
        public Entry<Airports> fetch() throws Exception {
            // Only the complete list has a persisted record; code and location lookups report
            // nothing cached.
            if (mApi.isCompleteList()) {
                return AirportsEntry.get(getSharedPreferences());
            } else {
                return null;
            }
        }

        @Override
        public boolean save(@NonNull final Entry<Airports> entry) throws Exception {
            if (mApi.isCompleteList()) {
                final AirportsEntry airportsEntry = new AirportsEntry(entry);
                airportsEntry.save(getSharedPreferences());
            }

            // The database write runs for every non-null result, whatever the query type, and
            // happens off the calling thread. This method returns true without waiting, so a
            // failed database save is only logged.
            saveAirportsInBackground(entry.getData());

            return true;
        }

        private SharedPreferences getSharedPreferences() {
            // The file name is the package name plus ".AIRPORT", for example
            // "com.example.app.AIRPORT", which keeps the record in its own preferences file.
            final String prefsName = mContext.getPackageName() + '.' + NAME;
            return mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        private void saveAirportsInBackground(final Airports airports) {
            if (airports == null) {
                return;
            }

            // Save the airports to the db.
            AAExecutors.BACKGROUND_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    final boolean saved = airports.saveAirportsToDb();
                    if (!saved) {
                        DebugLog.e(TAG, "Error saving airports to db!");
                    }
                }
            });
        }

        @Override
        public boolean remove() {
            // Reports that nothing was removed; neither the preferences record nor the database
            // rows are cleared here.
            return false;
        }
    }
}
