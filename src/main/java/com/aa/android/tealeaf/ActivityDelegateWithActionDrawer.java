/*
 * Activity delegate for screens with a feature-actions bottom sheet, logging to one of two
 * TealeafHandlers: the screen's own page normally, and an action-drawer page while the sheet is
 * expanded. DelegateState owns both handlers and the current choice, and the sheet reports its
 * state to it through featureActionsListener. The Actions facade looks up the current handler on
 * every call, so logged events follow the switch. Both handlers are created, started, stopped and
 * destroyed together, but only the current one is resumed or paused.
 */
package com.aa.android.tealeaf;

import android.app.Activity;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.aa.android.aabase.util.lifecycle.Lifecycle;
import com.aa.android.tealeaf.actions.TealeafActions;
import com.aa.android.tealeaf.logger.ActivityLogger;
import com.aa.android.tealeaf.logger.CustomEventBuilder;
import com.aa.android.tealeaf.logger.TealeafActivityLogger;
import com.aa.android.widget.FeatureActionsView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

class ActivityDelegateWithActionDrawer extends ActivityDelegate {
    private final DelegateState mState;

    private ActivityDelegateWithActionDrawer(Activity activity, TealeafActivityLogger logger, DelegateState state) {
        // Uses the constructor that wraps Lifecycle.Disabled, so the lifecycle overrides below
        // drive the two handlers directly.
        super(activity, logger, new Actions(state));
        mState = state;
    }

    static TealeafActivityDelegate create(Activity activity, TealeafOptions options) {
        ActivityLogger activityLogger = ActivityLogger.create(activity, options);
        TealeafHandler defaultTealeaf = TealeafHandler.create(activityLogger, options);
        // The drawer handler gets its own options carrying only the action-drawer page name,
        // independent of the screen's options.
        TealeafHandler actionDrawerTealeaf = TealeafHandler.withActivity(activity, TealeafOptions.builder().setPageName(R.string.screen_actionDrawer).build());
        DelegateState delegateState = new DelegateState(defaultTealeaf, actionDrawerTealeaf);
        return new ActivityDelegateWithActionDrawer(activity, activityLogger, delegateState);
    }

    @NonNull @Override public FeatureActionsView.StateListener featureActionsListener() {
        return mState;
    }

    @CallSuper @Override public void onCreate() {
        super.onCreate();
        DelegateState state = mState;
        state.mDefaultHandler.onCreate();
        state.mActionsViewHandler.onCreate();
    }

    @CallSuper @Override public void onStart() {
        super.onStart();
        DelegateState state = mState;
        state.mDefaultHandler.onStart();
        state.mActionsViewHandler.onStart();
    }

    @CallSuper @Override public void onResume() {
        super.onResume();
        mState.onResume();
    }

    @CallSuper @Override public void onPause() {
        super.onPause();
        mState.onPause();
    }

    /**
     * Teardown runs in the reverse order of setup: the drawer handler first, then the default one.
     */
    @CallSuper @Override public void onStop() {
        super.onStop();
        DelegateState state = mState;
        state.mActionsViewHandler.onStop();
        state.mDefaultHandler.onStop();
    }

    @CallSuper @Override public void onDestroy() {
        super.onDestroy();
        DelegateState state = mState;
        state.mActionsViewHandler.onDestroy();
        state.mDefaultHandler.onDestroy();
        // Drops the sheet reference after destroy, so a later onResume falls back to the hidden
        // state.
        state.mFeatureActionsView = null;
    }

    private static final class Actions implements TealeafActions {
        private final DelegateState mState;

        private Actions(DelegateState state) {
            mState = state;
        }

        /**
         * Looked up on each call rather than cached, so every action goes to whichever page is
         * current when it is invoked.
         */
        private TealeafActions currentActions() {
            return mState.mCurrentHandler.actions();
        }

        @Override public void logScreenLayout() {
            currentActions().logScreenLayout();
        }

        @Override public void logScreenLayout(long threadTimeNanos) {
            currentActions().logScreenLayout(threadTimeNanos);
        }

        @Override public void takeScreenshot() {
            currentActions().takeScreenshot();
        }

        @Override public void logCustomEvent(String eventName) {
            currentActions().logCustomEvent(eventName);
        }

        @Override public CustomEventBuilder customEvent(String event) {
            return currentActions().customEvent(event);
        }
    }

    private static final class DelegateState implements FeatureActionsView.StateListener {
        private final TealeafHandler mDefaultHandler;
        private final TealeafHandler mActionsViewHandler;
        // actions view states: 0 = transitional (ignored), 1 = hidden, 2 = expanded
        private int mActionsViewState = 1;
        /**
         * Starts as the default handler, matching the initial hidden state 1.
         */
        private TealeafHandler mCurrentHandler;
        /**
         * Stays null until the sheet first reports a state, so onResume assumes the sheet is
         * hidden until then.
         */
        private FeatureActionsView mFeatureActionsView;

        private DelegateState(TealeafHandler defaultHandler, TealeafHandler actionsViewHandler) {
            mDefaultHandler = defaultHandler;
            mActionsViewHandler = actionsViewHandler;
            mCurrentHandler = defaultHandler;
        }

        /**
         * Re-reads the sheet's state, since a change may have been missed while paused. The switch
         * happens before mCurrentHandler.onResume; at that point the handler is not resumed, so
         * handleActionsViewStateChange only swaps the reference and the call after it resumes the
         * right handler. Example: the sheet was left expanded, the state goes from 1 to 2, the
         * drawer handler becomes current and is then resumed.
         */
        private void onResume() {
            FeatureActionsView featureActionsView = mFeatureActionsView;
            int actionsViewState;
            if (featureActionsView != null) {
                BottomSheetBehavior<FeatureActionsView> bottomSheetBehavior = BottomSheetBehavior.from(featureActionsView);
                if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    actionsViewState = 2;
                } else {
                    actionsViewState = 1;
                }
            } else {
                actionsViewState = 1;
            }
            handleActionsViewStateChange(actionsViewState);
            mCurrentHandler.onResume();
        }

        private void onPause() {
            mCurrentHandler.onPause();
        }

        @Override public void onFeatureActionsViewStateChanged(@NonNull FeatureActionsView sheet, int newState) {
            mFeatureActionsView = sheet;
            handleActionsViewStateChange(newState);
        }

        private void handleActionsViewStateChange(int newState) {
            int oldState = mActionsViewState;
            // Repeated states and the transitional 0 are ignored, so a sheet settling through
            // intermediate states causes a single switch.
            if (newState == oldState) {
                return;
            } else if (newState == 0) {
                return;
            }
            TealeafHandler currentHandler = mCurrentHandler;
            Lifecycle.State state = currentHandler.state();
            // Once the current handler is destroyed, no more switching happens and the stored
            // state stays as it was.
            if (state.isDestroyed()) {
                return;
            }
            boolean resumed = state.isResumed();
            // Pauses the old handler and resumes the new one only when resumed, so the two
            // handlers are never resumed at the same time; otherwise only the reference changes.
            if (resumed) {
                currentHandler.onPause();
            }
            TealeafHandler replacementHandler;
            // Only 2 selects the drawer page; 1 and any other nonzero value select the default
            // page.
            if (newState == 2) {
                replacementHandler = mActionsViewHandler;
            } else {
                replacementHandler = mDefaultHandler;
            }
            if (resumed) {
                replacementHandler.onResume();
            }
            mCurrentHandler = replacementHandler;
            mActionsViewState = newState;
        }
    }
}
