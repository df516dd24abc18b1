package com.aa.android.util;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;
import com.aa.android.listener.AAEventHandler;

import java.util.List;

/**
 * Singleton access to create and control all notification events in an abstract way.
 */
public class EventsUtils {
    private static final String TAG = "EventsUtils";
    /**
     * Added to the receiver filters. Broadcast intents from here carry no category, and Android's
     * category test passes an intent with no categories, so delivery depends on the action alone.
     */
    private static final String EVENT_CATEGORY = "com.aa.android.EVENT_CATEGORY";
    private static final String ACTIVITY_CATEGORY = "com.aa.android.ACTIVITY_CATEGORY";
    public static final String INTENT_FLAGS = "com.aa.android.intent_flags";

    private static final EventsUtils INSTANCE = new EventsUtils();

    protected EventsUtils() {

    }

    public static synchronized EventsUtils get() {
        return INSTANCE;
    }

    /**
     * Create the activity event IntentFilter.
     *
     * @param actions
     * A List of String actions that represent activity events that the filter should cover.
     */
    private IntentFilter getActivityIntentFilter(List<String> actions) {
        IntentFilter filter = new IntentFilter();
        filter.addCategory(ACTIVITY_CATEGORY);
        for(int i = 0; i < actions.size(); i++) {
            String next = actions.get(i);
            // Null or empty actions are skipped. A null list throws.
            if(!Objects.isNullOrEmpty(next)) {
                filter.addAction(next);
            }
        }
        return filter;
    }

    /**
     * Create a global event IntentFilter.
     *
     * @param actions
     * A List of String actions that represent global events that the filter should cover.
     */
    private IntentFilter getEventIntentFilter(List<String> actions) {
        IntentFilter filter = new IntentFilter();
        filter.addCategory(EVENT_CATEGORY);
        for(int i = 0; i < actions.size(); i++) {
            String next = actions.get(i);
            if(!Objects.isNullOrEmpty(next)) {
                filter.addAction(next);
            }
        }
        return filter;
    }

    /**
     * Register the events manager receivers to get called when the given actions are triggered.
     * @param activityActions
     * A list of all activity actions the activity event system should execute with.
     * @param eventActions
     * A list of all global event actions the global event system should execute with.
     */
    public void startReceivers(List<String> activityActions, List<String> eventActions) {

        LocalBroadcastManager.getInstance(AALibUtils.get().getContext()).registerReceiver(ActivityEventManager.get(), getActivityIntentFilter(activityActions));
        // An action listed in both lists is delivered to both managers.
        LocalBroadcastManager.getInstance(AALibUtils.get().getContext()).registerReceiver(GeneralEventManager.get(), getEventIntentFilter(eventActions));
    }

    public void unregisterAllActions() {
        ActivityEventManager.get().unregisterAllActions();
        GeneralEventManager.get().unregisterAllActions();
    }
    /**
     * Tell the event manager receivers to stop receiving events.
     */
    public void stopReceivers() {
        LocalBroadcastManager.getInstance(AALibUtils.get().getContext()).unregisterReceiver(ActivityEventManager.get());
        LocalBroadcastManager.getInstance(AALibUtils.get().getContext()).unregisterReceiver(GeneralEventManager.get());
    }

    /**
     * Register the AAEventHandler for the particular action. Empty actions or null handlers
     * are ignored.
     */
    public void registerActivityHandler(String action, AAEventHandler handler) {
        ActivityEventManager.get().registerActionHandler(action, handler);
    }

    /**
     * Unregister the AAEventHandler for the particular action. Empty actions or null handlers
     * are ignored.
     */
    public void unregisterActivityHandler(String action, AAEventHandler handler) {
        ActivityEventManager.get().unregisterActionHandler(action, handler);
    }

    public void registerEventHandler(String action, AAEventHandler handler) {
        GeneralEventManager.get().registerActionHandler(action, handler);
    }

    public void unregisterEventHandler(String action, AAEventHandler handler) {
        GeneralEventManager.get().unregisterActionHandler(action, handler);
    }

    /**
     * Send out an event that executes asyncronously.
     * @param action
     * The action name to associate the event with.
     * @param extraBundle
     * The bundle of parameters received by the event
     */
    public void startActivity(String action, Bundle extraBundle) {
        // Only broadcasts locally. No activity or service is started, and the handlers registered
        // for the action decide what happens.
        sendBroadcast(action, extraBundle);
    }

    public void startService(String action, Bundle extraBundle) {
        sendBroadcast(action, extraBundle);
    }

    /**
     * Send a synchronous event. This is for use to wait on getting results back.
     * @param action
     * The action name to associate the event with.
     * @param extraBundle
     * The bundle of parameters received by the event
     */
    public void sendSyncEvent(String action, Bundle extraBundle) {
        Intent intent = new Intent();
        if(extraBundle != null) intent.putExtras(extraBundle);
        sendSyncEvent(action, intent);
    }

    /**
     * Send a synchronous event. This is for use to wait on getting results back.
     * @param action
     * The action name to associate the event with.
     * @param intent
     * The Intent containing the parameters received by the event
     */
    public void sendSyncEvent(String action, Intent intent) {
        // Overwrites any action already on the intent. Calls GeneralEventManager directly on the
        // caller's thread, bypassing LocalBroadcastManager, so ActivityEventManager never sees the
        // event and startReceivers is not required.
        intent.setAction(action);
        GeneralEventManager.get().onReceive(AALibUtils.get().getContext(), intent);
    }

    public void sendAsyncEvent(String action, Bundle extraBundle) {
        sendBroadcast(action, extraBundle);
    }

    private void sendBroadcast(String action, Bundle extraBundle) {
        Intent intent = new Intent(action);
        if (extraBundle != null) {
            // Flags are copied onto the Intent. The INTENT_FLAGS key also stays in the extras.
            if (extraBundle.containsKey(INTENT_FLAGS)) {
                intent.setFlags(extraBundle.getInt(INTENT_FLAGS, 0));
            }
            intent.putExtras(extraBundle);
        }
        // LocalBroadcastManager delivers later on the main thread, so this returns before any
        // handler runs.
        LocalBroadcastManager.getInstance(AALibUtils.get().getContext()).sendBroadcast(intent);
    }
}
