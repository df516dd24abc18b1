/*
 * Forwards an activity's lifecycle events to a Tealeaf activity delegate and exposes app actions
 * built from that delegate. Until ON_CREATE, both the delegate and the actions are the Disabled
 * placeholders. onCreate swaps in a real delegate built from any options stored earlier, so
 * setTealeafOptions only has an effect if it is called before the activity is created. State
 * changes from the feature-actions view are passed to the same delegate.
 */
package com.aa.android.util.injector

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.aa.android.tealeaf.AATealeaf
import com.aa.android.tealeaf.TealeafActivityDelegate
import com.aa.android.tealeaf.TealeafCallback
import com.aa.android.tealeaf.TealeafDelegate
import com.aa.android.tealeaf.TealeafOptions
import com.aa.android.util.TealeafAppActions
import com.aa.android.widget.FeatureActionsView

class TealeafActivityInjector : LifecycleObserver, TealeafCallback, FeatureActionsView.StateListener {
    /**
     * Stays null until setTealeafOptions is called, and only onCreate reads it.
     */
    private var mTealeafOptions: TealeafOptions? = null
    private var mTealeaf = TealeafActivityDelegate.Disabled
    private var mTealeafActions = TealeafAppActions.Disabled

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(source: LifecycleOwner) {
        // The cast throws if the observed owner is not an Activity.
        mTealeaf = AATealeaf.instance().withActivity(source as Activity, mTealeafOptions)
        // The actions come from the new delegate, so tealeaf() returns Disabled until this line
        // runs.
        mTealeafActions = TealeafAppActions.from(mTealeaf as TealeafDelegate)
        mTealeaf.onCreate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(source: LifecycleOwner) {
        mTealeaf.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(source: LifecycleOwner) {
        mTealeaf.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(source: LifecycleOwner) {
        mTealeaf.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(source: LifecycleOwner) {
        mTealeaf.onStop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(source: LifecycleOwner) {
        mTealeaf.onDestroy()
    }

    override fun onFeatureActionsViewStateChanged(featureActionsView: FeatureActionsView, newState: Int) {
        mTealeaf.featureActionsListener().onFeatureActionsViewStateChanged(featureActionsView, newState)
    }

    fun setTealeafOptions(options: TealeafOptions) {
        // Stores a rebuilt copy that has this injector set as its callback.
        mTealeafOptions = options.copy().setCallback(this).build()
    }

    fun tealeaf(): TealeafAppActions {
        return mTealeafActions
    }

    fun newTealeafFragmentDelegate(options: TealeafOptions): TealeafDelegate {
        // Before ON_CREATE, this goes to the Disabled placeholder delegate.
        return mTealeaf.newTealeafFragmentDelegate(options);
    }

    override fun onTealeafLogLayout() {
        // nothing to do
    }
}
