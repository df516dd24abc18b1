/*
 * Holds one process-wide SDK instance in `shared`, with the host app's context, pluggable menu,
 * checkout, login and map managers, styles and listeners, and starts the shopping and
 * order-history screens. Each constructor repoints `shared`, disconnects the previous instance's
 * location client, connects a new one and requests partner settings. Initialization is complete
 * only when both the location callback (onConnected or onConnectionFailed) and the
 * partner-settings callback have run, in either order; whichever finishes second fires the queued
 * listeners. Network requests go through one of two lazily built Volley queues, chosen on each
 * call from the web service base URL. Several static accessors check `shared` for null, but most
 * require an initialize method to have run first.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.LruCache;
import androidx.core.app.TaskStackBuilder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.welsanix.sky.grabsdk.commonclasses.CursusTrustManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Grab implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Age limit in seconds for a saved location: in onConnected a stored coordinate younger than
     * 3600 seconds (one hour) is used instead of asking the fused provider for its last location.
     */
    public static final int _MAX_LOCATION_TIME_INTERVAL = 3600;
    public Context context;
    /**
     * Default Volley tag for requests added without their own tag, so cancelPendingRequests(TAG)
     * cancels all of them at once.
     */
    private final String TAG = "com.welsanix.sky.cursus.Grab";
    private AppCompatActivity currentActivity = null;
    /**
     * Overwritten by each start method with the activity class that opened the current flow,
     * either the home or the order-history screen.
     */
    private Class<?> clsShoppingActivityStart;
    /**
     * The single live instance; every constructor assigns it, and the initialize methods assign
     * the same object again once construction returns.
     */
    public static Grab shared;
    /**
     * Identifier of the airport nearest the device, filled in by onConnected; it stays empty when
     * no location or no airport list is available.
     */
    private String mAirportIdent = "";
    /**
     * Set only when the last known location falls outside the nearest airport's geofence and the
     * airport list came from the downloaded file; startGrabShopping reads it to decide whether to
     * open the airport selector.
     */
    private Boolean mLaunchAirportSelector = false;
    /**
     * Set by onConnected or onConnectionFailed; together with the next flag it must be true before
     * completion listeners run.
     */
    private Boolean mInitialized = false;
    /**
     * Set by the partner-settings callback whether or not the request succeeded.
     */
    private Boolean mPartnerSettingsInitialized = false;
    private Boolean mPostCheckoutContinueHidden = false;
    private Boolean mPostCheckoutLeaveGrab = false;
    private Boolean mSupportsSingleSignOn = false;
    private Boolean mHideRetailServices = false;
    private OnGrabOrderListener onGrabOrderListener;
    private OnGrabScreenLoadedListener onGrabScreenLoadedListener;
    private OnPartnerLoginRequestedListener onPartnerLoginRequestedListener;
    private OnPartnerLoginCreatedListener onPartnerLoginCreatedListener;

    /**
     * Listeners registered before both flags were true; notifyListeners walks this list once the
     * second flag is set.
     */
    private final ArrayList<OnInitalizeCompleteListener> onInitializeCompleteListeners = new ArrayList<>();

    // init custom menu, checkout, login, and map managers
    private GrabMenuInterface menuManager;
    private GrabCheckoutInterface checkoutManager;
    private GrabLoginInterface loginManager;
    private GrabMapInterface mapManager;

    // custom UI
    private GrabStyles grabStyles;

    // Client Code
    private String mClientCode = "";
    /**
     * Provides the entry point to Google Play services.
     */
    protected GoogleApiClient mGoogleApiClient;

    /**
     * Represents a geographical location.
     */
    protected Location mLastLocation;

    /**
     * This and the other manager and style getters dereference `shared` without a null check, so
     * they require an initialize method to have run.
     */
    public static GrabMenuInterface getMenuManager() {
        return shared.menuManager;
    }

    public static GrabCheckoutInterface getCheckoutManager() {
        return shared.checkoutManager;
    }

    public static GrabLoginInterface getLoginManager() {
        return shared.loginManager;
    }

    public static GrabMapInterface getMapManager() {
        return shared.mapManager;
    }

    public static GrabStyles getGrabStyles() {
        return shared.grabStyles;
    }

    public static Class<?> getShoppingActivityStartClass() {
        return shared.clsShoppingActivityStart;
    }

    public static void setShoppingActivityStartClass(Class<?> activityStart) {
        shared.clsShoppingActivityStart = activityStart;
    }

    public static String getClientCode() {
        return shared.mClientCode;
    }

    /**
     * Returns null until the first Grab instance exists.
     */
    protected static Grab getInstance() {
        return shared;
    }

    public AppCompatActivity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(AppCompatActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * Null-checked: before initialization the getter returns null and the matching setter drops
     * the listener.
     */
    public static OnGrabOrderListener getOnGrabOrderListener() {
        if (shared == null) {
            return null;
        }
        return shared.onGrabOrderListener;
    }

    public static void setOnGrabOrderListener(OnGrabOrderListener onGrabOrderListener) {
        if (shared == null) {
            return;
        }
        shared.onGrabOrderListener = onGrabOrderListener;
    }

    public static OnGrabScreenLoadedListener getOnGrabScreenLoadedListener() {
        if (shared == null) {
            return null;
        }
        return shared.onGrabScreenLoadedListener;
    }

    /**
     * Also ignored before initialization; a listener set here is lost if a later initialize call
     * replaces `shared`, because the new instance starts with no listeners.
     */
    public static void setOnGrabScreenLoadedListener(OnGrabScreenLoadedListener onGrabScreenLoadedListener) {
        if (shared == null) {
            return;
        }
        shared.onGrabScreenLoadedListener = onGrabScreenLoadedListener;
    }

    public interface OnGrabOrderListener {
        void onGrabOrderSuccessful(JSONObject purchaseResponse);
    }

    public interface OnGrabScreenLoadedListener {
        void onGrabScreenLoaded(JSONObject grabScreenLoaded);
    }

    public interface OnInitalizeCompleteListener {
        void onInitalizeComplete();
    }

    /**
     * Only registers the instance; context, managers and the location client all stay unset.
     */
    private Grab() {
        shared = this;
    }

    /**
     * Fields are assigned first, then the old instance is shut down, `shared` is repointed, the
     * location client connects and the partner settings request starts; both async results feed
     * the same two completion flags.
     */
    private Grab(Context context, String clientCode,
                 GrabMenuInterface menuManager,
                 GrabCheckoutInterface checkoutManager,
                 GrabLoginInterface loginManager,
                 GrabMapInterface mapManager,
                 GrabStyles grabStyles) {
        this.context = context;
        this.menuManager = menuManager;
        this.checkoutManager = checkoutManager;
        this.loginManager = loginManager;
        this.mapManager = mapManager;
        this.grabStyles = grabStyles;

        // clean up grab singleton, if exists
        if (shared != null) {
            // Disconnecting the replaced instance's client before repointing `shared` leaves only
            // the new instance doing location work.
            shared.stopGoogleApiClient();
        }
        // Assigned before the location client and partner request start, so static access through
        // `shared` during them already resolves to this instance.
        shared = this;
        mClientCode = clientCode;
        // Turns off Volley's debug logging for the whole process.
        VolleyLog.DEBUG = false;
        buildGoogleApiClient();
        // A freshly built client is not connected yet, so connect() runs here; its result arrives
        // later in onConnected or onConnectionFailed.
        if (!mGoogleApiClient.isConnected()) {
            Log.d("mGoogleApiClient", "Work started!");
            mGoogleApiClient.connect();
        }

        // call EULA web service
        new PartnerProvider().getPrivacyPolicyEulaUrl(null, mClientCode, false, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> input) {
                // On a successful response the partner's name, legal URLs, production flag,
                // payment message and EU legal switches are copied into the common shared
                // preferences.
                if (input.Error == null) {
                    SharedPreferences.Editor sp = SharedPreferencesKeys.getSharedPreferencesCommon().edit();
                    // A missing or mistyped key throws JSONException at that put, so the keys
                    // after it are skipped; the keys already put are still written by apply() in
                    // the finally block.
                    try {
                        SharedPreferencesKeys.putString(sp, SharedPreferencesKeys.grabPartnerName, input.ResponseObject.getString("partnerName"));
                        SharedPreferencesKeys.putString(sp, SharedPreferencesKeys.privacyPolicyURL, input.ResponseObject.getString("urlPrivacyPolicy"));
                        SharedPreferencesKeys.putString(sp, SharedPreferencesKeys.eulaURL, input.ResponseObject.getString("urlEULA"));
                        SharedPreferencesKeys.putBoolean(sp, SharedPreferencesKeys.wsProductionFlag, input.ResponseObject.getBoolean("bProd"));
                        SharedPreferencesKeys.putString(sp, SharedPreferencesKeys.paymentMessage, input.ResponseObject.getString("paymentMessage"));
                        SharedPreferencesKeys.putBoolean(sp, SharedPreferencesKeys.showEULegal, input.ResponseObject.getBoolean("showEULegal"));
                        SharedPreferencesKeys.putBoolean(sp, SharedPreferencesKeys.showEULegalLocationCheckbox, input.ResponseObject.getBoolean("showEULegalLocationCheckbox"));
                        SharedPreferencesKeys.putBoolean(sp, SharedPreferencesKeys.showEULegalPromosCheckbox, input.ResponseObject.getBoolean("showEULegalPromosCheckbox"));
                    } catch (JSONException e) {
                        // assume failure
                    } finally {
                        sp.apply();
                    }
                }
                // Set even when the request failed, so a partner-settings error never blocks
                // initialization; stored values from earlier runs, if any, stay in place.
                mPartnerSettingsInitialized = true;

                // If onConnected or onConnectionFailed has already run, this callback is the
                // second one and fires the queued listeners.
                if (mInitialized && mPartnerSettingsInitialized) {
                    notifyListeners();
                }
            }
        });

        // Clear the GRAB shopping cart
        GrabCartHelper.clearShoppingCart();
    }

    /**
     * The client reports to this object through both callback interfaces and is built with the
     * fused location API only; it is not connected here.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Disconnects only while connected or connecting; called when this instance is replaced and at
     * the end of onConnected once the airport is chosen. Requires buildGoogleApiClient to have
     * run.
     */
    private void stopGoogleApiClient() {
        if (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting()) {
            Log.d("mGoogleApiClient", "Work completed!");
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Uses the disabled menu, guest checkout, disabled login and disabled map managers with
     * default styles.
     */
    private Grab(Context context, String clientCode) {
        this(context, clientCode, new GrabMenuManagerDisabled(), new GrabCheckoutManagerGuest(), new GrabLoginManagerDisabled(), new GrabMapManagerDisabled(), new GrabStyles());
    }

    /**
     * Runs the listener at once if both flags are already true; otherwise queues it for
     * notifyListeners. For example, after initialize returns with neither callback finished, the
     * listener waits in the list until the second callback arrives.
     */
    private void registerOnIntializeComleteListener(OnInitalizeCompleteListener onInitalizeCompleteListener) {
        if (mInitialized && mPartnerSettingsInitialized) {
            onInitalizeCompleteListener.onInitalizeComplete();
        } else {
            onInitializeCompleteListeners.add(onInitalizeCompleteListener);
        }
    }

    /**
     * Null-safe; returns the application context of whatever context was passed to initialize.
     */
    protected static Context getApplicationContext() {
        if (shared == null) {
            return null;
        }
        return shared.context.getApplicationContext();
    }

    /**
     * Unlike getApplicationContext, this and getSystemService assume `shared` is set.
     */
    protected static Resources getResources() {
        return shared.context.getResources();
    }

    protected static Object getSystemService(String srv) {
        return shared.context.getSystemService(srv);
    }

    /**
     * Two queues: the general one uses the platform's default TLS handling, the Grab one may use a
     * socket factory built on CursusTrustManager.
     */
    private RequestQueue mRequestQueueGeneral;
    private RequestQueue mRequestQueueGrab;

    private ImageLoader mImageLoader;
    private ImageLoader.ImageCache mImageCache;

    private HostnameVerifier defaultHostNameVerify;

    /**
     * Lazily builds the general queue on a HurlStack with no URL rewriter and no custom socket
     * factory; getRequestQueue shares this same field, so whichever runs first creates it.
     */
    public RequestQueue getNonPinnedRequestQueue() {
        if (mRequestQueueGeneral == null) {
            defaultHostNameVerify = HttpsURLConnection.getDefaultHostnameVerifier();
            HurlStack stack = new HurlStack(null, null);
            mRequestQueueGeneral = Volley.newRequestQueue(context, stack);
        }
        return mRequestQueueGeneral;
    }

    /**
     * Builds both queues on first use, then chooses per call: a base URL containing "https:" and
     * one of cursusBaseUrls selects the Grab queue; any other base URL selects the general queue,
     * even if the Grab queue was built earlier.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueueGeneral == null) {
            defaultHostNameVerify = HttpsURLConnection.getDefaultHostnameVerifier();
            HurlStack stack = new HurlStack(null, null);
            mRequestQueueGeneral = Volley.newRequestQueue(context, stack);
        }
        if (mRequestQueueGrab == null) {
            defaultHostNameVerify = HttpsURLConnection.getDefaultHostnameVerifier();
            HurlStack grabStack;
            // The Grab queue's socket factory is decided once, from the base URL at the time it is
            // first built; later base URL changes only affect which queue the final check returns.
            if (WebserviceHandler.getBaseURL().toLowerCase().contains("https:") && isCursusUrl()) {
                try {
                    Log.d("URL", WebserviceHandler.getBaseURL());
                    // If building the trust-manager socket factory throws, the catch below builds
                    // the Grab queue on a plain stack instead.
                    grabStack = new HurlStack(null, getSSLSocketFactory(context));
                } catch (Exception ex) {
                    grabStack = new HurlStack(null, null);
                }
            } else {
                grabStack = new HurlStack(null, null);
            }
            mRequestQueueGrab = Volley.newRequestQueue(context, grabStack);
        }
        if (WebserviceHandler.getBaseURL().toLowerCase().contains("https:") && isCursusUrl()) {
            return mRequestQueueGrab;
        } else {
            return mRequestQueueGeneral;
        }
    }

    /**
     * Initializes a TLS context with CursusTrustManager as the only trust manager, no key managers
     * and the default random source.
     */
    private SSLSocketFactory getSSLSocketFactory(Context context) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException, IOException {
        TrustManager[] tms = new TrustManager[]{new CursusTrustManager(context)};
        SSLContext sslContext = SSLContext.getInstance("TLS");
        SSLSocketFactory ssl = null;
        sslContext.init(null, tms, null);
        try {
            // Only API levels 16 through 19 get the TLSSocketFactory wrapper; other levels use the
            // context's factory directly. An exception while choosing is logged and null is
            // returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
            {
                ssl = new TLSSocketFactory(sslContext);
            }
            else
            {
                ssl = sslContext.getSocketFactory();
            }
        } catch (Exception ex) {
            Log.d("SSL ERROR: ", ex.getMessage());
        }
        return ssl;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both fall back to TAG. The queue is chosen by
     * getRequestQueue at the moment of adding, from the current base URL.
     */
    public <T> void addToRequestQueue(final Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /**
     * Requires `shared`; delegates to the instance loader.
     */
    public static ImageLoader getImageLoaderStatic() {
        return shared.getImageLoader();
    }

    /**
     * Images always load through the general queue, never the Grab queue. The memory cache uses
     * androidx LruCache's default size of one per entry, so it holds at most 20 bitmaps and evicts
     * the least recently used beyond that.
     */
    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getNonPinnedRequestQueue(), new ImageLoader.ImageCache() {
                private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

                @Override
                public Bitmap getBitmap(String key) {
                    return cache.get(key);
                }

                @Override
                public void putBitmap(String key, Bitmap value) {
                    cache.put(key, value);
                }
            });
        }
        return mImageLoader;
    }

    /**
     * Always tags with TAG, so these requests are cancelled by cancelPendingRequests(TAG).
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Cancels on whichever queues exist; Volley matches the tag by reference, so the caller must
     * pass the same object used when adding.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueueGrab != null) {
            mRequestQueueGrab.cancelAll(tag);
        }
        if (mRequestQueueGeneral != null) {
            mRequestQueueGeneral.cancelAll(tag);
        }
    }

    /**
     * Creates a {@link com.google.android.gms.location.LocationRequest}, used to define
     * the parameters and priority for requesting location updates.
     */
    protected LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = new LocationRequest();

        // 120 second delay between location requests. On average, updates may be more or
        // less frequent.
        mLocationRequest.setInterval(120000);

        // Updates arriving from other requesters are accepted no more often than every 30 seconds.
        mLocationRequest.setFastestInterval(30000);

        // Set the priority of the request
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        return mLocationRequest;
    }

    /**
     * Chooses the nearest airport once per connection: from a recent saved coordinate if there is
     * one, otherwise from the fused provider's last location; then marks location work done and
     * disconnects.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        JSONArray airportsJSONArray = null;
        float radiusMultiplier;
        boolean usedFallback = false;

        try {
            SharedPreferences sharedPref = SharedPreferencesKeys.getSharedPreferencesCommon();
            // Double.MIN_VALUE, the smallest positive double, is the default meaning no value was
            // saved; the comparison below tests for that default.
            Double mostRecentLocationLatitude = SharedPreferencesKeys.getDouble(sharedPref, SharedPreferencesKeys.mostRecentLocationLatitudeKey, Double.MIN_VALUE);
            Double mostRecentLocationLongitude = SharedPreferencesKeys.getDouble(sharedPref, SharedPreferencesKeys.mostRecentLocationLongitudeKey, Double.MIN_VALUE);
            Date mostRecentLocationTimestamp = SharedPreferencesKeys.getDate(sharedPref, SharedPreferencesKeys.mostRecentLocationTimestamp);

            // read cursus config file
            if (CursusData.fileExists(context, "cursus") == false) {
                // if not exists, use initial set
                airportsJSONArray = CursusData.getInitialDefaultCursusAirports();
                // Without a downloaded airport file the built-in list is used with a fixed
                // multiplier of 1600, and usedFallback stops the selector from being requested
                // later.
                radiusMultiplier = 1600.0F;
                usedFallback = true;
            } else {
                // use the airports in the loaded file
                final JSONObject json = new JSONObject(CursusData.readFromFile(context, "cursus"));
                airportsJSONArray = json.getJSONArray("cursusAirports");
                // The downloaded file supplies both the airport list and an integer proximity
                // value, widened to float for the radius-based lookup.
                radiusMultiplier = json.getInt("geoFenceAirportProximity");
            }

            // use the location saved in SharedPrefs if it is recent enough
            if ((mostRecentLocationLatitude != Double.MIN_VALUE)
                    && (mostRecentLocationLongitude != Double.MIN_VALUE)
                    && mostRecentLocationTimestamp != null &&
                    TimeUnit.MILLISECONDS.toSeconds(new Date().getTime() - mostRecentLocationTimestamp.getTime()) < _MAX_LOCATION_TIME_INTERVAL) {
                // Example: a coordinate saved 1800 seconds ago passes the 3600-second check and
                // picks the airport here; this path uses the overload without a radius, leaves
                // mLaunchAirportSelector unchanged and does not update the stored geo preferences.
                JSONObject nearestAirport = CursusData.getNearestCursusAirportToLatLon(airportsJSONArray, mostRecentLocationLatitude, mostRecentLocationLongitude);
                mAirportIdent = nearestAirport.getString("airportIdent");

            } else {
                // no recent location saved, use the last known one
                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

                if (mLastLocation != null) {
                    if ((airportsJSONArray != null) && (airportsJSONArray.length() > 0)) {
                        // The radius-based lookup also reports through withinGeofenceRadius
                        // whether the device is inside that airport's geofence.
                        JSONObject nearestAirport = CursusData.getNearestCursusAirportToLatLon(airportsJSONArray, mLastLocation.getLatitude(), mLastLocation.getLongitude(), radiusMultiplier);
                        mAirportIdent = nearestAirport.getString("airportIdent");

                        // only launch airport selector if we loaded from cursus file, not fallback list of airports
                        if (!nearestAirport.getBoolean("withinGeofenceRadius")) {
                            // Outside the geofence, the selector is requested only for the
                            // downloaded list; with the built-in list the nearest airport is kept
                            // without prompting.
                            if (!usedFallback) {
                                mLaunchAirportSelector = true;
                            }
                        }
                    }
                }

                if (mLastLocation != null) {
                    // Records the chosen airport together with the fresh coordinate.
                    CursusData.UpdateGeoPrefs(mAirportIdent, mLastLocation.getLatitude(), mLastLocation.getLongitude());
                }

            }
        } catch (JSONException jsonX) {
            // A JSON error leaves mAirportIdent as it was before the failing step; initialization
            // still completes below.
            Log.d("Failed locationSet", "Unable to set this locaiton");
        } catch (SecurityException secX) {
            // Without location permission no airport is chosen from location, but initialization
            // still completes below.
            Log.d("Failed locationSet", "Location permission not granted");
        }
        // Set Grab as initialized
        mInitialized = true;

        // Stop the location manager, value's been set - stop it
        stopGoogleApiClient();

        // If the partner settings arrived first, this is the second callback and it fires the
        // listeners; otherwise the partner callback will.
        if (mInitialized && mPartnerSettingsInitialized) {
            notifyListeners();
        }
    }

    /**
     * Runs every queued listener in registration order on the thread of whichever callback
     * completed initialization.
     */
    private void notifyListeners() {
        for (OnInitalizeCompleteListener onInitalizeCompleteListener : onInitializeCompleteListeners) {
            onInitalizeCompleteListener.onInitalizeComplete();
        }
    }

    /**
     * Reconnects after a suspension; a later onConnected repeats the airport choice from the
     * start.
     */
    @Override
    public void onConnectionSuspended(int i) {
        if (!mGoogleApiClient.isConnected()) {
            Log.d("mGoogleApiClient", "Work started!");
            mGoogleApiClient.connect();
        }
    }

    /**
     * A failed connection still counts as location work done, so initialization finishes with no
     * airport chosen from location.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        mInitialized = true;

        if (mInitialized && mPartnerSettingsInitialized) {
            notifyListeners();
        }
    }

    public Boolean getPostCheckoutContinueHidden() {
        return mPostCheckoutContinueHidden;
    }

    public void setPostCheckoutContinueHidden(Boolean postCheckoutContinueHidden) {
        mPostCheckoutContinueHidden = postCheckoutContinueHidden;
    }

    public Boolean getPostCheckoutLeaveGrab() {
        return mPostCheckoutLeaveGrab;
    }

    /**
     * Static setter and getter that require `shared`; the flag lives on the instance and is reset
     * when initialize creates a new one.
     */
    public static void setSuppoortsSingleSignOn(Boolean suppoortsSingleSignOn) {
        shared.mSupportsSingleSignOn = suppoortsSingleSignOn;
    }

    public static Boolean getSuppoortsSingleSignOn() {
        return shared.mSupportsSingleSignOn;
    }

    /**
     * Set by the host app to offer food only: airport information then comes from the single-list
     * endpoint, which leaves retail stores out.
     */
    public static void setHideRetailServices(Boolean hideRetailServices) {
        shared.mHideRetailServices = hideRetailServices;
    }

    public static Boolean getHideRetailServices() {
        return shared.mHideRetailServices;
    }

    /**
     * Instance setter, unlike the static single sign-on and retail setters; callers need the
     * instance to reach it.
     */
    public void setPostCheckoutLeaveGrab(Boolean postCheckoutLeaveGrab) {
        mPostCheckoutLeaveGrab = postCheckoutLeaveGrab;
    }

    public static OnPartnerLoginRequestedListener getOnPartnerLoginRequestedListener() {
        return shared.onPartnerLoginRequestedListener;
    }

    public static void setOnPartnerLoginRequestedListener(OnPartnerLoginRequestedListener onPartnerLoginRequestedListener) {
        shared.onPartnerLoginRequestedListener = onPartnerLoginRequestedListener;
    }

    public static OnPartnerLoginCreatedListener getOnPartnerLoginCreatedListener() {
        return shared.onPartnerLoginCreatedListener;
    }

    public static void setOnPartnerLoginCreatedListener(OnPartnerLoginCreatedListener onPartnerLoginCreatedListener) {
        shared.onPartnerLoginCreatedListener = onPartnerLoginCreatedListener;
    }

    /**
     * Host fragments matched as substrings of the lowercased base URL; a match together with https
     * selects the Grab request queue.
     */
    private final String[] cursusBaseUrls = {
            "grabmobilewebtop.com",
            "grabmobilestagev2.com",
            "grabmobilemirror.com"
    };

    /**
     * Re-reads the base URL on every call, so a base URL changed at runtime takes effect on the
     * next request.
     */
    private boolean isCursusUrl() {
        for (String url : cursusBaseUrls) {
            if (WebserviceHandler.getBaseURL().toLowerCase().contains(url)) {
                return true;
            }
        }
        return false;
    }


    // public interface

    public static boolean isGrabApp() {
        // mClientCode is null after initialize(Context); without a client code the SDK's own
        // partner key "grab" is used, as in WebserviceHandler.getKOBP.
        return StringHelpers.isNullOrEmpty(shared.mClientCode) || shared.mClientCode.equalsIgnoreCase("grab");
    }

    /**
     * Null client code with default managers and styles, and no completion listener is registered.
     */
    public static void initialize(Context context) {
        shared = new Grab(context, null);
    }

    /**
     * Same defaults as the two-argument constructor, but with the caller's styles and listener.
     */
    public static void initialize(Context context, String clientCode,
                                  GrabStyles grabStyles,
                                  OnInitalizeCompleteListener onInitalizeCompleteListener) {
        initialize(context, clientCode, new GrabMenuManagerDisabled(), new GrabCheckoutManagerGuest(), new GrabLoginManagerDisabled(), new GrabMapManagerDisabled(), grabStyles, onInitalizeCompleteListener);
    }

    public static void initialize(Context context, String clientCode,
                                  GrabMenuInterface menuManager,
                                  GrabCheckoutInterface checkoutManager,
                                  GrabLoginInterface loginManager,
                                  GrabMapInterface mapManager,
                                  GrabStyles grabStyles,
                                  OnInitalizeCompleteListener onInitalizeCompleteListener) {
        shared = new Grab(context, clientCode, menuManager, checkoutManager, loginManager, mapManager, grabStyles);
        // Registered after the constructor has started both async steps; if both have already
        // finished, the listener runs at once, otherwise it is queued.
        shared.registerOnIntializeComleteListener(onInitalizeCompleteListener);
    }

    /**
     * Once initialization completes, the home screen opens with an empty airport, so the stored
     * airport is kept and the selector can appear when the location was outside every geofence.
     */
    public static void initializeAndStart(Context context, String clientCode) {
        shared = new Grab(context, clientCode);
        shared.registerOnIntializeComleteListener(new OnInitalizeCompleteListener() {
            @Override
            public void onInitalizeComplete() {
                startGrabShopping("");
            }
        });
    }

    /**
     * Clears any stored POI and waypoint; a non-empty airport replaces the stored one, while an
     * empty one leaves the previous value in place.
     */
    public static void startGrabShopping(String airportIdent) {
        SharedPreferences.Editor sp = SharedPreferencesKeys.getSharedPreferencesCommon().edit();
        SharedPreferencesKeys.putString(sp, SharedPreferencesKeys.currentPoiId, "");
        SharedPreferencesKeys.putString(sp, SharedPreferencesKeys.currentWaypointId, "");
        if (!StringHelpers.isNullOrEmpty(airportIdent)) {
            SharedPreferencesKeys.putString(sp, SharedPreferencesKeys.currentAirportIdentifierKey, airportIdent);
        }
        sp.apply();

        shared.clsShoppingActivityStart = CursusHomeActivity.class;
        // The selector path needs all three: no airport given, the menu manager enabled and the
        // flag from onConnected set.
        if (StringHelpers.isNullOrEmpty(airportIdent) //
                && getMenuManager().menuEnabled() //
                && shared.mLaunchAirportSelector) {
            Intent homeIntent = new Intent(getApplicationContext(), CursusHomeActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent airportIntent = new Intent(getApplicationContext(), AirportSelectorActivity.class);
            airportIntent.putExtra("showNotAtAirportModal", true);

            // Starts home and the selector as one back stack, so leaving the selector returns to
            // the home screen.
            TaskStackBuilder.create(getApplicationContext()).addNextIntent(homeIntent).addNextIntent(airportIntent).startActivities();
        } else {
            // Otherwise only the home screen opens; FLAG_ACTIVITY_NEW_TASK is required because it
            // is started from the application context, not an activity.
            Intent homeIntent = new Intent(shared.context, CursusHomeActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(homeIntent);
        }
    }

    public static void startStoreShopping(String airportIdent, String poiIdent) {
        // The start class is set even when the method returns early for a missing identifier.
        shared.clsShoppingActivityStart = CursusHomeActivity.class;

        if (StringHelpers.isNullOrEmpty(airportIdent)
                || StringHelpers.isNullOrEmpty(poiIdent)) {
            return;
        }

        SharedPreferences.Editor sp = SharedPreferencesKeys.getSharedPreferencesCommon().edit();
        SharedPreferencesKeys.putString(sp, SharedPreferencesKeys.currentAirportIdentifierKey, airportIdent);
        // Stores the POI and clears the waypoint, so the home screen sees only the POI target.
        SharedPreferencesKeys.putString(sp, SharedPreferencesKeys.currentPoiId, poiIdent);
        SharedPreferencesKeys.putString(sp, SharedPreferencesKeys.currentWaypointId, "");
        sp.apply();

        Intent homeIntent = new Intent(shared.context, CursusHomeActivity.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps this home screen out of the back stack once the user
        // leaves it.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(homeIntent);
    }

    /**
     * Entry point the maps SDK calls by reflection for a store chosen on its map: the POI is the
     * store's POI identifier.
     */
    public static void startStoreShoppingWithDorvoMexPOI(String airportIdent, String poiIdent) {
        startStoreShopping(airportIdent, poiIdent);
    }

    /**
     * Same as startStoreShopping but targets a waypoint and clears the stored POI.
     */
    public static void startStoreShoppingWithWaypointID(String airportIdent, String waypointId) {
        shared.clsShoppingActivityStart = CursusHomeActivity.class;
        if (StringHelpers.isNullOrEmpty(airportIdent)
                || StringHelpers.isNullOrEmpty(waypointId)) {
            return;
        }

        SharedPreferences.Editor sp = SharedPreferencesKeys.getSharedPreferencesCommon().edit();
        SharedPreferencesKeys.putString(sp, SharedPreferencesKeys.currentAirportIdentifierKey, airportIdent);
        SharedPreferencesKeys.putString(sp, SharedPreferencesKeys.currentWaypointId, waypointId);
        SharedPreferencesKeys.putString(sp, SharedPreferencesKeys.currentPoiId, "");
        sp.apply();

        Intent homeIntent = new Intent(shared.context, CursusHomeActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(homeIntent);
    }

    /**
     * Reduces the provider's response to its JSON body; on any error the handler receives null, so
     * callers must handle null.
     */
    public static void getGrabActiveAirports(final Procedure<JSONObject> handler) {
        new AirportProvider().grabActiveAirports(null, false, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> data) {
                if (data.Error == null) {
                    handler.execute(data.ResponseObject);
                } else {
                    handler.execute(null);
                }
            }
        });
    }

    /**
     * Same null-on-error contract; isWaypoint is passed through unchanged to choose how the
     * identifier is read.
     */
    public static void getGrabActiveStoresByAirport(String airportIdentifier, boolean isWaypoint, final Procedure<JSONObject> handler) {
        new AirportProvider().getGrabActiveStoresByAirport(null, airportIdentifier, isWaypoint, false, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<JSONObject> data) {
                if (data.Error == null) {
                    handler.execute(data.ResponseObject);
                } else {
                    handler.execute(null);
                }
            }
        });
    }

    // order history

    public static boolean deviceHasGrabOrderHistoryLocal() {
        return OrderHelper.deviceHasGrabOrderHistoryLocal();
    }

    public static void startGrabLocalOrderHistory() {
        // Records order history as the start activity, and the extra asks the screen to load
        // orders from the local cache.
        shared.clsShoppingActivityStart = OrdersHistoryActivity.class;

        Intent orderHistoryIntent = new Intent(getApplicationContext(), OrdersHistoryActivity.class);
        orderHistoryIntent.putExtra("loadOrdersFromCache", true);
        orderHistoryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(orderHistoryIntent);
    }

    public static Object getVersionString() {
        return "1.1.5";
    }

}
