package com.tl.uic;

import com.ibm.eo.model.EOLifecycleObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The recording library as a module of the EO core, holding its configuration.
 */
public final class TealeafEOLifecycleObject implements EOLifecycleObject {
    private static final TealeafEOLifecycleObject INSTANCE = new TealeafEOLifecycleObject();

    private final Map<String, Object> config = new HashMap<>();

    private TealeafEOLifecycleObject() {
        // Hold each screen's messages until its layout is captured, and flush a screen one second
        // after it goes away.
        config.put("LogViewLayoutOnScreenTransition", true);
        config.put("ScreenViewUnloadDelay", 1000);
        config.put("SingleScreenHybridApp", false);
        config.put("RemoveIp", false);
        config.put("IpPlaceholder", "N/A");
        config.put("FilterMessageTypes", false);
        config.put("AddMessageTypeHeader", false);
        config.put("MessageTypes", "");
    }

    public static TealeafEOLifecycleObject getInstance() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return "Tealeaf";
    }

    @Override
    public synchronized Object getConfigItem(String key) {
        return config.get(key);
    }
}
