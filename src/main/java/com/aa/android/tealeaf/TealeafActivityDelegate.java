/*
 * Declares the session-recording hooks that an activity calls from its lifecycle callbacks, plus a
 * no-op Disabled instance. Disabled returns the Disabled actions, the Disabled feature-actions
 * listener and the Disabled fragment delegate. Code holding it can therefore call every hook
 * without null checks when recording is off.
 */
package com.aa.android.tealeaf;

import androidx.annotation.NonNull;

import com.aa.android.tealeaf.actions.TealeafActions;
import com.aa.android.widget.FeatureActionsView;

/**
 * Session recording of an activity: it follows the activity's lifecycle, hears the feature
 * actions sheet and makes the delegates of the activity's fragments. Disabled does nothing.
 */
public interface TealeafActivityDelegate extends TealeafDelegate, TealeafFragmentListener {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    @NonNull
    FeatureActionsView.StateListener featureActionsListener();

    /**
     * Every callback here is empty. A fragment that asks this instance for a delegate gets
     * TealeafDelegate.Disabled, whatever options it passes.
     */
    TealeafActivityDelegate Disabled = new TealeafActivityDelegate() {
        @NonNull
        @Override
        public TealeafActions actions() {
            return TealeafActions.Disabled;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }

        @NonNull
        @Override
        public FeatureActionsView.StateListener featureActionsListener() {
            return FeatureActionsView.StateListener.Disabled;
        }

        @NonNull
        @Override
        public TealeafDelegate newTealeafFragmentDelegate(TealeafOptions options) {
            return TealeafDelegate.Disabled;
        }
    };
}
