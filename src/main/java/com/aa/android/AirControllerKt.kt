/*
 * Reified factories that create a StateBase subtype through its no-argument constructor and attach
 * an owner. dispatchUi attaches a UiController on the activity, or on a fragment's activity.
 * dispatch attaches a ServiceController on the activity, service or application. newInstance
 * throws if the type has no accessible no-argument constructor.
 */
package com.aa.android

import android.app.Activity
import android.app.Application
import android.app.Service
import androidx.fragment.app.Fragment
import com.aa.android.statemachine.StateBase

inline fun <reified FROM : StateBase> Activity.dispatch(): FROM {
    val fromState = FROM::class.java.newInstance()
    fromState.stateOwner = ServiceController(this)
    return fromState
}

inline fun <reified FROM : StateBase> Service.dispatch(): FROM {
    val fromState = FROM::class.java.newInstance()
    fromState.stateOwner = ServiceController(this)
    return fromState
}

inline fun <reified FROM : StateBase> Fragment.dispatchUi(): FROM {
    val fromState = FROM::class.java.newInstance()
    // requireActivity throws if the fragment is not attached to an activity.
    fromState.stateOwner = UiController(this.requireActivity())
    return fromState
}

inline fun <reified FROM : StateBase> Activity.dispatchUi(): FROM {
    val fromState = FROM::class.java.newInstance()
    fromState.stateOwner = UiController(this)
    return fromState
}

inline fun <reified FROM : StateBase> Application.dispatch(): FROM {
    val fromState = FROM::class.java.newInstance()
    fromState.stateOwner = ServiceController(this)
    return fromState
}
