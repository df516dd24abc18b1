/*
 * Switches a set of actions on and off: while stopped every call goes to the no-op Disabled
 * actions, and after start each call goes to the wrapped actions until stop.
 */
package com.aa.android.tealeaf.actions;

import com.aa.android.aabase.util.lifecycle.BasicLifecycle;
import com.aa.android.tealeaf.logger.CustomEventBuilder;

public final class ActionsCycle implements TealeafActions, BasicLifecycle {
    /**
     * Starts stopped, so calls made before start are ignored.
     */
    private TealeafActions mActions = Disabled;
    private final TealeafActions mActionsEnabled;

    private ActionsCycle(TealeafActions actions) {
        mActionsEnabled = actions;
    }

    public static ActionsCycle create(TealeafActions actions) {
        return new ActionsCycle(actions);
    }

    private void setEnabled(boolean enabled) {
        mActions = enabled ? mActionsEnabled : Disabled;
    }

    @Override
    public void start() {
        setEnabled(true);
    }

    @Override
    public void stop() {
        setEnabled(false);
    }

    @Override
    public boolean isRunning() {
        // Identity check: true only while the wrapped actions are selected.
        return mActions == mActionsEnabled;
    }

    @Override
    public void logScreenLayout() {
        mActions.logScreenLayout();
    }

    @Override
    public void logScreenLayout(long delay) {
        mActions.logScreenLayout(delay);
    }

    @Override
    public void takeScreenshot() {
        mActions.takeScreenshot();
    }

    @Override
    public void logCustomEvent(String screenId) {
        mActions.logCustomEvent(screenId);
    }

    @Override
    public CustomEventBuilder customEvent(String screenId) {
        // While stopped this returns the Disabled actions' builder.
        return mActions.customEvent(screenId);
    }
}
