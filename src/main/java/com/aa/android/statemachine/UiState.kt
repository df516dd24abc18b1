package com.aa.android.statemachine

import com.aa.android.AABundle
import com.aa.android.AirController
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType

/**
 * Abstract state of UI.
 *
 * [airController] is set from outside and must be present before [actionToNewState] is called.
 */
abstract class UiState(protected val screen: Screen) {
    var aaBundle: AABundle? = null

    /**
     * Stays null until assigned; actionToNewState then throws NullPointerException through the !!
     * on it.
     */
    var airController: AirController? = null

    /**
     * helper function to transition to new state.
     * So subclass does not need to supply AirController
     */
    protected fun actionToNewState(action: UserActionType): UiState {
        return airController!!.actionToState(this, action)
    }
}
