package com.aa.android.services;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import com.aa.android.BackgroundService;
import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.util.AALocationUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.eventbus.LocationEvents;
import com.aa.android.notifications.FCMHelper;
import torvolix.util.GooglePlayServicesHelper.PlayServicesStatus;
import com.aa.android.util.AAExecutors;
import com.aa.android.util.AAHockeyException;
import com.aa.android.util.JobIntentServiceHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.acra.ACRA;
import org.acra.ErrorReporter;

/**
 * Service to interact with location services and the android fused location api.
 * <p/>
 * Send via the static helpers the appropriate action and extras in an Intent:
 * <list>
 * <li>com.aa.android.intent.action.GET will get the last location from the fused location api</li>
 * <li>com.aa.android.intent.action.MOCK will set a mock location with the fused location api.  You'll probably want to call first {@link #setMockLocation}</li>
 * <li>com.aa.android.intent.action.POST will add the geofence provided to the geofencing api.  You'll want to provide the geofence in the extras via that key and immutable type {@link com.google.android.gms.location.GeofencingRequest}</li>
 * <li>com.aa.android.intent.action.DELETE will remove geofence ids you provide in the extras via that key and list of string ids</li>
 * </list>
 */
public class LocationService extends JobIntentService {
    private final static String TAG = LocationService.class.getSimpleName();

    private static final TimeUnit DEFAULT_STOP_DELAY_UNIT = TimeUnit.SECONDS;
    private static final long DEFAULT_STOP_DELAY_TIME = 10;

    private static final String CATEGORY_GEOFENCE_CALLBACK = "geofence_callback";

    private static final String ACTION_GET = "com.aa.android.intent.action.GET";
    private static final String ACTION_POST = "com.aa.android.intent.action.POST";
    private static final String ACTION_DELETE = "com.aa.android.intent.action.DELETE";
    private static final String ACTION_DELETE_ALL = "com.aa.android.intent.action.DELETE_ALL";
    private static final String ACTION_MOCK = "com.aa.android.intent.action.MOCK";
    private static final String ACTION_CALLBACK = "com.aa.android.intent.action.CALLBACK";
    private static final String EXTRA_REQUEST = "com.aa.android.intent.extra.Request";
    private static final String EXTRA_LOCATION = "com.aa.android.intent.extra.Location";
    private static final String MOCK_PROVIDER = "mock";

    /**
     * Returns false unconditionally, so every mock-location path below does nothing.
     */
    public static boolean allowMockLocation(@NonNull Context context) {
        return false;
    }

    /**
     * Written by the last-location and geofence handlers and read from any thread.
     */
    private static volatile Location sLastLocation;

    /**
     * Returns the last location received from the fused location api, falling back to
     * {@link AALocationUtils#getLocation(Context)} when none has been cached yet.
     */
    @Nullable
    public static Location getLastLocation() {
        // Reads the volatile once so that the null check and the returned value refer to the same
        // location.
        Location lastLocation = sLastLocation;
        if (lastLocation == null) {
            Context context = AALibUtils.get().getContext();
            if (context != null) {
                lastLocation = AALocationUtils.getLocation(context);
            }
        }
        return lastLocation;
    }

    /**
     * Cached Play Services status, null until first computed. Once it holds ERROR_NO_RESOLUTION,
     * start() stops enqueueing work for the rest of the process.
     */
    private static final AtomicReference<PlayServicesStatus> sLocationServicesStatus = new AtomicReference<>();

    /**
     * Creates the service with the default stop delay of 10 seconds.
     */
    public LocationService() {
        // Android instantiates services through this no-arg constructor.
        this(DEFAULT_STOP_DELAY_TIME, DEFAULT_STOP_DELAY_UNIT);
    }

    /**
     * Creates the service.
     *
     * @param stopDelayTime how long the service will wait run without any work until it stops
     *                      itself. This is to keep the service alive as calls trickle in, but not
     *                      keep a stopped service alive too long.
     * @param stopDelayUnit specifies the unit of {@code stopDelayTime}
     */
    public LocationService(long stopDelayTime, TimeUnit stopDelayUnit) {
        mStopDelayTime = stopDelayTime;
        mStopDelayUnit = stopDelayUnit;
    }

    /**
     * Refreshes the last location if location is enabled.
     */
    public static void init(@NonNull Context context) {
        if (isEnabled(context)) {
            LocationService.refreshLastLocation(context);
        }
    }

    public static boolean isLocationEnabled(Context context) {
        // Looser than isEnabled: an unknown (null) or resolvable status still counts as enabled.
        // Only ERROR_NO_RESOLUTION disables it.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && sLocationServicesStatus.get() != PlayServicesStatus.ERROR_NO_RESOLUTION;

    }

    /**
     * Sends a command to add geofences.
     *
     * @param context context to control service kickoff
     * @param request the request of geofences
     * @see {@link GeofencingApi#addGeofences(GoogleApiClient, GeofencingRequest, PendingIntent)}
     */
    public static void addGeofences(@NonNull Context context, @NonNull GeofencingRequest request) {
        Intent intent = new Intent(context, LocationService.class);
        intent.setAction(LocationService.ACTION_POST);
        intent.putExtra(EXTRA_REQUEST, request);
        start(context, intent);
    }

    /**
     * Sends a command to remove geofences
     *
     * @param context    context to control service kickoff
     * @param requestIds geofencing request ids
     * @see {@link GeofencingApi#removeGeofences(GoogleApiClient, List)}
     */
    public static void removeGeofences(@NonNull Context context, @NonNull List<String> requestIds) {
        Intent intent = new Intent(context, LocationService.class);
        intent.setAction(LocationService.ACTION_DELETE);
        // Copied because the extra requires an ArrayList.
        intent.putStringArrayListExtra(EXTRA_REQUEST, new ArrayList<>(requestIds));
        start(context, intent);
    }

    /**
     * sends a command to remove all geofences.
     *
     * @param context - context
     * @see {@link GeofencingApi#removeGeofences(GoogleApiClient, PendingIntent)}
     */
    public static void removeAllGeofences(@NonNull final Context context) {
        Intent intent = new Intent(context, LocationService.class);
        intent.setAction(LocationService.ACTION_DELETE_ALL);
        start(context, intent);
    }

    /**
     * Sets the mock location, then refreshes the last location.
     * Can be used to simulate a location with location services.
     *
     * @param context   context to start service
     * @param latitude  decimal latitude between -90 and 90
     * @param longitude decimal longitude between -180 and 180
     */
    public static void setMockLocation(
            @NonNull Context context,
            @SuppressWarnings("BadMethodUse-java.lang.Double.valueOf") double latitude,
            @SuppressWarnings("BadMethodUse-java.lang.Double.longitudevalueOf") double longitude) {
        setMockLocation(context, new LatLng(latitude, longitude));
    }

    /**
     * Sets the mock location, then refreshes the last location.
     * This can be used to test with the emulator for simulating locations.
     *
     * @param context context to start service
     * @param latLng  location
     */
    public static void setMockLocation(@NonNull Context context,
                                       @NonNull LatLng latLng) {
        if (allowMockLocation(context)) {
            // Fills in time, accuracy (100 m) and elapsed-realtime nanos, the fields a complete
            // Location needs.
            Location location = new Location(MOCK_PROVIDER);
            location.setTime(System.currentTimeMillis());
            location.setAccuracy(100.0f);
            location.setLatitude(latLng.latitude);
            location.setLongitude(latLng.longitude);
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            setMockLocation(context, location);
        }
    }

    /**
     * Sets the mock location, then refreshes the last location.
     * This can be used to test with the emulator for simulating locations.
     *
     * @param context  context to start service
     * @param location location to set
     */
    public static void setMockLocation(
            @NonNull Context context,
            @NonNull Location location) {
        if (allowMockLocation(context)) {
            Intent intent = new Intent(context, LocationService.class);
            intent.setAction(LocationService.ACTION_MOCK);
            intent.putExtra(EXTRA_LOCATION, location);
            BackgroundService.startService(context, intent);
            start(context, intent);
        }
    }

    /**
     * Sends a command to refresh the last location.
     *
     * @param context - context
     */
    public static void refreshLastLocation(@NonNull final Context context) {
        Intent intent = new Intent(context, LocationService.class);
        intent.setAction(LocationService.ACTION_GET);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        PlayServicesStatus playServicesStatus = getPlayServicesStatus(context);
        // Work is dropped silently when Play Services cannot be resolved, and enqueue failures are
        // only logged.
        if (playServicesStatus != PlayServicesStatus.ERROR_NO_RESOLUTION) {
            DebugLog.d(TAG, "call to start location service");
            try {
                JobIntentService.enqueueWork(
                        context,
                        intent.getComponent(),
                        JobIntentServiceHelper.JobConstants.LocationService.getJobid(),
                        intent);
            } catch (Exception e) {
                DebugLog.d(TAG, "Unable to enqueue job", e);
            }
        }
    }

    @NonNull
    private static PlayServicesStatus getPlayServicesStatus(Context context) {
        // Computed lazily. compareAndSet keeps whichever status was stored first if two threads
        // race, though onHandleWork may later replace it after a failed connect.
        if (sLocationServicesStatus.get() == null) {
            final PlayServicesStatus playServicesStatus = FCMHelper.getPlayServicesStatus(context);
            sLocationServicesStatus.compareAndSet(null, playServicesStatus);
        }
        return sLocationServicesStatus.get();
    }

    private static boolean isEnabled(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && isEnabled(getPlayServicesStatus(context));
    }

    /**
     * Only SUCCESS enables; isLocationEnabled is more permissive.
     */
    private static boolean isEnabled(PlayServicesStatus status) {
        return PlayServicesStatus.SUCCESS == status;
    }

    /**
     * Count of commands posted through onStartCommand and not yet handled. Reaching zero schedules
     * a delayed stop.
     */
    private final AtomicInteger mWip = new AtomicInteger();
    /**
     * True while a StopAction is posted, so at most one is queued at a time.
     */
    private final AtomicBoolean mPendingStop = new AtomicBoolean();
    private final StopAction mStopAction = new StopAction();

    private final long mStopDelayTime;
    private final TimeUnit mStopDelayUnit;
    /**
     * The System.nanoTime() of the most recent drop to zero work. StopAction measures idleness
     * from this value.
     */
    private volatile long mLastZeroWip;

    private volatile GoogleApiClient mApiClient;
    private volatile Looper mServiceLooper;
    private volatile ServiceHandler mServiceHandler;
    private volatile int mLastStartId;

    @Override
    public void onCreate() {
        super.onCreate();

        DebugLog.d(TAG, "starting LocationService");

        // connect() is asynchronous; onHandleWork falls back to blockingConnect if it has not
        // finished.
        mApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .build();
        mApiClient.connect();

        // Commands posted from onStartCommand are handled one at a time on this thread, off the
        // main thread.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Counted before posting so that the count cannot reach zero between posting and handling.
        incrementAction();
        mLastStartId = startId;

        Message message = mServiceHandler.obtainMessage();
        message.arg1 = startId;
        message.obj = intent;
        mServiceHandler.sendMessage(message);

        // The service is not restarted after being killed, and unhandled commands are lost.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DebugLog.d(TAG, "stopping LocationService");

        mApiClient.disconnect();
        // Quitting the looper discards any messages still queued on the handler thread.
        mServiceLooper.quit();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        try {
            // Nothing runs unless fine-location permission is granted and Play Services reported
            // SUCCESS.
            if (isEnabled(this)) {
                String action = intent == null ? null : intent.getAction();

                if (action == null) {
                    action = ACTION_GET;
                } else if (ACTION_CALLBACK.equals(action)) {
                    handleCallback(intent);
                    return;
                }

                boolean connected = mApiClient.isConnected();
                if (!connected) {
                    // Blocks this worker thread for up to 10 seconds. A failure code is cached as
                    // the status, which can make start() reject all later work.
                    ConnectionResult result = mApiClient.blockingConnect(10, TimeUnit.SECONDS);
                    connected = result.isSuccess();
                    if (!connected) {
                        PlayServicesStatus playServicesStatus =
                                FCMHelper.canAttemptPlayServices(result.getErrorCode())
                                        ? PlayServicesStatus.ERROR_USER_RESOLUTION : PlayServicesStatus.ERROR_NO_RESOLUTION;
                        sLocationServicesStatus.set(playServicesStatus);
                    }
                }
                if (!connected) {
                    return;
                }

                switch (action) {
                    case ACTION_DELETE:
                        handleRemoveRequest(intent);
                        break;
                    case ACTION_DELETE_ALL:
                        handleRemoveAllRequest();
                        break;
                    case ACTION_POST:
                        handlePostRequest(intent);
                        break;
                    case ACTION_MOCK:
                        handleMockLocation(intent);
                        break;
                    case ACTION_GET:
                    default:
                        handleGetLastLocation();
                        break;
                }
            }
        } catch (Exception e) {
            // Exceptions are reported silently to ACRA and not rethrown, so one failing command
            // does not stop later ones.
            String action = intent == null ? "null action" : intent.getAction();

            String message = "WARNING, not a crash but caught exception with " + TAG + " action, " +
                    action + ".";
            DebugLog.e(TAG, message, e);

            AAHockeyException hockeyException = new AAHockeyException(message, e);
            ErrorReporter errorReporter = ACRA.getErrorReporter();
            errorReporter.putCustomData("Error_Message", message);
            errorReporter.handleSilentException(hockeyException);
        }
    }

    private void handleCallback(@NonNull Intent intent) {
        Set<String> categories = intent.getCategories();
        if (categories != null) {
            for (String category : categories) {
                // Only the first geofence-callback category is handled. The triggering location
                // updates the cache but posts no LocationUpdateEvent; subscribers receive the raw
                // GeofencingEvent instead.
                if (CATEGORY_GEOFENCE_CALLBACK.equals(category)) {
                    // should be able to determine added|removed geofences, and if the event is
                    // transitioning in/out of the fence
                    GeofencingEvent event = GeofencingEvent.fromIntent(intent);
                    Location location = event.getTriggeringLocation();
                    if (location != null) {
                        sLastLocation = location;
                    }
                    // just shoot off the triggering event
                    EventBus.getDefault().post(event);
                    return;
                }
            }
        }
    }

    private void handlePostRequest(@NonNull Intent intent) {
        GeofencingRequest request = intent.getParcelableExtra(EXTRA_REQUEST);
        if (request != null && isLocationEnabled(this)) {
            PendingIntent pendingIntent = createGeofencingPendingIntent();
            // await() blocks this thread until the geofencing API answers.
            Status status = LocationServices.GeofencingApi.addGeofences(mApiClient, request,
                    pendingIntent).await();
            boolean success = status.isSuccess();
            DebugLog.d(TAG, "%s posting geofences", success ? "success" : "failed");
            if (!success) {
                status.getStatusCode();
            }
        }
    }

    private void handleRemoveRequest(@NonNull Intent intent) {
        ArrayList<String> request = intent.getStringArrayListExtra(EXTRA_REQUEST);
        if (request != null) {
            Status status = LocationServices.GeofencingApi.removeGeofences(mApiClient, request).await();
            boolean success = status.isSuccess();
            DebugLog.d(TAG, "%s removing geofences", success ? "success" : "failed");
            if (!success) {
                status.getStatusCode();
            }
        }
    }

    private void handleRemoveAllRequest() {
        PendingIntent pendingIntent = createGeofencingPendingIntent();
        // Removes only the geofences registered with the PendingIntent from
        // createGeofencingPendingIntent.
        Status status = LocationServices.GeofencingApi.removeGeofences(mApiClient, pendingIntent).await();
        boolean success = status.isSuccess();
        DebugLog.d(TAG, "%s removing all geofences", success ? "success" : "failed");
        if (!success) {
            status.getStatusCode();
        }
    }

    private void handleMockLocation(@NonNull Intent intent) {
        if (allowMockLocation(this) && isLocationEnabled(this)) {
            // Mock mode must be on before setMockLocation. The last location is refreshed even
            // when no location extra was sent.
            Status status = LocationServices.FusedLocationApi.setMockMode(mApiClient, true).await();
            if (status.isSuccess()) {
                Location location = intent.getParcelableExtra(EXTRA_LOCATION);
                if (location != null) {
                    status = LocationServices.FusedLocationApi.setMockLocation(mApiClient, location).await();
                    DebugLog.d(TAG, "%s posting mock location", status.isSuccess() ? "success" : "failed");
                }
                handleGetLastLocation();
            }
        }
    }

    private void handleGetLastLocation() {
        if (isLocationEnabled(this)) {
            Location location = LocationServices.FusedLocationApi.getLastLocation(mApiClient);
            // Listeners are notified only for a non-null location that differs from the cached
            // one.
            if (location != null && !location.equals(sLastLocation)) {
                sLastLocation = location;
                // notify listeners of the new location
                EventBus.getDefault().post(new LocationEvents.LocationUpdateEvent(location));
            }
        }
    }

    private PendingIntent createGeofencingPendingIntent() {
        Intent intent = new Intent(this, LocationService.class);
        intent.setAction(ACTION_CALLBACK);
        intent.addCategory(CATEGORY_GEOFENCE_CALLBACK);
        // Action, component, category and request code 0 are fixed, so each call yields a
        // PendingIntent matching the one used when adding; remove-all relies on this.
        // FLAG_UPDATE_CURRENT updates that PendingIntent rather than creating another.
        return PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void incrementAction() {
        int count = mWip.incrementAndGet();
        DebugLog.d(TAG, "incremented to %d wip for location service", count);
    }

    private void decrementAction() {
        int count = mWip.decrementAndGet();
        // Only the drop to zero records the time and tries to schedule a stop.
        if (count == 0) {
            mLastZeroWip = System.nanoTime();
            scheduleStop(mStopDelayTime, mStopDelayUnit);
        }
        DebugLog.d(TAG, "decremented to %d wip for location service", count);
    }

    private void scheduleStop(long delayTime, TimeUnit delayUnit) {
        // If a stop is already pending, no new one is posted; StopAction re-checks mLastZeroWip
        // itself.
        if (mPendingStop.compareAndSet(false, true)) {
            long delayMillis = delayUnit.toMillis(delayTime);
            AAExecutors.BACKGROUND_HANDLER.postDelayed(mStopAction, delayMillis);
            DebugLog.d(TAG, "scheduling location service stop in %d millis", delayMillis);
        }
    }

    /**
     * Handles each posted command, then releases its work count even when the command did nothing.
     */
    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            onHandleWork((Intent) message.obj);

            decrementAction();
        }
    }

    private final class StopAction implements Runnable {

        @Override
        public void run() {
            // Clearing the flag first lets a later drop to zero schedule again. If work arrived in
            // the meantime, nothing happens here, and the next drop to zero schedules anew.
            if (mPendingStop.compareAndSet(true, false) && mWip.get() == 0) {
                long nowNanos = System.nanoTime();
                long elapsedTime = nowNanos - mLastZeroWip;
                long delayTime = mStopDelayUnit.toNanos(mStopDelayTime);
                // The wait is measured from the latest drop to zero, not from scheduling. Example
                // with a 10 s delay: a drop at 0 s schedules the run, and a second drop at 4 s is
                // absorbed. At 10 s the elapsed time is only 6 s, so a 4 s retry is posted.
                if (elapsedTime >= delayTime) {
                    // Checked again so that work arriving during the calculation keeps the service
                    // alive. The start id is read before the check, so a command started after
                    // the check makes stopSelf(startId) do nothing.
                    int startId = mLastStartId;
                    if (mWip.get() == 0) {
                        stopSelf(startId);
                        DebugLog.d(TAG, "stopping location service");
                    }
                } else {
                    scheduleStop(delayTime - elapsedTime, TimeUnit.NANOSECONDS);
                }
            }
        }
    }
}
