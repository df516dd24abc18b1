/*
 * Base class that forwards every action to the actions passed in, so a subclass can override just
 * the calls it wants to change.
 */
package com.aa.android.tealeaf.actions;

import com.aa.android.tealeaf.logger.CustomEventBuilder;

public class TealeafActionsWrapper implements TealeafActions {
    private final TealeafActions mActions;

    /**
     * Protected, so instances come from subclasses or code in this package.
     */
    protected TealeafActionsWrapper(TealeafActions actions) {
        mActions = actions;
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
        return mActions.customEvent(screenId);
    }
}
