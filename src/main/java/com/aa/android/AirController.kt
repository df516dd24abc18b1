/*
 * Singleton that tracks the last UI state of a screen flow and carries it across activity
 * recreation. Its init block observes the process lifecycle, open registers it for activity and
 * component callbacks, and process ON_DESTROY removes all three registrations. When an activity
 * saves its state, the current state's screen name and bundle go into outState. On the next
 * pre-create, that name is mapped back to a new state object owned by a UiController.
 * actionToState is the transition table, and most other callbacks only log.
 */
package com.aa.android

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.aa.android.androidutils.getTAG
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.statemachine.StateBagSelection
import com.aa.android.statemachine.StateBase
import com.aa.android.statemachine.StateHome
import com.aa.android.statemachine.StateIU2FlightsSelection
import com.aa.android.statemachine.StateIUTeaser
import com.aa.android.statemachine.StateReviewAndPay
import com.aa.android.statemachine.StateReviewAndPay2
import com.aa.android.aabase.util.DebugLog

object AirController :
    LifecycleObserver,
    Application.ActivityLifecycleCallbacks,
    ComponentCallbacks,
    ComponentCallbacks2,
    StateOwner {

    /**
     * Set by restore and by actionToState, and read by save. While null, nothing is saved.
     */
    var lastUiState: StateBase? = null
    val defaultUiState = StateHome()
    val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
    var application: Application? = null
    /**
     * Key for the nested bundle that holds the state's own AABundle contents.
     */
    private const val UI_STATE_BUNDLE = "${AABundle.extraKeyPrefix}.sm_state_bundle"

    /**
     * The object's init runs on first access, so the process lifecycle observer is added then.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Only these four screens can be rebuilt. Restoring any other saved screen throws.
     */
    private fun Screen2State(screen: Screen): StateBase {
        return when (screen) {
            Screen.BAGS_SELECTION -> StateBagSelection()
            Screen.IU2_FLIGHTS_SELECTION -> StateIU2FlightsSelection()
            Screen.REVIEW_AND_PAY -> StateReviewAndPay()
            Screen.REVIEW_AND_PAY2 -> StateReviewAndPay2()
            else -> throw IllegalStateException("$screen is not mapped to a state")
        }
    }

    private fun restoreStateIfAvailable(activity: Activity, savedInstanceState: Bundle?) {
        // A fresh start with a null bundle does nothing here.
        savedInstanceState?.let {
            AABundle(it).UI_STATE?.let {
                // Expects the string that saveStateIfAvailable wrote from screen.toString().
                val dehydratedState = Screen.valueOf(it)
                val state = Screen2State(dehydratedState)
                lastUiState = state
                // The restored state is owned by a UiController built on the activity being
                // created.
                state.stateOwner = UiController(activity)
                state.aaBundle = savedInstanceState.getBundle(UI_STATE_BUNDLE)?.let { AABundle(it) }
            }
            // Logged even when the bundle holds no UI state, in which case lastUiState keeps its
            // earlier value.
            DebugLog.d(savedInstanceState.getTAG(), "restoreStateIfAvailable() -> restored, $lastUiState")
        }
    }

    private fun saveStateIfAvailable(outState: Bundle) {
        lastUiState?.let {
            // The screen name and the state's bundle are saved. Restoring builds a new state object
            // from them, not the old instance.
            val dehydrated: String = it.screen.toString()
            AABundle(outState).UI_STATE = dehydrated
            // With no state bundle, only the screen name is saved, and restore then sets aaBundle
            // to null.
            it.aaBundle?.let {
                outState.putBundle(UI_STATE_BUNDLE, it.bundle)
            }
        }
    }

    /**
     * Only two transitions exist: StateIUTeaser with IU2_TEASER_CONTINUE gives
     * StateIU2FlightsSelection, and StateBagSelection with REVIEW_AND_PAY gives
     * StateReviewAndPay2. Any other pair throws, leaving lastUiState unchanged.
     */
    override fun actionToState(currentState: StateBase, action: UserActionType, aaBundle: AABundle?): StateBase {
        val newState: StateBase = if (currentState is StateIUTeaser) {
            when (action) {
                UserActionType.IU2_TEASER_CONTINUE -> StateIU2FlightsSelection()
                else -> throw IllegalStateException("$currentState does not currently support the action, $action")
            }
        } else if (currentState is StateBagSelection) {
            when (action) {
                UserActionType.REVIEW_AND_PAY -> StateReviewAndPay2()
                else -> throw IllegalStateException("$currentState does not currently support the action, $action")
            }
        } else {
            throw IllegalStateException("$currentState not setup.")
        }
        DebugLog.d(this.getTAG(), "$currentState + $action = $newState")
        // Recorded so the next onActivitySaveInstanceState writes this state out.
        lastUiState = newState
        return newState
    }

    /**
     * Runs before the activity's own onCreate, so a restored state is already set when the
     * activity starts building.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        DebugLog.d(this.getTAG(), "onActivityPreCreated $activity")
        restoreStateIfAvailable(activity, savedInstanceState)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        DebugLog.d(this.getTAG(), "onActivitySaveInstanceState $activity")
        saveStateIfAvailable(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        DebugLog.d(this.getTAG(), "onConfigurationChanged $lifecycleOwner")
    }

    override fun onLowMemory() {
        DebugLog.d(this.getTAG(), "onLowMemory $lifecycleOwner")
    }

    /**
     * Activity and component callbacks arrive only after this registers them on the application.
     */
    fun open(application: Application) {
        DebugLog.d(this.getTAG(), "open()")
        this.application = application
        this.application?.registerActivityLifecycleCallbacks(this)
        this.application?.registerComponentCallbacks(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun processOnCreate() {
        DebugLog.d(this.getTAG(), "processOnCreate $lifecycleOwner")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun processOnDestroy() {
        DebugLog.d(this.getTAG(), "processOnDestroy $lifecycleOwner")
        lifecycleOwner.lifecycle.removeObserver(this)
        this.application?.unregisterActivityLifecycleCallbacks(this)
        this.application?.unregisterComponentCallbacks(this)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun processOnPause() {
        DebugLog.d(this.getTAG(), "processOnPause $lifecycleOwner")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun processOnResume() {
        DebugLog.d(this.getTAG(), "processOnResume $lifecycleOwner")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun processOnStart() {
        DebugLog.d(this.getTAG(), "processOnStart $lifecycleOwner")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun processOnStop() {
        DebugLog.d(this.getTAG(), "processOnStop $lifecycleOwner")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        DebugLog.d(this.getTAG(), "onActivityCreated $activity")
    }

    override fun onActivityDestroyed(activity: Activity) {
        DebugLog.d(this.getTAG(), "onActivityDestroyed $activity")
    }

    override fun onActivityPaused(activity: Activity) {
        DebugLog.d(this.getTAG(), "onActivityPaused $activity")
    }

    override fun onActivityResumed(activity: Activity) {
        DebugLog.d(this.getTAG(), "onActivityResumed $activity")
    }

    override fun onActivityStarted(activity: Activity) {
        DebugLog.d(this.getTAG(), "onActivityStarted $activity")
    }

    override fun onActivityStopped(activity: Activity) {
        DebugLog.d(this.getTAG(), "onActivityStopped $activity")
    }

    override fun onTrimMemory(level: Int) {
        DebugLog.d(this.getTAG(), "onTrimMemory level, $level $lifecycleOwner")
    }
}
