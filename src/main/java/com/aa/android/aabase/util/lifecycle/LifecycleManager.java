/*
 * Each of the six lifecycle methods hands its matching State to moveTo, the only place mState
 * changes. Any order of calls is accepted, for example Initialized straight to Resumed.
 */
package com.aa.android.aabase.util.lifecycle;

import androidx.annotation.NonNull;

/**
 * Keeps the state of the last lifecycle call and reports each change to
 * onLifecycleStateChanged. Calls after onDestroy are ignored.
 */
public abstract class LifecycleManager implements StatefulLifecycle {
    @NonNull
    private State mState = State.Initialized;

    @NonNull
    @Override
    public State state() {
        return mState;
    }

    @Override
    public void onCreate() {
        moveTo(State.Created);
    }

    @Override
    public void onStart() {
        moveTo(State.Started);
    }

    @Override
    public void onResume() {
        moveTo(State.Resumed);
    }

    @Override
    public void onPause() {
        moveTo(State.Paused);
    }

    @Override
    public void onStop() {
        moveTo(State.Stopped);
    }

    @Override
    public void onDestroy() {
        moveTo(State.Destroyed);
    }

    private void moveTo(@NonNull State state) {
        // A repeated call such as a second onResume does not notify again, and Destroyed is final,
        // so onCreate after onDestroy changes nothing.
        if (mState == state || mState.isDestroyed()) {
            return;
        }
        // Set before the callback, so state() called inside it already returns the new state.
        mState = state;
        onLifecycleStateChanged(state);
    }

    protected abstract void onLifecycleStateChanged(@NonNull State state);
}
