/*
 * Dispatches broadcast or directly passed intents to handlers registered per action string. Each
 * handler is held only through a WeakReference, so registration never keeps it alive.
 * registerActionHandler and unregisterActionHandler edit a map from action to handler list.
 * onReceive and handleIntent look up the intent's action, call each live handler in registration
 * order, and drop references whose handlers were collected.
 */
package com.aa.android.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.listener.AAEventHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class to handle most of the common items for our implementation of a custom notification
 * event system.
 */
public class BaseEventManager extends BroadcastReceiver implements AAEventHandler {
    private static final String TAG = "BaseEventManager";

    /**
     * A handler registered twice for one action holds two entries and is called twice per event.
     * Cleared references stay until a dispatch for that action removes them.
     */
    protected Map<String, List<WeakReference<AAEventHandler>>> mHandlers = new HashMap<>();


    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected BaseEventManager() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleIntent(context, intent);
    }

    /**
     * Register the given listener to be called if an event is broadcasted that contains this
     * action.
     */
    @Override
    public void registerActionHandler(String action, AAEventHandler handler) {
        // A null or empty action, or a null handler, is dropped with only a debug log.
        if(Objects.isNullOrEmpty(action) || handler == null) {
            DebugLog.d(TAG, "Given an empty action or handler in registerActionHandler().");
            return;
        }

        List<WeakReference<AAEventHandler>> handlerList = mHandlers.get(action);
        if(handlerList == null) {
            handlerList = new ArrayList<>();
            handlerList.add(new WeakReference<>(handler));
            mHandlers.put(action, handlerList);

        } else {
            handlerList.add(new WeakReference<>(handler));
        }
    }

    /**
     * Unregister the handler from getting notifications for the given action.
     */
    @Override
    public void unregisterActionHandler(String action, AAEventHandler handler) {
        if(Objects.isNullOrEmpty(action) || handler == null) {
            return;
        }

        List<WeakReference<AAEventHandler>> handlerList = mHandlers.get(action);
        if (handlerList != null) {
            // Removes every entry whose handler is this same instance, compared by identity.
            // Stepping the index back after a removal keeps the following entry from being
            // skipped.
            for(int i = 0; i < handlerList.size(); i++) {
                WeakReference<AAEventHandler> next = handlerList.get(i);
                if(next != null && next.get() == handler) {
                    handlerList.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    public boolean handleIntent(Context context, Intent intent) {
        if (intent == null) {
            DebugLog.d(TAG, "Received a null intent to handle.");
            return false;
        }

        Objects.isNullOrEmpty(intent.getAction());
        List<WeakReference<AAEventHandler>> handlerList = mHandlers.get(intent.getAction());

        // Returns true when no handlers are registered for the action or all of them returned
        // true. Every live handler is invoked, even after an earlier one returns false.
        boolean wasHandled = true;
        if(handlerList != null) {
            WeakReference<AAEventHandler> weakHandler;
            AAEventHandler handler;

            // Stepping back after removing a cleared reference keeps the loop on the entry that
            // shifted into its place.
            for(int i = 0; i < handlerList.size(); i++) {
                weakHandler = handlerList.get(i);
                if(weakHandler != null) {
                    handler = weakHandler.get();
                    if(handler == null) {
                        DebugLog.d(TAG, "Handler for Intent action: " + intent.getAction() + " is now null.");
                        handlerList.remove(i);
                        i--;
                    } else {
                        // Example: handlers returning true, false and true give false, and all
                        // three still run.
                        if(handler.handleIntent(context, intent) && wasHandled) {
                            wasHandled = true;
                        } else {
                            wasHandled = false;
                        }
                    }
                }
            }

        }
        return wasHandled;
    }

    /**
     * Empties every list before dropping the map, so a list reference held elsewhere also ends up
     * empty.
     */
    public void unregisterAllActions() {
        for(String next : mHandlers.keySet()) {
            mHandlers.get(next).clear();
        }

        mHandlers.clear();
    }
}
