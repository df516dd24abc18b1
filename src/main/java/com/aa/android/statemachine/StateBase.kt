/*
 * Base for screen states. Subclasses fill aaBundle before calling actionToNewState, which hands
 * this state, the action and that bundle to the owner.
 */
package com.aa.android.statemachine

import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.AABundle
import com.aa.android.StateOwner
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType

@StabilityInferred(parameters = 0)
abstract class StateBase(val screen: Screen) {
    var stateOwner: StateOwner? = null

    var aaBundle: AABundle? = null

    protected fun actionToNewState(action: UserActionType): StateBase {
        // If stateOwner is unset, the !! throws NullPointerException.
        return stateOwner!!.actionToState(this, action, aaBundle)
    }
}
