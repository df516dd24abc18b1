/*
 * Boots the SDK. Each initialize call runs the private constructor, which applies the static log
 * level to the Logger and builds Configuration.shared from config.json plus any account id. It
 * then starts the JavaScript environment pool and SoLoader, marks itself initialized and, as its
 * last step, publishes itself as DorvoMex.shared. Ready listeners registered on an initialized
 * instance run at once on the caller's thread. Any static call that goes through shared needs an
 * initialize call first, since shared is null until then.
 */
package com.dorvomex.sdk.configuration;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.format.DateFormat;

import com.facebook.soloader.SoLoader;
import com.google.gson.Gson;
import com.dorvomex.sdk.javascriptintegration.JavaScriptEnvironmentPool;
import com.dorvomex.sdk.utility.InputStreamUtilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK entry point. initialize() creates a new instance, which loads configuration, starts the
 * JavaScript environment pool and SoLoader, and then becomes DorvoMex.shared.
 */
public class DorvoMex {

    /**
     * Same values as Logger's level constants; setLogLevel passes the number through unchanged, so
     * the two sets must stay equal.
     */
    public final static long LogLevelUnknown = -1;
    public final static long LogLevelError = 1;
    public final static long LogLevelWarn = 2;
    public final static long LogLevelInfo = 3;
    public final static long LogLevelDebug = 4;
    public final static long LogLevelTrace = 5;

    public interface OnReadyListener {
        void onReady();
    }

    /**
     * Static, so it outlives any one instance: a level set before initialize is applied when the
     * constructor creates the Logger.
     */
    private static long logLevel = LogLevelWarn;
    public final Context context;
    public boolean initialized = false;
    private final ArrayList<OnReadyListener> onReadyListeners = new ArrayList<OnReadyListener>();

    public static DorvoMex shared;

    /**
     * Delegates to shared, so it throws a NullPointerException if called before any initialize has
     * completed.
     */
    public static void registerOnReadyListener(OnReadyListener onReadyListener) {
        shared.internalRegisterOnReadyListener(onReadyListener);
    }

    /**
     * True only when both BLUETOOTH and BLUETOOTH_ADMIN are granted to this app or its caller.
     */
    public boolean isBluetoothPermitted() {
        int permissionGranted1 = this.context.checkCallingOrSelfPermission(android.Manifest.permission.BLUETOOTH);
        int permissionGranted2 = this.context.checkCallingOrSelfPermission(android.Manifest.permission.BLUETOOTH_ADMIN);
        boolean isBluetoothPermitted = (permissionGranted1 == PackageManager.PERMISSION_GRANTED) && (permissionGranted2 == PackageManager.PERMISSION_GRANTED);
        return isBluetoothPermitted;
    }

    /**
     * Stores the level even when no Logger exists yet; the constructor applies it later.
     */
    public static void setLogLevel(long logLevel) {
        DorvoMex.logLevel = logLevel;
        if (Logger.shared != null) {
            Logger.shared.setLogLevel(DorvoMex.logLevel);
        }
    }

    public static long getLogLevel() {
        return logLevel;
    }

    /**
     * Each call builds a fresh instance, so a second call reloads configuration and replaces both
     * shared and Configuration.shared.
     */
    public static void initialize(Context context) {
        new DorvoMex(context, null);
    }

    public static void initialize(Context context, String accountId) {
        new DorvoMex(context, accountId);
    }

    public static void initialize(Context context, String accountId, OnReadyListener onReadyListener) {
        // The constructor has already set initialized, so the listener registered next runs
        // synchronously before this method returns.
        new DorvoMex(context, accountId);
        shared.internalRegisterOnReadyListener(onReadyListener);
    }

    /**
     * Closes only the JavaScript pool; shared and Configuration.shared keep their values.
     */
    public static void close() {
        JavaScriptEnvironmentPool.close();
    }

    private DorvoMex(Context context, String accountId) {
        Logger.initialize();
        Logger.shared.setLogLevel(logLevel);

        this.context = context;
        initializeConfiguration(accountId);
        JavaScriptEnvironmentPool.initialize(context);
        SoLoader.init(context, false);
        this.initialized = true;
        Logger.info("DorvoMex Android SDK initialized");
        for (OnReadyListener onReady : onReadyListeners) {
            onReady.onReady();
        }
        // Assigned last, so code run during construction that reads shared sees the previous
        // instance, or null on the first call.
        shared = this;
    }

    /**
     * Returns null when the asset cannot be opened; the JSON object is also null when the text
     * does not parse. Both errors are printed, not thrown.
     */
    private JSONObject loadJSONFromAsset(String fileName) {
        String json = null;
        try {
            InputStream is = shared.context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            JSONObject obj = null;
            try {
                obj = new JSONObject(json);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            return obj;
        } catch (java.io.IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private List<OnReadyListener> getOnReadyListeners() {
        return this.onReadyListeners;
    }

    /**
     * Listeners on an initialized instance are called immediately; otherwise they are kept in the
     * list that the constructor walks after initialization.
     */
    private void internalRegisterOnReadyListener(OnReadyListener onReadyListener) {
        if (this.initialized) {
            onReadyListener.onReady();
        } else {
            this.onReadyListeners.add(onReadyListener);
        }
    }

    /**
     * Precedence for accountId: the argument, then the value already on Configuration.shared, then
     * config.json. An assetsBase set on Configuration.shared (other than the default) also wins over
     * config.json.
     */
    private void initializeConfiguration(String accountId) {
        String configFileName = "config.json";
        String configJson;
        try {
            // A missing or unreadable asset raises IOException and takes the default-configuration
            // branch below.
            configJson = InputStreamUtilities.readAll(this.context.getAssets().open(configFileName));
            if (configJson != null) {
                Logger.debug(LogLevelDebug, "Configuration: will read parameters from " + configFileName + " file");
            }
        } catch (IOException e) {
            Logger.debug(LogLevelDebug, "Configuration: unable to open " + configFileName + " file; using default configuration");
            configJson = null;
            // With an argument, the earlier shared instance is replaced outright, so values set on
            // it beforehand are lost. Without one, the existing instance is kept as is.
            if (accountId != null) {
                Configuration.shared = new Configuration(accountId);
            } else if (Configuration.shared == null) {
                Configuration.shared = new Configuration();
            }
        }

        boolean hours24formatDefined = false;
        if (configJson != null) {
            try {
                String preservedAssetsBase = null;
                String preservedAccountId = null;
                if (Configuration.shared != null) {
                    // Configuration.shared always exists, so only an assetsBase changed from the default wins.
                    if (!new Configuration().getAssetsBase().equals(Configuration.shared.getAssetsBase())) {
                        preservedAssetsBase = Configuration.shared.getAssetsBase();
                    }
                    // May be null, in which case the accountId from config.json stands.
                    preservedAccountId = Configuration.shared.getAccountId();
                }
                if (accountId != null) {
                    preservedAccountId = accountId;
                }
                 // Parsed again as a raw map only to tell whether the key is present, because the
                 // typed result cannot tell an absent hours24format from false.
                 Map configMap = new Gson().fromJson(configJson, HashMap.class);
                if (configMap.containsKey("hours24format")) {
                    hours24formatDefined = true;
                }

                // Every other value set on the earlier shared instance is dropped here. Example:
                // shared accountId "x", argument null and config.json accountId "y" ends as "x".
                Configuration.shared = new Gson().fromJson(configJson, Configuration.class);
                if (preservedAssetsBase != null) {
                    Logger.info(LogLevelDebug, "Configuration: overriding " + configFileName + " parameter 'assetsBase' from " + Configuration.shared.getAssetsBase() + " to " + preservedAssetsBase);
                    Configuration.shared.setAssetsBase(preservedAssetsBase);
                }

                if (preservedAccountId != null) {
                    Logger.info(LogLevelDebug, "Configuration: overriding " + configFileName + " parameter 'accountId' from " + Configuration.shared.getAccountId() + " to " + preservedAccountId);
                    Configuration.shared.setAccountId(preservedAccountId);
                }
            } catch (Exception e) {
                Logger.debug(LogLevelDebug, String.format("Configuration: unable to parse %s for configuration; using defaults. Error: %s\nJSON: %s", configFileName, e.getLocalizedMessage(), configJson));
                if (accountId != null) {
                    Configuration.shared = new Configuration(accountId);
                } else {
                    Configuration.shared = new Configuration();
                }
            }

            // Runs after the catch as well, so defaults built on a parse failure get the device
            // setting unless the key had already been seen.
            if (!hours24formatDefined) {
                Configuration.shared.setHours24format(DateFormat.is24HourFormat(this.context));
            }
        }
        Logger.info(LogLevelDebug, "Configuration: accountId set to " + Configuration.shared.getAccountId());
    }
}
