package com.aa.android

import android.content.Context

import com.aa.android.event.UserActionType
import com.aa.android.statemachine.StateBase
import com.aa.android.statemachine.StateIU2FlightsSelection
import com.aa.android.statemachine.StateReviewAndPay
import com.aa.android.statemachine.StateReviewAndPay2

/**
 * Controller *with* the ability to traverse the state graph and *know about* the intents needed to
 * corresponding to a given state. Essentially the delegate of the UI operations is combined
 * with the a controller for state drive.
 */
class UiController (val contextRequestor: Context) : StateOwner {

    override fun actionToState(currentState : StateBase, action: UserActionType, bundle: AABundle?) : StateBase {
        val newStateBase = AirController.actionToState(currentState, action, bundle)

        // Launch the new state's Activity
        var intentAction = IntentHelper.Actions.HOME
        // Only these three states map to an activity; any other new state throws before anything
        // is started.
        when (newStateBase) {
            is StateIU2FlightsSelection -> intentAction = IntentHelper.Actions.IU2_TEASER_CONTINUE
            is StateReviewAndPay -> intentAction = IntentHelper.Actions.PURCHASE
            is StateReviewAndPay2 -> intentAction = IntentHelper.Actions.PURCHASE2
            else -> throw IllegalStateException("${newStateBase} does not have an intent action mapped.")
        }
        // The bundle passed on is the one from the state being left, not the new state's.
        IntentHelper.start(contextRequestor, intentAction, currentState.aaBundle)

        return newStateBase
    }
}
