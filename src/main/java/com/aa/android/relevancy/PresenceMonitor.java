/*
 * Tracks whether the user is at the departure or arrival airport of their most relevant flight
 * segment, or connected to the in-flight Wi-Fi network, and publishes the result as an immutable
 * PresenceState. Location updates, reservation refreshes and geofence transitions arrive through
 * EventBus on background threads. Each path rebuilds the airport geofences, updates which fences
 * the user is inside, and recomputes the state. mLock guards mCurrentFences and mAtAirports. The
 * fences are saved to SharedPreferences so that init can restore them, and listeners are told only
 * when the state actually changes.
 */
package com.aa.android.relevancy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.AAListUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.eventbus.LocationEvents;
import com.aa.android.eventbus.ReservationEvents;
import com.aa.android.gogo.network.api.GogoApi;
import com.aa.android.model.Reservation;
import com.aa.android.model.ReservationList;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;
import com.aa.android.reservation.ReservationListManager;
import com.aa.android.services.LocationService;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.BusinessUtils;
import com.aa.android.util.ThreadListeners;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.joda.time.DateTime;

@SuppressWarnings("WeakerAccess")
public final class PresenceMonitor {

	/**
	 * SSIDs compared against the connected network; GOGO_SSID is the one the receiver watches for
	 * and the one fake mode always reports as connected.
	 */
	public static final String GOGO_SSID = "gogoinflight";
	public static final String VALNOVIA_SSID = "AA inflight";
	public static final String PANASONIC_SSID = "AA-inflight";

	private static final String TAG = "PresenceMonitor";
	private final Object mLock = new Object();
	private final PresenceMonitor.Listeners mListeners = new PresenceMonitor.Listeners();
	/**
	 * Fences currently registered with the location service; after each segment sync this holds at
	 * most one departure fence and one arrival fence.
	 */
	private final Set<AirportGeofence> mCurrentFences = new HashSet<>();
	/**
	 * Subset of mCurrentFences the user is believed to be inside; its first element decides the
	 * at-airport state.
	 */
	private final Set<AirportGeofence> mAtAirports = new HashSet<>();
	private final GogoReceiver mGogoReceiver = new GogoReceiver();
	/**
	 * Application context, set once by init or lazily from AALibUtils.
	 */
	private volatile Context mContext;
	@NonNull
	private volatile PresenceState mCurrentState = PresenceState.getDefault();

	private PresenceMonitor() {
	}

	@NonNull
	public static PresenceMonitor getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * The context must be stored before syncSavedAirportFences runs, because that method reads
	 * prefs through it; LocationService.init runs only when a context was found.
	 */
	public void init(Context context) {
		setContext(context);
		Context ctx = getContext();
		syncSavedAirportFences();
		if (ctx != null) {
			com.aa.android.services.LocationService.init(ctx);
		}
	}

	public void refresh() {
		Context ctx = getContext();
		if (ctx != null) {
			LocationService.refreshLastLocation(ctx);
		}
	}

	public void addListener(@NonNull PresenceMonitorListener listener) {
		mListeners.add(listener);
	}

	public boolean removeListener(@NonNull PresenceMonitorListener listener) {
		return mListeners.remove(listener);
	}

	@NonNull
	public PresenceState getCurrentState() {
		return mCurrentState;
	}

	@Nullable
	public Location getCurrentLocation() {
		return mCurrentState.getCurrentLocation();
	}

	public boolean isFakeGogoEnabled() {
		return mGogoReceiver.isFakeGogoEnabled();
	}

	public void setFakeGogoEnabled(boolean enabled) {
		mGogoReceiver.setFakeGogoEnabled(enabled);
	}

	/**
	 * Returns true only when Wi-Fi association is COMPLETED and the current SSID, with quotes
	 * stripped, matches ssid ignoring case; with fake mode on, GOGO_SSID matches regardless.
	 */
	public boolean isWifiSSIDConnected(String ssid) {
		if (ssid.equals(GOGO_SSID) && isFakeGogoEnabled()) {
			return true;
		}
		if (mContext == null) {
			mContext = getContext();
		}
		if (mContext != null) {
			WifiManager wifiManager = (WifiManager) mContext.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null) {
				WifiInfo info = wifiManager.getConnectionInfo();
				SupplicantState state = info.getSupplicantState();
				if (state == SupplicantState.COMPLETED) {
					String currentSSID = info.getSSID();
					if (!Objects.isNullOrEmpty(currentSSID)) {
						// getSSID wraps UTF-8 names in double quotes, so "\"MyNet\"" becomes MyNet
						// before comparing.
						return ssid.equalsIgnoreCase(currentSSID.replaceAll("\"", ""));
					}
				}
			}
		}

		return false;
	}

	/**
	 * Each location update re-syncs the fences against the travel-cue reservation held by
	 * ReservationListManager.
	 */
	public void onEventBackgroundThread(LocationEvents.LocationUpdateEvent event) {
		syncAirportGeofences(event.getData(), ReservationListManager.getInstance().getReservationList());
	}

	/**
	 * DWELL counts as entering, and any unrecognised transition is treated as exiting.
	 */
	public void onEventBackgroundThread(GeofencingEvent event) {
		if (event == null) {
			return;
		}
		String action;
		boolean entering;
		switch (event.getGeofenceTransition()) {
			case Geofence.GEOFENCE_TRANSITION_ENTER:
				entering = true;
				action = "entering";
				break;
			case Geofence.GEOFENCE_TRANSITION_EXIT:
				entering = false;
				action = "exiting";
				break;
			case Geofence.GEOFENCE_TRANSITION_DWELL:
				entering = true;
				action = "dwelling in";
				break;
			default:
				entering = false;
				action = "unknown action in";
				break;
		}
		Location location = event.getTriggeringLocation();
		List<Geofence> geofences = event.getTriggeringGeofences();
		DebugLog.d(TAG, "received geofencing %s event. location: %s", action, location);
		synchronized (mLock) {
			// Fences are matched by request id, so only transitions for fences this monitor still
			// holds change mAtAirports; ids of dropped fences are ignored.
			for (AirportGeofence current : mCurrentFences) {
				for (Geofence geofence : geofences) {
					if (current.getRequestId().equals(geofence.getRequestId())) {
						DebugLog.d(TAG, "%s airport: %s", action, current);
						if (entering) {
							mAtAirports.add(current);
						} else {
							mAtAirports.remove(current);
						}
					}
				}
			}
			DebugLog.d(TAG, "currently in airports: %s", AAListUtils.toString(mAtAirports));
		}
		// Passing the triggering location moves the stored current location into lastLocation.
		updateStateAndPublishChanges(location);
	}

	/**
	 * Re-syncs with the new reservation list, reusing the last known location.
	 */
	public void onEventBackgroundThread(ReservationEvents.ReservationListRefreshEvent event) {
		syncAirportGeofences(mCurrentState.getCurrentLocation(), event.getReservationList());
	}

	@Nullable
	private Context getContext() {
		if (mContext == null) {
			mContext = AALibUtils.get().getContext();
		}
		return mContext;
	}

	private void setContext(Context context) {
		if (mContext == null && context != null) {
			mContext = context.getApplicationContext();
		}
	}

	/**
	 * With location services off the segment is null, which removes every fence and unregisters
	 * the Wi-Fi receiver.
	 */
	private void syncAirportGeofences(@Nullable Location location, @Nullable ReservationList list) {
		FlightData data = null;
		// Only sync the relevant segment if location services is enabled otherwise
		// User has disabled the location services and monitoring is not needed
		if (LocationService.isLocationEnabled(getContext())) {
			Reservation res = list != null ? list.getTravelCueReservation() : null;
			data = res != null ? res.getFlightData() : null;
		}
		syncRelevantSegment(data != null ? BusinessUtils.mostRelevantSegment(data) : null, location);
	}

	/**
	 * Diffs the wanted fences against mCurrentFences: toRemove starts as every held fence and
	 * loses each one still wanted, while toAdd gets only fences not already held. Example: while
	 * holding an equal origin departure fence, a segment with both times keeps that fence, puts
	 * the new arrival fence in toAdd and leaves toRemove empty.
	 */
	private void syncRelevantSegment(@Nullable SegmentData segment, @Nullable Location location) {
		Set<AirportGeofence> toAdd = new HashSet<>(2);
		Set<AirportGeofence> toRemove = new HashSet<>(toAdd.size());
		boolean hasDepartureFence = false;
		synchronized (mLock) {
			toRemove.addAll(mCurrentFences);
			if (segment != null) {
				AADateTime dept = segment.getBestDepartureDate();
				if (dept != null) {
					hasDepartureFence = true;
					// Passes departure plus two hours to the fence, e.g. a 14:00 departure gives
					// 16:00.
					Date then = dept.getDateTime().plusHours(2).toDate();
					// fence type 0 marks the departure airport, 1 the arrival airport
					AirportGeofence fence = AirportGeofence.create(segment.getOriginAirportCode(), 0, then);
					if (fence != null) {
						toRemove.remove(fence);
						if (mCurrentFences.add(fence)) {
							toAdd.add(fence);
						}
					}

					// Arms the Wi-Fi receiver one hour before departure unless it is already
					// registered; a time already past gives a negative delay, which Handler treats
					// as immediate.
					if (!mGogoReceiver.isActive()) {
						mGogoReceiver.registerAt(dept.getDateTime().minusHours(1));
					}
				}
				AADateTime arrival = segment.getBestArrivalDate();
				if (arrival != null) {
					Date then = arrival.getDateTime().plusHours(2).toDate();
					AirportGeofence fence = AirportGeofence.create(segment.getDestinationAirportCode(), 1, then);
					if (fence != null) {
						toRemove.remove(fence);
						if (mCurrentFences.add(fence)) {
							toAdd.add(fence);
						}
					}
				}
			}

			mCurrentFences.removeAll(toRemove);
			// The receiver is kept only while a departure time is known; otherwise it and any
			// pending registration are cancelled.
			if (!hasDepartureFence) {
				mGogoReceiver.unregister();
			}
			// Runs inside the lock so that at-airport membership and the saved set match the fence
			// set just computed.
			syncAtAirports(segment, location);
			saveCurrentAirportFences();
		}
		// Publishing and location-service calls happen after the lock is released, so listener
		// callbacks never run while mLock is held.
		updateStateAndPublish();
		requestGeofences(toAdd);
		removeGeofences(toRemove);
	}

	/**
	 * Keeps an at-airport fence only if it contains the location and matches the segment's origin
	 * as type 0 or its destination as type 1; everything else is dropped, so a null segment
	 * empties mAtAirports.
	 */
	private void syncAtAirports(@Nullable SegmentData segment, @Nullable Location location) {
		synchronized (mLock) {
			Set<AirportGeofence> cleanup = new HashSet<>(mAtAirports);
			for (AirportGeofence geofence : mCurrentFences) {
				if (geofence.containsLocation(location)) {
					if ((segment != null && geofence.getAirport().getCode().equals(segment.getOriginAirportCode()))
							&& (geofence.getType() == 0)) {
						cleanup.remove(geofence);
						mAtAirports.add(geofence);
					} else if (segment != null && geofence.getAirport().getCode().equals(segment.getDestinationAirportCode())
							&& (geofence.getType() == 1)) {
						cleanup.remove(geofence);
						mAtAirports.add(geofence);
					}
				}
			}
			mAtAirports.removeAll(cleanup);
			DebugLog.v(TAG, "currently in airports: %s", AAListUtils.toString(mAtAirports));
		}
	}

	private void updateStateAndPublish() {
		updateStateAndPublishChanges(null);
	}

	/**
	 * A non-null location replaces the current location and moves the old one into lastLocation;
	 * null keeps both locations and changes only the value.
	 */
	private void updateStateAndPublishChanges(@Nullable Location location) {
		PresenceState oldState = mCurrentState;
		Location oldLocation = location == null ? null : oldState.getCurrentLocation();
		int presenceState = getCurrentPresenceValue(oldState, location);
		PresenceState newState = location != null ? oldState.update(location, presenceState)
				: oldState.update(presenceState);
		mCurrentState = newState;
		publishStateChangeIfModified(oldState, newState);
	}

	private void publishStateChangeIfModified(@NonNull PresenceState oldState, @NonNull PresenceState newState) {
		// equals compares the value and both locations, so a new location alone also triggers a
		// publish.
		if (!oldState.equals(newState)) {
			mListeners.publish(newState);
		}
	}

	/**
	 * Order of precedence: location off gives UNKNOWN; being inside a fence gives the departure or
	 * arrival state; next, ON_PLANE when the status check succeeded; then AWAY_FROM_AIRPORT if any
	 * location is known; otherwise UNKNOWN.
	 */
	private int getCurrentPresenceValue(@NonNull PresenceState oldState, @Nullable Location location) {
		int value = PresenceState.UNKNOWN;
		if (!LocationService.isLocationEnabled(getContext())) {
			value = PresenceState.UNKNOWN;
		} else {
			boolean atAirport = false;
			synchronized (mLock) {
				Iterator<AirportGeofence> fences = mAtAirports.iterator();
				// Only the first fence in HashSet iteration is read, so when both fences are held,
				// the set's order decides which state wins.
				if (fences.hasNext()) {
					atAirport = true;
					AirportGeofence fence = fences.next();
					value = fence.getType() == 0
							? PresenceState.AT_DEPARTURE_AIRPORT
							: PresenceState.AT_ARRIVAL_AIRPORT;
				}
			}
			if (!atAirport) {
				if (mGogoReceiver.isOnGogo()) {
					value = PresenceState.ON_PLANE;
				} else if (location != null || oldState.getCurrentLocation() != null) {
					value = PresenceState.AWAY_FROM_AIRPORT;
				} else {
					value = PresenceState.UNKNOWN;
				}
			}
		}

		return value;
	}

	private SharedPreferences getPrefs() {
		Context context = getContext();
		return context != null ? context.getSharedPreferences("AirportFences", Context.MODE_PRIVATE) : null;
	}

	/**
	 * Restores fences saved by saveCurrentAirportFences, dropping strings that fromString cannot
	 * parse. Fences containing the current location are marked as occupied, and all restored
	 * fences are registered again with the location service.
	 */
	private void syncSavedAirportFences() {
		SharedPreferences prefs = getPrefs();
		if (prefs != null) {
			Set<String> persisted = prefs.getStringSet("fences", null);
			if (persisted != null) {
				Set<AirportGeofence> fences = new HashSet<>(persisted.size());
				for (String fence : persisted) {
					AirportGeofence geofence = AirportGeofence.fromString(fence);
					if (geofence != null) {
						fences.add(geofence);
					}
				}
				synchronized (mLock) {
					mCurrentFences.addAll(fences);
					Location location = getCurrentLocation();
					if (location != null) {
						for (AirportGeofence fence : mCurrentFences) {
							if (fence.containsLocation(location)) {
								mAtAirports.add(fence);
							}
						}
					}
				}
				if (!fences.isEmpty()) {
					requestGeofences(fences);
				}
			}
		}
	}

	/**
	 * Rewrites the whole "fences" set on every call; apply writes asynchronously.
	 */
	private void saveCurrentAirportFences() {
		SharedPreferences prefs = getPrefs();
		if (prefs != null) {
			synchronized (mLock) {
				Set<String> persisted = new HashSet<>(mCurrentFences.size());
				for (AirportGeofence fence : mCurrentFences) {
					persisted.add(fence.toPersistentString());
				}
				prefs.edit().putStringSet("fences", persisted).apply();
			}
		}
	}

	/**
	 * The initial triggers make adding a fence report the device's current relation to it at once,
	 * instead of waiting for a boundary crossing.
	 */
	private void requestGeofences(@NonNull Set<AirportGeofence> fences) {
		Context context = getContext();
		if (context != null && !fences.isEmpty()) {
			List<Geofence> list = new ArrayList<>(fences.size());
			for (AirportGeofence fence : fences) {
				list.add(fence.createGeofence());
			}
			GeofencingRequest request = new GeofencingRequest.Builder()
					.addGeofences(list)
					.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL
							| GeofencingRequest.INITIAL_TRIGGER_ENTER
							| GeofencingRequest.INITIAL_TRIGGER_EXIT)
					.build();
			LocationService.addGeofences(context, request);
		}
	}

	/**
	 * Removal is by request id; nothing is sent for an empty set or when there is no context.
	 */
	private void removeGeofences(@NonNull Set<AirportGeofence> fences) {
		Context context = getContext();
		if (context != null && !fences.isEmpty()) {
			List<String> ids = new ArrayList<>(fences.size());
			for (AirportGeofence fence : fences) {
				ids.add(fence.getRequestId());
			}
			LocationService.removeGeofences(context, ids);
		}
	}

	/**
	 * The holder is initialised on the first getInstance call, which creates the single instance
	 * and registers it with EventBus so its onEventBackgroundThread methods receive events.
	 */
	private static final class InstanceHolder {
		private static final PresenceMonitor INSTANCE;

		static {
			INSTANCE = new PresenceMonitor();
			EventBus.getDefault().register(INSTANCE);
		}
	}

	/**
	 * Delivers only PresenceState payloads; anything else is ignored.
	 */
	private static final class Listeners extends ThreadListeners<PresenceMonitorListener> {
		@Override
		protected void publish(@NonNull Object payload, @NonNull Collection<PresenceMonitorListener> listeners) {
			if (payload instanceof PresenceState) {
				PresenceState state = (PresenceState) payload;
				for (PresenceMonitorListener listener : listeners) {
					listener.onPresenceChanged(state);
				}
			}
		}
	}

	/**
	 * Watches Wi-Fi for the in-flight network. A delayed Handler message registers it as a
	 * BroadcastReceiver, and each network broadcast sets flags. Running itself on NETWORK_EXECUTOR
	 * then confirms the connection with a GogoApi status call before republishing presence.
	 */
	private final class GogoReceiver extends BroadcastReceiver implements Handler.Callback, Runnable {
		private final String TAG = GogoReceiver.class.getSimpleName();
		private final int MSG = 1;
		private final Handler handler = AAExecutors.newBackgroundHandler(this);
		/**
		 * active means the receiver is registered; pendingActive means a delayed MSG is queued.
		 */
		private final AtomicBoolean active = new AtomicBoolean();
		private final AtomicBoolean fakeGogoEnabled = new AtomicBoolean();
		/**
		 * connectingToGogo asks run to perform a status check, and onGogo holds that check's
		 * result.
		 */
		private volatile boolean connectingToGogo;
		private volatile boolean onGogo;
		private volatile boolean pendingActive;

		boolean isActive() {
			return active.get();
		}

		boolean isOnGogo() {
			return onGogo;
		}

		boolean isFakeGogoEnabled() {
			return fakeGogoEnabled.get();
		}

		/**
		 * compareAndSet lets only a real off-to-on or on-to-off switch act; enabling registers the
		 * receiver and feeds it a blank Intent, which the set flag turns into an available
		 * network.
		 */
		void setFakeGogoEnabled(boolean enabled) {
			if (enabled && fakeGogoEnabled.compareAndSet(false, true)) {
				register();
				handleIntent(PresenceMonitor.this.getContext(), new Intent());
			} else if (!enabled && fakeGogoEnabled.compareAndSet(true, false)) {
				unregister();
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			handleIntent(context, intent);
		}

		@Override
		public void run() {
			// A successful status response is the only way onGogo becomes true; the state is
			// republished whether or not a check ran.
			if (connectingToGogo) {
				onGogo = GogoApi.status().executeSync().isSuccess();
				connectingToGogo = false;
			}
			updateStateAndPublish();
		}

		@Override
		public boolean handleMessage(Message message) {
			// The delayed MSG from registerAt performs the registration on the background handler.
			if (message.what == MSG) {
				register();
				return true;
			}
			return false;
		}

		/**
		 * Replaces any pending registration with a new one scheduled for when.
		 */
		void registerAt(DateTime when) {
			long delay = when.getMillis() - AADateTimeUtils.now().getMillis();
			if (pendingActive) {
				handler.removeMessages(MSG);
			}
			pendingActive = true;
			handler.sendEmptyMessageDelayed(MSG, delay);
		}

		private void handleIntent(Context context, Intent intent) {
			boolean gogoAvailable;
			if (context == null || intent == null) {
				return;
			}
			if (fakeGogoEnabled.get()) {
				gogoAvailable = true;
			} else {
				String action = intent.getAction();
				if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
					DebugLog.d(TAG, "network state change");
					NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
					if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()
							&& networkInfo.isConnectedOrConnecting()) {
						WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
						WifiInfo wifiInfo = wifiManager.getConnectionInfo();
						String wifiSSID = wifiInfo.getSSID();
						if (ssid(GOGO_SSID).equals(wifiSSID)) {
							DebugLog.d(TAG, "connected to gogo");
							gogoAvailable = true;
						} else {
							gogoAvailable = false;
						}
					} else {
						gogoAvailable = false;
					}
				} else {
					gogoAvailable = false;
				}
			}
			connectingToGogo = gogoAvailable;
			// Losing the network clears onGogo at once; gaining it leaves onGogo unchanged until
			// run's status check sets it.
			onGogo &= gogoAvailable;
			AAExecutors.NETWORK_EXECUTOR.execute(this);
		}

		/**
		 * Only a call made while the receiver is inactive registers it. The filtered broadcast is
		 * sticky, so registerReceiver returns the latest network state, which is handled right
		 * away.
		 */
		private void register() {
			PresenceMonitor pm = PresenceMonitor.this;
			Context ctx = pm.getContext();
			if (ctx == null) {
				return;
			}
			if (active.compareAndSet(false, true)) {
				DebugLog.d(TAG, "registering gogo receiver");
				if (pendingActive) {
					handler.removeMessages(MSG);
				}
				pendingActive = false;

				IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
				Intent intent = ctx.registerReceiver(this, filter, WifiManager.NETWORK_STATE_CHANGED_ACTION, null);
				if (intent != null) {
					handleIntent(ctx, intent);
				}
			}
		}

		private void unregister() {
			PresenceMonitor pm = PresenceMonitor.this;
			Context ctx = pm.getContext();
			if (ctx == null) {
				return;
			}
			// Any pending delayed registration is cancelled even when the receiver is not active.
			if (pendingActive) {
				handler.removeMessages(MSG);
			}
			pendingActive = false;
			if (active.compareAndSet(true, false)) {
				DebugLog.d(TAG, "unregistering gogo receiver");
				// Leaving the active state clears onGogo.
				onGogo = false;
				ctx.unregisterReceiver(this);
			}
		}

		/**
		 * Wraps the name in double quotes to match the form WifiInfo.getSSID returns for UTF-8
		 * names.
		 */
		private String ssid(String ssid) {
			return "\"" + ssid + "\"";
		}
	}
}
