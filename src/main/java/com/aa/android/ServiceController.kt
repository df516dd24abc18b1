package com.aa.android

import android.content.Context

import com.aa.android.event.UserActionType
import com.aa.android.statemachine.StateBase

/**
 * Controller *with* the ability to traverse the state graph.
 *
 * This controller runs without access to the UI->Model mapping.
 */
class ServiceController (val contextRequestor: Context) : StateOwner {

    /**
     * This only traverses the graph and starts no activity, so it returns any state the graph
     * yields.
     */
    override fun actionToState(currentState : StateBase, action: UserActionType, bundle: AABundle?) : StateBase {
        // Traverse the graph
        val newState = AirController.actionToState(currentState, action, bundle)

        return newState
    }
}
