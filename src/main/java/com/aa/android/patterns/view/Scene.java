package com.aa.android.patterns.view;

import android.content.res.Configuration;
import android.os.Parcelable;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.patterns.reactivex.ObserverParent;

/**
 * The base class of a scene managed by a {@link Director}.
 *
 * Sub classes implement
 * {@link #onConfigurationChanged(Configuration)},
 * {@link #onRestoreState(Parcelable)},
 * {@link #onSaveState()}.
 *
 * @implNote the full lifecycle of {@link Scene} is managed
 * by the {@link Director} - {@link Scene#onLifecycleEvent(LifecycleOwner, Lifecycle.Event)} method
 * dispatches to the following callbacks and disposes this scene on destroy.
 *
 * <ul>
 *     <li>{@link #onCreate()}</li>
 *     <li>{@link #onStart()}</li>
 *     <li>{@link #onResume()}</li>
 *     <li>{@link #onPause()}</li>
 *     <li>{@link #onStop()}</li>
 *     <li>{@link #onDestroy()}</li>
 * </ul>
 *
 * @see Parcelable
 */
public abstract class Scene extends ObserverParent implements LifecycleObserver {

    private static final String TAG = Scene.class.getSimpleName();


    /**
     * Maps every lifecycle event to the matching callback below.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    final void onLifecycleEvent(LifecycleOwner activity, Lifecycle.Event event) {
        DebugLog.d(TAG, "onLifecycleEvent: %s", event);
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                onDestroy();
                // onDestroy runs before dispose(), so subclass cleanup happens first.
                dispose();
                break;
            case ON_ANY:
            default:
        }
    }

    /**
     * Forwarded by the Director from its host.
     */
    public abstract void onConfigurationChanged(Configuration config);

    /**
     * p is null when the saved bundle holds no entry for the Director.
     */
    public abstract void onRestoreState(Parcelable p);

    /**
     * The result is stored in the bundle under the Director's class name.
     */
    public abstract Parcelable onSaveState();

    /**
     * Called when this Scene is Created.
     **/
    protected void onCreate() {
    }

    /**
     * Called when this scene was started
     */
    protected void onStart() {
    }

    /**
     * Called when this screen was resumed
     */
    protected void onResume() {
    }

    /**
     * Called when this screen was paused
     */
    protected void onPause() {
    }

    /**
     * Called when this screen is stopped
     */
    protected void onStop() {
    }

    /**
     * Called when this screen is Destroyed
     */
    protected void onDestroy() {

    }

}
