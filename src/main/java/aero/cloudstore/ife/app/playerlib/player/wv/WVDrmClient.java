/*
 * Asks the platform DRM framework for Widevine rights to a content URI before it is played. The
 * constructor fills in default request parameters, checks the installed DRM engines for Widevine
 * support and routes framework callbacks to two optional listeners. A caller then calls init with
 * a JSON config to override parameters and set flags, and calls acquireRights for each asset.
 * acquireRights first checks the current rights status and sends a rights request only when the
 * rights are not valid. The request carries every stored parameter plus the asset path and encoded
 * user data.
 */
package aero.cloudstore.ife.app.playerlib.player.wv;

import android.content.ContentResolver;
import android.content.Context;
import android.drm.DrmErrorEvent;
import android.drm.DrmEvent;
import android.drm.DrmInfoEvent;
import android.drm.DrmInfoRequest;
import android.drm.DrmManagerClient;
import android.drm.DrmStore;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class that allows to acquire Widevine DRM rights to DRM content.
 *
 * @see DrmManagerClient
 */
@Deprecated
public class WVDrmClient {

    private static final Logger logger = LoggerFactory.getLogger(WVDrmClient.class);

    /**
     * Each key name is used in two places: as a key read from the JSON config in init, and as an
     * entry name in the rights request.
     */
    public static final String WV_DRM_SERVER_KEY = "WVDRMServerKey";
    public static final String WV_PORTAL_KEY = "WVPortalKey";
    public static final String WV_DEVICE_ID_KEY = "WVDeviceIDKey";
    public static final String WV_ASSET_URI_KEY = "WVAssetURIKey";
    public static final String WV_USER_DATA_KEY = "WVCAUserDataKey";

    /**
     * MIME type given to each rights request so the framework picks the Widevine engine.
     */
    public static String WIDEVINE_MIME_TYPE = "video/wvm";

    private final DrmManagerClient mDrmManager;

    /**
     * Parameters copied into every rights request; later puts replace earlier values for the same
     * key.
     */
    private final Map<String, String> drmParams = new HashMap<String, String>();

    /**
     * Computed once in the constructor; when false, acquireRights fails without sending a request.
     */
    private final boolean widevineSupported;

    /**
     * These three maps turn framework event type codes into readable names for msg(); the static
     * block fills them once.
     */
    private static final Map<Integer, String> ERROR_TYPES = new HashMap<Integer, String>();
    private static final Map<Integer, String> INFO_TYPES = new HashMap<Integer, String>();
    private static final Map<Integer, String> EVENT_TYPES = new HashMap<Integer, String>();

    /**
     * Null listeners are allowed, and events are then only logged; onInfoListener receives both
     * info events and generic DrmEvents, which is why its type is DrmEvent.
     */
    private OnEventListener<DrmErrorEvent> onErrorListener;
    private OnEventListener<DrmEvent> onInfoListener;
    /**
     * Set by init; when true, stored rights for an asset are removed before every acquisition, so
     * each play requests them again.
     */
    private boolean alwaysAcquireRights;

    static {
        ERROR_TYPES.put(DrmErrorEvent.TYPE_ACQUIRE_DRM_INFO_FAILED, "ACQUIRE_DRM_INFO_FAILED");
        ERROR_TYPES.put(DrmErrorEvent.TYPE_NO_INTERNET_CONNECTION, "NO_INTERNET_CONNECTION");
        ERROR_TYPES.put(DrmErrorEvent.TYPE_NOT_SUPPORTED, "NOT_SUPPORTED");
        ERROR_TYPES.put(DrmErrorEvent.TYPE_OUT_OF_MEMORY, "OUT_OF_MEMORY");
        ERROR_TYPES.put(DrmErrorEvent.TYPE_PROCESS_DRM_INFO_FAILED, "PROCESS_DRM_INFO_FAILED");
        ERROR_TYPES.put(DrmErrorEvent.TYPE_REMOVE_ALL_RIGHTS_FAILED, "REMOVE_ALL_RIGHTS_FAILED");
        ERROR_TYPES.put(DrmErrorEvent.TYPE_RIGHTS_NOT_INSTALLED, "RIGHTS_NOT_INSTALLED");
        ERROR_TYPES.put(DrmErrorEvent.TYPE_RIGHTS_RENEWAL_NOT_ALLOWED, "RIGHTS_RENEWAL_NOT_ALLOWED");

        INFO_TYPES.put(DrmInfoEvent.TYPE_ALREADY_REGISTERED_BY_ANOTHER_ACCOUNT, "ALREADY_REGISTERED_BY_ANOTHER_ACCOUNT");
        INFO_TYPES.put(DrmInfoEvent.TYPE_REMOVE_RIGHTS, "REMOVE_RIGHTS");
        INFO_TYPES.put(DrmInfoEvent.TYPE_RIGHTS_INSTALLED, "RIGHTS_INSTALLED");
        INFO_TYPES.put(DrmInfoEvent.TYPE_WAIT_FOR_RIGHTS, "WAIT_FOR_RIGHTS");
        INFO_TYPES.put(DrmInfoEvent.TYPE_ACCOUNT_ALREADY_REGISTERED, "ACCOUNT_ALREADY_REGISTERED");
        INFO_TYPES.put(DrmInfoEvent.TYPE_RIGHTS_REMOVED, "RIGHTS_REMOVED");

        EVENT_TYPES.put(DrmEvent.TYPE_ALL_RIGHTS_REMOVED, "ALL_RIGHTS_REMOVED");
        EVENT_TYPES.put(DrmEvent.TYPE_DRM_INFO_PROCESSED, "DRM_INFO_PROCESSED");
    }

    /**
     * Creates WVDrmClient instance.
     *
     * @param context the Context, in which WVDrmClient is to be used
     */
    public WVDrmClient(Context context) {
        // This only fills the parameter map, so it can run before the DRM manager exists.
        setDefaulDrmParams();

        mDrmManager = new DrmManagerClient(context);

        // Support is true if any engine name contains "widevine", ignoring case; an empty engine
        // list leaves it false.
        boolean widevineSupported = false;
        for (String engine : mDrmManager.getAvailableDrmEngines()) {
            widevineSupported |= engine.toLowerCase().contains("widevine");
        }
        this.widevineSupported = widevineSupported;

        // Failures are logged at error level and forwarded with the readable text built by msg().
        mDrmManager.setOnErrorListener(new DrmManagerClient.OnErrorListener() {
            @Override
            public void onError(DrmManagerClient client, DrmErrorEvent event) {
                String msg = msg(event, ERROR_TYPES);
                logger.error(msg);
                if (onErrorListener != null)
                    onErrorListener.onEvent(event, msg);
            }
        });

        mDrmManager.setOnInfoListener(new DrmManagerClient.OnInfoListener() {
            @Override
            public void onInfo(DrmManagerClient client, DrmInfoEvent event) {
                String msg = msg(event, INFO_TYPES);
                logger.debug(msg);
                if (onInfoListener != null)
                    onInfoListener.onEvent(event, msg);
            }
        });

        // Generic events such as DRM_INFO_PROCESSED go to the info listener, not to a separate
        // one.
        mDrmManager.setOnEventListener(new DrmManagerClient.OnEventListener() {
            @Override
            public void onEvent(DrmManagerClient client, DrmEvent event) {
                String msg = msg(event, EVENT_TYPES);
                logger.debug(msg);
                if (onInfoListener != null)
                    onInfoListener.onEvent(event, msg);
            }
        });
    }

    /**
     * Defaults apply until init or setDrmParam replaces them; the device id starts as an empty
     * string.
     */
    private final void setDefaulDrmParams() {
        String host = "license-server.example";

        setDrmParam(WV_DRM_SERVER_KEY, "http://" + host + "/widevine/cypherpc/cgi-bin/GetEMMs.cgi");
        setDrmParam(WV_PORTAL_KEY, "OEM");
        setDrmParam(WV_DEVICE_ID_KEY, "");
    }

    /**
     * Has effect only on requests made after the call, because the map is read when each request
     * is built.
     */
    public void setDrmParam(String key, String value) {
        drmParams.put(key, value);
    }

    /**
     * drmConfig is read directly, so it must not be null. Only the server, portal and device id
     * keys are copied, and a key missing from the config keeps its current value.
     */
    public void init(JSONObject drmConfig) {
        for (String key : Arrays.asList(WV_DRM_SERVER_KEY, WV_PORTAL_KEY, WV_DEVICE_ID_KEY)) {
            String value = drmConfig.optString(key, null);
            if (value != null) {
                drmParams.put(key, value);
            }
        }

        // Any removal runs before alwaysAcquireRights is read; its result is ignored.
        if (drmConfig.optBoolean("removeAllRights", false)) {
            removeAllRights();
        }
        alwaysAcquireRights = drmConfig.optBoolean("alwaysAcquireRights", false);
    }

    public void setOnErrorListener(OnEventListener<DrmErrorEvent> onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnInfoListener(OnEventListener<DrmEvent> onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    private static String msg(DrmEvent event, Map<Integer, String> types) {
        // Example: a DrmInfoEvent with an unmapped type 1234 and message "x" gives "Unknown
        // DrmInfoEvent[1234] (x)".
        String msg = types.get(event.getType());
        if (msg == null)
            msg = "Unknown " + event.getClass().getSimpleName() + "[" + event.getType() + "]";
        if (event.getMessage() != null)
            msg += " (" + event.getMessage() + ")";
        return msg;
    }

    /**
     * Returns true only when the framework reports ERROR_NONE.
     */
    public boolean removeAllRights() {
        return mDrmManager.removeAllRights() == DrmManagerClient.ERROR_NONE;
    }

    /**
     * The URI is turned into the same path form that acquireRights uses, so both work on the same
     * rights entry.
     */
    public boolean removeRights(Uri uri) {
        return mDrmManager.removeRights(toPath(uri)) == DrmManagerClient.ERROR_NONE;
    }

    public boolean isWidevineSupported() {
        return widevineSupported;
    }

    private String toPath(Uri uri) {
        String scheme = uri.getScheme();
        return (scheme == null || scheme.equals("") || scheme.equals(ContentResolver.SCHEME_FILE)) ?
                uri.getPath() : uri.toString();
    }

    /**
     * Acquires DRM rights.
     *
     * @param uri the path of DRM content
     * @param userData custom user data
     * @return {@code true} if acquiring rights was successful
     */
    public boolean acquireRights(Uri uri, Map<String, Object> userData) {
        // Removing first makes the status check below see no valid rights, so the request is
        // always sent.
        if (alwaysAcquireRights)
            removeRights(uri);
        String path = toPath(uri);
        int result;
        // Any status other than RIGHTS_VALID, such as expired or missing rights, leads to a new
        // request.
        if (mDrmManager.checkRightsStatus(path) != DrmStore.RightsStatus.RIGHTS_VALID) {
            logger.debug("need to acquire DRM to '" + path + "'");
            if (widevineSupported) {
                DrmInfoRequest drmInfoRequest = new DrmInfoRequest(
                        DrmInfoRequest.TYPE_RIGHTS_ACQUISITION_INFO,
                        WIDEVINE_MIME_TYPE);

                // Stored parameters go in first, so the asset URI and user data entries put
                // afterwards replace any same-named entry from drmParams.
                for (Map.Entry<String, String> drmParam : drmParams.entrySet()) {
                    drmInfoRequest.put(drmParam.getKey(), drmParam.getValue());
                }
                drmInfoRequest.put(WV_ASSET_URI_KEY, path);
                drmInfoRequest.put(WV_USER_DATA_KEY, getUserData(userData));
                result = mDrmManager.acquireRights(drmInfoRequest);
            } else {
                logger.error("widevine not supported");
                // An unsupported engine gives a non-ERROR_NONE code, so the method returns false
                // and sends no request.
                result = DrmErrorEvent.TYPE_NOT_SUPPORTED;
            }
        } else {
            logger.debug("DRM already acquired '" + path + "'");
            result = DrmManagerClient.ERROR_NONE;
        }

        // The acquireRights call blocks until the framework returns a result code; true means
        // rights were already valid or ERROR_NONE was returned.
        return result == DrmManagerClient.ERROR_NONE;
    }

    /**
     * Each key and value is URL-encoded and written as key=value&, keeping the trailing '&', and
     * the whole string is then encoded again. Example: {seat=12A} gives "seat=12A&" and then
     * "seat%3D12A%26". A null or empty map gives "".
     */
    private String getUserData(Map<String, Object> userData) {
        StringBuilder userDataStr = new StringBuilder();
        if (userData != null)
            for (Map.Entry<String, Object> p : userData.entrySet()) {
                userDataStr.append(encode(p.getKey()));
                userDataStr.append("=");
                userDataStr.append(encode("" + p.getValue()));
                userDataStr.append("&");
            }
        return encode(userDataStr.toString());
    }

    /**
     * UTF-8 is always available, so the catch branch returning "" is not reached in practice.
     */
    private String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Interface definition for a callback to be invoked when the {@link DrmEvent} 
     * has been received from the native DRM framework.
     * 
     * @param <E> the type of the received event
     */
    public interface OnEventListener<E extends DrmEvent> {
        /**
         * Called when DrmEvent is received.
         * 
         * @param event The received DrmEvent.
         * @param details The description of the event.
         */
        public void onEvent(E event, String details);
    }
}
