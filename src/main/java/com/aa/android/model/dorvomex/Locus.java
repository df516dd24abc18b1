/*
 * Runs one process-wide instance that installs the map pack, starts the DorvoMex SDK, and then
 * loads the airport venue list and single airports through a main-thread Handler. Requests go in
 * as WHAT_AIRPORT_VENUES or WHAT_AIRPORT messages, and Callback turns them into VenueDatabase
 * calls. The SDK callbacks fill the airportList and airports caches, which are LowerCaseMaps
 * guarded by their own locks. Results reach a snapshot of the registered listeners on the main
 * thread through publishMain. airportListPending keeps a single venue-list request in flight, and
 * after each list the database is closed and reopened on next use. Last map radius and position
 * are also kept per key.
 */
package com.aa.android.model.dorvomex;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AASysUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.aabase.util.LowerCaseMap;
import com.aa.android.locus.R;
import com.aa.android.terminalmaps.model.dorvomex.TerminalMapActivityCache;
import com.aa.android.util.AAExecutors;
import com.dorvomex.sdk.configuration.DorvoMex;
import com.dorvomex.sdk.maps.model.Position;
import com.dorvomex.sdk.maps.model.Venue;
import com.dorvomex.sdk.maps.model.VenueDatabase;
import com.dorvomex.sdk.maps.model.VenueInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Manages all communication with DorvoMex.
 *
 * <p>
 *  All data is passed to {@link Listener} implementations.
 *  Data is cached locally and can be pre-fetched with {@link #loadAirportVenues()}.
 * </p>
 */
public final class Locus {
	private static final String TAG = "Locus";

	private static final int WHAT_AIRPORT_VENUES = 0;
	private static final int WHAT_AIRPORT = 1;

	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built instance to
	 * other threads.
	 */
	private static volatile Locus sInstance;

	@NonNull
	private final Handler handler;
	@NonNull
	private final Context context;
	@NonNull
	private final AtomicReference<VenueDatabase> airportDatabase = new AtomicReference<>();
	@NonNull
	private final Set<Listener> listeners = new HashSet<>();
	@NonNull
	private final Map<String, VenueInfo> airportList = new LowerCaseMap<>();
	@NonNull
	private final AtomicBoolean airportListPending = new AtomicBoolean();
	@NonNull
	private final AirportVenuesCallback airportVenuesCallback = new AirportVenuesCallback();
	@NonNull
	private final Map<String, LocusAirport> airports = new LowerCaseMap<>();
	@NonNull
	private TerminalMapActivityCache mapCache;
	@NonNull
	private Map<String, Double> mapLastViewedRadius;
	@NonNull
	private Map<String, Position> mapLastMapPosition;

	@NonNull
	public static Locus initialize(@NonNull Context context) {
		return getInstance(context);
	}

	@NonNull
	public static Locus getInstance() {
		// With no instance yet, falls back to the context held by AALibUtils; the constructor
		// still requires the UI thread.
		return sInstance == null ? getInstance(AALibUtils.get().getContext()) : sInstance;
	}

	@NonNull
	private static Locus getInstance(@NonNull Context context) {
		// Checked again inside the lock so two threads racing here build only one instance.
		if (sInstance == null) {
			synchronized (Locus.class) {
				if (sInstance == null) {
					sInstance = new Locus(context.getApplicationContext());
				}
			}
		}
		return sInstance;
	}

	private Locus(@NonNull Context context) {
		super();
		mapCache = new TerminalMapActivityCache();
		mapLastViewedRadius = new HashMap<>();
		mapLastMapPosition = new HashMap<>();

		if (context == null) {
			throw new IllegalStateException("cannot have a null context");
		} else if (!AASysUtils.isUiThread()) {
			throw new IllegalStateException("must create Terminals on the main thread");
		}
		handler = AAExecutors.newMainHandler(new Callback());
		this.context = context.getApplicationContext();

		// Starts map pack installation. The SDK is set up only after installation reports back,
		// and its ready callback creates the database and requests the venue list.
		init();
	}

	private void init() {
		DorvoMexMapPack.install(context, new DorvoMexMapPack.OnUnpackCallback() {
			@Override
			public void onUnpack(@NonNull String version, @Nullable Exception e) {

				DebugLog.d(TAG, "Map pack did install? %s", version);
				if (e != null) {
					DebugLog.e(TAG, "Error installing map pack", e);
				}

				// The SDK is initialized even when installation reported an error, using whatever
				// version the callback passed.
				DorvoMex.initialize(context, version, new DorvoMex.OnReadyListener() {
					@Override
					public void onReady() {
						airportDatabase.compareAndSet(null, new VenueDatabase());
						DebugLog.d(TAG, "onready airport database set");
						loadAirportVenues();
					}
				});
			}
		});
	}

	@NonNull
	public Locus addListener(@NonNull Listener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
		return this;
	}

	@NonNull
	public Locus removeListener(@NonNull Listener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
		return this;
	}

	@NonNull
	public Map<String, VenueInfo> peekAirportVenues() {
		synchronized (airportList) {
			// Returns a copy made under the lock, so callers can read or iterate it without
			// holding airportList.
			return new LowerCaseMap<>(airportList);
		}
	}

	@NonNull
	public Locus loadAirportVenues() {
		// Listeners first get the cached venues, which can be empty. Then, only if no list request
		// is in flight, a fresh request goes to the handler. The flag is cleared in
		// AirportVenuesCallback, so listeners can see onAirportVenuesLoaded twice per call.
		final Map<String, VenueInfo> cache = peekAirportVenues();
		publishMain(WHAT_AIRPORT_VENUES, cache);
		if (airportListPending.compareAndSet(false, true)) {
			handler.sendEmptyMessage(WHAT_AIRPORT_VENUES);
		}
		return this;
	}

	@Nullable
	public LocusAirport peekAirport(@NonNull String id) {
		id = id.toLowerCase(Locale.US);
		synchronized (airports) {
			LocusAirport airport = airports.get(id);
			if (airport != null)
				DebugLog.d(TAG, "found cached airport: %s", airport);
			return airport;
		}
	}

	@NonNull
	public Locus loadAirport(@NonNull String id) {
		id = id.toLowerCase(Locale.US);
		// Takes one of three paths. A cached airport is published at once, and a known venue is
		// loaded through the handler. Otherwise the venue list is requested, and a one-shot
		// listener removes itself on the first venue list it receives and loads the airport only
		// if that list has the id.
		final LocusAirport cached = peekAirport(id);
		if (cached != null) {
			publishMain(WHAT_AIRPORT, cached);
		} else {
			final VenueInfo venueInfo = getVenue(id);
			if (venueInfo != null) {
				load(WHAT_AIRPORT, venueInfo);
			} else {
				final String finalId = id;
				loadAirportVenues();
				addListener(new SimpleListener() {
					@Override
					public void onAirportVenuesLoaded(@NonNull Map<String, VenueInfo> airports) {
						removeListener(this);
						// only load the airport if the venue exists in the map.
						final VenueInfo venue = airports.get(finalId);
						// load airport if missing from cache
						if (venue != null) {
							load(WHAT_AIRPORT, venue);
						}
					}
				});
			}
		}
		return this;
	}

	/**
	 * Unlike publishMain, this queues work for Callback, which turns the message into a
	 * VenueDatabase call on the handler's thread.
	 */
	private void load(int what, Object obj) {
		final Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	@NonNull
	private VenueDatabase getAirportDatabase() {
		VenueDatabase db = airportDatabase.get();
		if (db == null) {
			// Re-read after compareAndSet so a thread that lost the race uses the instance the
			// winner stored.
			airportDatabase.compareAndSet(null, new VenueDatabase());
			db = airportDatabase.get();
		}
		return db;
	}

	public void closeAirportDatabase() {
		// getAndSet(null) lets only one caller close a given database; the next getAirportDatabase
		// call creates a fresh one.
		final VenueDatabase db = airportDatabase.getAndSet(null);
		if (db != null) {
			db.close();
		}
	}

	private void publishMain(int what, Object obj) {
		final Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		publishMain(msg);
	}

	private void publishMain(final Message msg) {
		// Listeners always run on the main thread: inline when already there, otherwise posted to
		// the main handler.
		if (AASysUtils.isUiThread()) {
			publish(msg);
		} else {
			AAExecutors.MAIN_HANDLER.post(new Runnable() {
				@Override
				public void run() {
					publish(msg);
				}
			});
		}
	}

	private void publish(Message msg) {
		// Iterates a copy, so a listener may add or remove listeners during its callback without
		// disturbing the loop, as loadAirport's one-shot listener does.
		for (Listener listener: getListeners()) {
			switch (msg.what) {
				case WHAT_AIRPORT:
					listener.onAirportLoaded((LocusAirport) msg.obj);
					break;
				case WHAT_AIRPORT_VENUES:
					listener.onAirportVenuesLoaded((Map<String, VenueInfo>) msg.obj);
					break;
			}
		}
		// Recycled only after every listener has been called; the message came from Message.obtain
		// in publishMain.
		msg.recycle();
	}

	@NonNull
	private Set<Listener> getListeners() {
		synchronized (listeners) {
			return new HashSet<>(listeners);
		}
	}

	@Nullable
	private VenueInfo getVenue(@NonNull String id) {
		synchronized (airportList) {
			return airportList.get(id);
		}
	}

	private class Callback implements Handler.Callback {
		private final VenueDatabase.OnLoadVenueListeners airportListener;

		private Callback() {
			airportListener = new VenueDatabase.OnLoadVenueListeners();
			airportListener.loadCompletedListener = new VenueDatabase.OnLoadVenueListener() {
				@Override
				public void onLoadVenue(final Venue airport) {
					final LocusAirport locusAirport;
					synchronized (airports) {
						locusAirport = new LocusAirport(Locus.this, airport);
						// Stored under the venue's id so the next loadAirport for it is answered
						// by peekAirport, then published to listeners on the main thread.
						airports.put(airport.getId(), locusAirport);
					}
					publishMain(WHAT_AIRPORT, locusAirport);
				}
			};
		}

		@Override
		public boolean handleMessage(final Message msg) {

			//Ensure DorvoMex is initialized
			if (DorvoMex.shared == null || DorvoMex.shared.context == null) {
				// A copy is taken because the Looper recycles the original once handleMessage
				// returns, while the SDK ready callback runs later.
				final Message deferred = Message.obtain(msg);
				DorvoMex.initialize(context, context.getString(R.string.locus_id), new DorvoMex.OnReadyListener() {
					@Override
					public void onReady() {
						handleAirportMessage(deferred);
					}
				});
			} else {
				return handleAirportMessage(msg);
			}

			// Returns true for both known kinds even when deferred, so the Handler does not run
			// its own handleMessage for them.
			switch(msg.what) {
				case WHAT_AIRPORT_VENUES:
				case WHAT_AIRPORT:
					return true;
				default:
					return false;
			}
		}

		private boolean handleAirportMessage(final Message msg) {
			switch (msg.what) {
				case WHAT_AIRPORT_VENUES:
					getAirportDatabase().listVenues(airportVenuesCallback);
					return true;
				case WHAT_AIRPORT:
					final VenueInfo info = (VenueInfo) msg.obj;
					// The loaded venue arrives at airportListener's loadCompletedListener, which
					// caches and publishes it.
					getAirportDatabase().loadVenue(info.getVenueId(), airportListener);
					return true;
			}
			return false;
		}
	}

	private class AirportVenuesCallback implements VenueDatabase.OnListVenuesWithErrorListener {

		@Override
		public void onListVenues(VenueInfo[] airports, String error) {
			if (airports != null) {
				synchronized (airportList) {
					for (VenueInfo airport: airports) {
						airportList.put(airport.getVenueId(), airport);
					}
				}
			}
			// The pending flag is cleared even when the list is null, so a later loadAirportVenues
			// can retry. Listeners then get the merged cache, and after that the database is
			// closed.
			airportListPending.set(false);
			publishMain(WHAT_AIRPORT_VENUES, peekAirportVenues());
			closeAirportDatabase();
		}
	}

	public TerminalMapActivityCache getMapCache() {
		return mapCache;
	}

	public void setMapLastViewedRadius(String key, Double radius) {
		mapLastViewedRadius.put(key, radius);
	}

	public Double getMapLastViewedRadius(String key) {
		// A key that was never set gives 0.0.
		return mapLastViewedRadius.containsKey(key) ? mapLastViewedRadius.get(key) : Double.valueOf(0);
	}

	public void setMapLastMapPosition(String key, Position position) {
		mapLastMapPosition.put(key, position);
	}

	public Position getMapLastMapPosition(String key) {
		return mapLastMapPosition.containsKey(key) ? mapLastMapPosition.get(key) : null;
	}

	public interface Listener {
		void onAirportLoaded(@NonNull LocusAirport airport);

		void onAirportVenuesLoaded(@NonNull Map<String, VenueInfo> airports);
	}

	/**
	 * Empty implementations, so callers override only the callback they need.
	 */
	public static class SimpleListener implements Listener {
		@Override
		public void onAirportLoaded(@NonNull LocusAirport airport) {
		}

		@Override
		public void onAirportVenuesLoaded(@NonNull Map<String, VenueInfo> airports) {
		}
	}
}
