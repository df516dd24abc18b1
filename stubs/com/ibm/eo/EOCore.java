package com.ibm.eo;

import android.content.Context;

import com.ibm.eo.model.EOLifecycleObject;
import com.ibm.eo.model.OrientationData;
import com.ibm.eo.service.EnvironmentalDataService;
import com.ibm.eo.util.LogInternal;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Stand-in for the core of the IBM/Acoustic "EO" analytics library, which is not available. It
 * answers configuration items from each module, gives device information once initialized, and
 * keeps posted messages in a bounded in-memory queue until a module takes them; nothing is sent
 * to a server.
 */
public final class EOCore {
    private static final int MAX_QUEUED_MESSAGES = 500;

    private static volatile EnvironmentalDataService environmentalDataService;
    private static final Deque<String> queue = new ArrayDeque<>();

    private EOCore() {
    }

    public static synchronized void init(Context context) {
        if (environmentalDataService == null) {
            environmentalDataService = new EnvironmentalDataService(context);
        }
    }

    /**
     * Null until {@link #init(Context)} has run.
     */
    public static EnvironmentalDataService getEnvironmentalDataService() {
        return environmentalDataService;
    }

    public static Boolean getConfigItemBoolean(String key, EOLifecycleObject module) {
        Object value = module.getConfigItem(key);
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
    }

    /**
     * 0 when the item is missing or not a number.
     */
    public static int getConfigItemInt(String key, EOLifecycleObject module) {
        Object value = module.getConfigItem(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getConfigItemString(String key, EOLifecycleObject module) {
        Object value = module.getConfigItem(key);
        return value == null ? null : String.valueOf(value);
    }

    /**
     * Queues the message's text for the module's session; the oldest are dropped when the queue
     * is full. Returns false for a null message.
     */
    public static synchronized Boolean postMessage(EOLifecycleObject module, Object message, String sessionId,
                                                   OrientationData orientationData) {
        if (message == null) {
            return false;
        }
        if (queue.size() >= MAX_QUEUED_MESSAGES) {
            queue.removeFirst();
        }
        queue.addLast(String.valueOf(message));
        LogInternal.log(module.getName() + " queued a message for session " + sessionId);
        return true;
    }

    /**
     * Removes and returns every queued message.
     */
    public static synchronized List<String> takeMessages() {
        List<String> messages = new ArrayList<>(queue);
        queue.clear();
        return messages;
    }
}
