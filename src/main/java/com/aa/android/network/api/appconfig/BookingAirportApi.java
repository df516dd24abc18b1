/*
 * Fetches booking airports from the /airport endpoint, optionally narrowed by a complete-list flag
 * and coordinates. Only instances built with mIsCompleteList true use the inherited app-config
 * expiry check; the others go straight to a delegating store. The AirportsQueryDelegate fetches
 * and saves through SharedPreferences only for complete-list instances. Every save also writes the
 * airports to the database on a background handler. AirportsEntry keeps just the last-updated
 * time, the airport count and the joined metadata in preferences. A cached read is accepted only
 * if the database still holds at least that many airports.
 */
package com.aa.android.network.api.appconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.database.DbUtils;
import com.aa.android.model.appconfig.BookingAirport;
import com.aa.android.model.appconfig.BookingAirports;
import com.aa.android.network.api.callable.DelegatingStoreCallable;
import com.aa.android.network.api.callable.ReturnType;
import com.aa.android.network.api.callable.StoreCallable;
import com.aa.android.network.store.Entry;
import com.aa.android.network.store.Metadata;
import com.aa.android.network.store.query.DelegatingQuery;
import com.aa.android.util.AAExecutors;
import com.j256.ormlite.dao.Dao;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

import retrofit.http.GET;
import retrofit.http.Query;

@SuppressWarnings("DeprecatedIsStillUsed")
@Deprecated
public abstract class BookingAirportApi extends AppConfigEntryCallable<BookingAirports, BookingAirportApi.AirportService> {
	private static final String TAG = BookingAirportApi.class.getSimpleName();

	public static final String NAME = "BOOKING_AIRPORT";

	/**
	 * Selects between cached, dependency-checked behaviour and uncached behaviour in withStore and
	 * in the query delegate.
	 */
	private final boolean mIsCompleteList;

	private BookingAirportApi(boolean isCompleteList) {
		super(BookingAirports.class, AirportService.class);
		mIsCompleteList = isCompleteList;
	}

	public static BookingAirportApi create(final boolean completeAirportList) {
		// The constructor flag here is false whatever completeAirportList is, so instances from
		// this factory take the uncached path.
		return new BookingAirportApi(false) {
			@Override
			protected BookingAirports call(AirportService service) throws IOException, JSONException {
				return service.get(completeAirportList);
			}
		};
	}

	@Deprecated
	public static BookingAirportApi create(final boolean completeAirportList, final double latitude,
	                                       final double longitude) {
		return new BookingAirportApi(false) {
			@Override
			protected BookingAirports call(AirportService service) throws IOException, JSONException {
				// Argument order matches the interface: longitude comes before latitude.
				return service.get(completeAirportList, longitude, latitude);
			}
		};
	}

	@Deprecated
	public static BookingAirportApi create() {
		// Of the three factories, only this one passes true and so gets preference caching and the
		// app-config expiry check.
		return new BookingAirportApi(true) {
			@Override
			protected BookingAirports call(AirportService service) {
				return service.get(true);
			}
		};
	}

	@Override
	public StoreCallable<BookingAirports, ?> withStore(final Context context, final ReturnType returnType) {
		// Complete-list instances wrap the base store with the app-config dependency; the rest use
		// the base store alone.
		if (isCompleteList()) {
			return super.withStore(context, returnType);
		} else {
			// No caching
			return createBaseStoreCallable(context, returnType);
		}
	}

	@Override
	protected StoreCallable<BookingAirports, ?> createBaseStoreCallable(Context context, ReturnType returnType) {
		// Reads and writes go through AirportsQueryDelegate instead of the GSON key store used by
		// the parent class.
		DelegatingQuery<BookingAirports> query = new DelegatingQuery<>(new AirportsQueryDelegate(context, this));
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
	protected boolean isCacheValid(BookingAirports data) {
		// Any non-null response counts as a valid cache, even one with no airports.
		return data != null;
	}

	interface AirportService {
		@GET("/airport")
		BookingAirports get(@Query("completeAirportList") boolean completeList);

		@GET("/airport")
		BookingAirports get(@Query("completeAirportList") boolean completeList, @Query("longitude") double longitude,
		                    @Query("latitude") double latitude);
	}

	/**
	 * Adapts SharedPreferences plus the airport database to the DelegatingQuery contract for one
	 * BookingAirportApi instance.
	 */
	private static final class AirportsQueryDelegate extends DelegatingQuery.Delegate<BookingAirports> {
		private final Context mContext;
		private final BookingAirportApi mApi;

		private AirportsQueryDelegate(Context ctx, BookingAirportApi api) {
			mContext = ctx.getApplicationContext();
			mApi = api;
		}

		@Nullable
		@Override
		public Entry<BookingAirports> fetch() throws Exception {
			if (mApi.isCompleteList()) {
				return AirportsEntry.get(getSharedPreferences());
			}
			// Null means no cached entry, so the caller goes to the network.
			return null;
		}

		@Override
		public boolean save(@NonNull Entry<BookingAirports> entry) throws Exception {
			if (mApi.isCompleteList()) {
				new AirportsEntry(entry).save(getSharedPreferences());
			}
			// The database write happens on every save, including for instances that never cache
			// in preferences.
			saveAirportsInBackground(entry.getData());
			// Reports success before the background database write has run; a later failure is
			// only logged.
			return true;
		}

		@Override
		public boolean remove() {
			// Removal is not supported and is reported as false.
			return false;
		}

		private SharedPreferences getSharedPreferences() {
			// The preferences file is named after the package plus ".BOOKING_AIRPORT".
			String preferencesName = mContext.getPackageName() + "." + NAME;
			return mContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		}

		private void saveAirportsInBackground(final BookingAirports airports) {
			if (airports == null) {
				return;
			}
			AAExecutors.BACKGROUND_HANDLER.post(new Runnable() {
				@Override
				public void run() {
					if (!airports.saveAirportsToDb()) {
						DebugLog.e(TAG, "Error saving airports to db!");
					}
				}
			});
		}
	}

	// Artificial entry that knows how to save itself into SharedPreferences
	private static final class AirportsEntry extends Entry<BookingAirports> {

		private static final String KEY_LAST_UPDATED = "last_updated";
		private static final String KEY_METADATA = "metadata";
		private static final String KEY_SIZE = "size";
		private static final String DELIMITER = "|";
		private static final String DELIMITER_PATTERN = "\\" + DELIMITER; // must escape!
		/**
		 * Number of airports in the saved response, compared later with the database row count.
		 */
		private final long mSize;

		@Nullable
		private static AirportsEntry get(SharedPreferences prefs) {
			long lastUpdated = prefs.getLong(KEY_LAST_UPDATED, 0);
			String metadata = prefs.getString(KEY_METADATA, null);
			final long size = prefs.getLong(KEY_SIZE, 0);
			// All three stored values must be present and positive, so never-saved preferences,
			// where getLong and getString return their defaults of 0 and null, give null here.
			boolean isValid = lastUpdated > 0 && metadata != null && size > 0;
			// Quick sanity check of the DB
			isValid = isValid && DbUtils.booleanWorkOnDb(BookingAirport.class, new DbUtils.DaoHelper<BookingAirport, Boolean>() {
				@Override
				public Boolean doWorkOnDao(Dao<BookingAirport, ?> dao) throws Exception {
					return dao.countOf() >= size;
				}
			});
			if (isValid) {
				// String.split takes a regex, hence the escaped delimiter; "a|b" becomes ["a",
				// "b"].
				List<String> metaList = Arrays.asList(metadata.split(DELIMITER_PATTERN));
				// The entry carries an empty BookingAirports, because the airport data itself
				// lives in the database.
				return new AirportsEntry(new Metadata(lastUpdated, metaList), size);
			}
			return null;
		}

		private AirportsEntry(Entry<BookingAirports> entry) {
			super(entry.getMetadata(), entry.getData());
			BookingAirports data = entry.getData();
			// A null response stores size 0, which get later treats as invalid.
			mSize = data == null ? 0 : data.getAirports().size();
		}

		private AirportsEntry(Metadata metadata, long size) {
			super(metadata, new BookingAirports());
			mSize = size;
		}

		private void save(SharedPreferences prefs) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(KEY_LAST_UPDATED, lastUpdated());
			editor.putLong(KEY_SIZE, mSize);
			editor.putString(KEY_METADATA, getMetadataToSave());
			// apply writes asynchronously, so a get called right after save can still see the old
			// values.
			editor.apply();
		}

		@Nullable
		private String getMetadataToSave() {
			List<String> metaList = getMetaList();
			// A null metadata list is stored as a null string, which makes get reject the entry.
			return metaList == null ? null : TextUtils.join(DELIMITER, metaList);
		}
	}
}
