package com.aa.android.util;

import android.os.Bundle;

import androidx.core.util.Pair;

/**
 * Holds the app's config bridge (set once at start, see CoreInitUtils) for the app-config code, and
 * the terminal-maps event that waits on the location permission: the activity action and its
 * extras, stored before the permission is asked and read when it is granted.
 */
public final class ConfigUtils {

    private static final ConfigUtils INSTANCE = new ConfigUtils();

    private static String sTerminalMapsEvent;
    private static Bundle sTerminalMapsEventExtras;

    private ConfigBridgeInterface configBridge;

    private ConfigUtils() {
    }

    public static ConfigUtils get() {
        return INSTANCE;
    }

    public ConfigBridgeInterface getConfigBridge() {
        return configBridge;
    }

    public void setConfigBridge(ConfigBridgeInterface configBridge) {
        this.configBridge = configBridge;
    }

    public static synchronized void setTerminalMapsEventInfo(String event, Bundle extras) {
        sTerminalMapsEvent = event;
        sTerminalMapsEventExtras = extras;
    }

    /** The stored event (first, null when none) and its extras (second). */
    public static synchronized Pair<String, Bundle> getTerminalMapsEventInfo() {
        return new Pair<>(sTerminalMapsEvent, sTerminalMapsEventExtras);
    }
}
