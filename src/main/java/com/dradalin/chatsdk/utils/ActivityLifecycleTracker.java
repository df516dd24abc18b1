/*
 * Counts the SDK's own activities from the application's lifecycle callbacks: how many exist, how
 * many of those are chat screens, and how many are started. It turns the started count into a
 * VISIBLE or NOT_VISIBLE flow. Activities that are not BaseASAPPActivity are ignored. Every
 * counter is read and written in synchronized methods, so callbacks and getters share one lock,
 * and no counter drops below zero.
 */
package com.dradalin.chatsdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dradalin.chatsdk.activities.ASAPPChatActivity;
import com.dradalin.chatsdk.activities.BaseASAPPActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Follows the SDK's own activities: how many exist, and whether one is started (visible). The
 * visibility flow replays the current state to each new collector.
 */
@Singleton
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public enum VisibilityState {
        VISIBLE,
        NOT_VISIBLE
    }

    /**
     * A StateFlow holds only the latest value and skips one equal to it, so collectors see each
     * switch between visible and not visible once.
     */
    private final MutableStateFlow<VisibilityState> sharedFlow =
            StateFlowKt.MutableStateFlow(VisibilityState.NOT_VISIBLE);

    private int existingAsappActivities = 0;
    private int existingChatActivities = 0;
    private int startedAsappActivities = 0;

    @Inject
    public ActivityLifecycleTracker(Application application) {
    }

    public MutableStateFlow<VisibilityState> getSharedFlow() {
        return sharedFlow;
    }

    /**
     * True while at least one SDK activity is started.
     */
    public synchronized boolean isVisible() {
        return startedAsappActivities > 0;
    }

    public synchronized boolean getDoesASAPPActivityExist() {
        return existingAsappActivities > 0;
    }

    /**
     * True when more than one chat screen exists, e.g. one opened from a notification on top of
     * another.
     */
    public synchronized boolean getHasManyChatActivities() {
        return existingChatActivities > 1;
    }

    @Override
    public synchronized void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (!(activity instanceof BaseASAPPActivity)) return;
        existingAsappActivities++;
        if (activity instanceof ASAPPChatActivity) existingChatActivities++;
    }

    @Override
    public synchronized void onActivityStarted(@NonNull Activity activity) {
        if (!(activity instanceof BaseASAPPActivity)) return;
        startedAsappActivities++;
        // Only the step from zero to one emits. When one SDK activity opens over another and the
        // new one starts before the old one stops, the count goes 1, 2, 1, so the flow stays
        // VISIBLE without flickering.
        if (startedAsappActivities == 1) sharedFlow.setValue(VisibilityState.VISIBLE);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public synchronized void onActivityStopped(@NonNull Activity activity) {
        // A stop without a counted start returns early rather than taking the count below zero,
        // which would keep later starts from reaching one.
        if (!(activity instanceof BaseASAPPActivity) || startedAsappActivities == 0) return;
        startedAsappActivities--;
        if (startedAsappActivities == 0) sharedFlow.setValue(VisibilityState.NOT_VISIBLE);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(@NonNull Activity activity) {
        if (!(activity instanceof BaseASAPPActivity)) return;
        if (existingAsappActivities > 0) existingAsappActivities--;
        if (activity instanceof ASAPPChatActivity && existingChatActivities > 0) existingChatActivities--;
    }
}
