package com.aa.android

import com.aa.android.event.UserActionType
import com.aa.android.statemachine.StateBase

/**
 * What a state owner has to provide to a Controller.
 * For now, the mapping is the same for ServiceController and UiController...
 * but their behaviors diverge once they choose a state to move to.
 */
interface StateOwner {
    /** Get a new state for a given current state and a user action. */
    fun actionToState(currentState : StateBase, action : UserActionType, bundle: AABundle? = null) : StateBase
}
