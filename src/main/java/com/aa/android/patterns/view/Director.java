package com.aa.android.patterns.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Provides the general integration point for
 * the coordination of a Scene or Scene sub classes.
 *
 * It announces lifecycle events so that
 * implementations don't need to worry about the variety of
 * Android specific components.
 *
 * @implNote Implementing Apps must manually invoke the following methods from the hosting Activity
 *
 * <ul>
 *     <li>{@link #setScene(LifecycleActivity, Bundle)}</li>
 *     <li>{@link #onConfigurationChanged(Configuration)}</li>
 *     <li>{@link #onSaveState(Bundle)}</li>
 * </ul>
 */
public abstract class Director implements LifecycleObserver {

    /**
     * Null until setScene runs and again after ON_DESTROY.
     */
    private Scene mScene;

    /**
     * BehaviorSubject replays the latest action to each new subscriber.
     */
    private BehaviorSubject<Intent> mActions = BehaviorSubject.create();

    public final void onAction(@NonNull Intent action) {
        mActions.onNext(action);
    }

    /**
     * Notifies that {@link android.content.res.Configuration} Has Changed.
     */
    @CallSuper
    @MainThread
    public void onConfigurationChanged(Configuration config) {
        mScene.onConfigurationChanged(config);
    }

    /**
     * Creates the {@link Scene} if there is none yet and restores
     * its state from the saved bundle.
     *
     * @param activity - The activity to observe
     * @param bundle   - The saved bundle
     */
    @MainThread
    public final void setScene(LifecycleActivity activity, Bundle bundle) {

        // An existing scene is reused and only has its state restored. newScene runs only when
        // none is held.
        Scene scene = this.mScene;
        if (scene == null) {
            scene = newScene(activity);
        }
        // Restores state before the scene is published to mScene.
        onRestoreState(scene, bundle);
        this.mScene = scene;
    }

    public final void onSaveState(Bundle bundle) {

        final Scene scene = this.mScene;
        if (scene != null) {
            // Keyed by this class's canonical name, the same key onRestoreState reads.
            bundle.putParcelable(
                    getClass().getCanonicalName(),
                    scene.onSaveState());
        }
    }

    protected final Scene scene() {
        return mScene;
    }

    protected final Observable<Intent> actions() { return mActions; }

    /**
     * Creates the {@link Scene} of this instance.
     *
     * @param activity - The hosting activity
     * @return Returns A subclass of the Contract
     */
    protected abstract Scene newScene(LifecycleActivity activity);

    /**
     * @param owner - Hosting owner
     * @param event - that happened
     */
    protected abstract void onHandleLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event);

    /**
     * Receives every lifecycle event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    final void onLifecycleEvent(LifecycleOwner activity, Lifecycle.Event event) {
        // The subclass hook sees each event before the scene does.
        onHandleLifecycleEvent(activity, event);

        final Scene scene = this.mScene;
        scene.onLifecycleEvent(activity, event);

        switch (event) {
            case ON_DESTROY:
                // Completes actions, so subscribers are told no further intents will come.
                mActions.onComplete();
                // A new subject carries actions for the next host.
                mActions = BehaviorSubject.create();
                // Releases the scene so the next setScene creates a fresh one.
                this.mScene = null;
            case ON_ANY:
            case ON_CREATE:
            case ON_START:
            case ON_RESUME:
            case ON_PAUSE:
            case ON_STOP:
            default:
        }
    }

    /**
     * Restores this state
     *
     * @param scene   - the scene to restore
     * @param savedInstance - The saved instance
     */
    private void onRestoreState(Scene scene, Bundle savedInstance) {
        // A null bundle means there is nothing to restore, so the scene gets no restore call.
        if (savedInstance != null) {
            // Yields null when nothing was saved under this key. The scene then receives null.
            final Parcelable parcelable = savedInstance.getParcelable(getClass().getCanonicalName());
            scene.onRestoreState(parcelable);
        }
    }
}
