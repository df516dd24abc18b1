/*
 * Holds one eagerly built instance that get() returns; the private constructor blocks any other
 * instance, so all callers share one manager.
 */
package com.aa.android.util;

/**
 * A class for passing events around
 */
public class GeneralEventManager extends BaseEventManager {
    private static final String TAG = GeneralEventManager.class.getSimpleName();
    private static final GeneralEventManager INSTANCE = new GeneralEventManager();

    public static synchronized GeneralEventManager get() {
        return INSTANCE;
    }

    private GeneralEventManager() {

    }
}
