/*
 * A mixin for views that hold child components: it keeps the child list and fans each listener
 * callback out to every child that implements the matching listener, skipping the rest.
 * Implementers supply childrenComponentViews. Overrides are marked CallSuper so that this
 * forwarding still runs.
 */
package com.dradalin.chatsdk.views.cui

import androidx.annotation.CallSuper
import com.dradalin.chatsdk.actions.ASAPPAction
import com.dradalin.chatsdk.repository.event.ApiRequestErrorChatRepositoryEvent

internal interface Container :
    ComponentViewInterface,
    ActionCompletedListener,
    ActionStartedListener,
    ApiErrorListener,
    MissingInputListener {

    val childrenComponentViews: MutableList<ComponentViewInterface>

    /**
     * Appends without a duplicate check, so a child added twice receives each event twice.
     */
    fun add(componentViewInterface: ComponentViewInterface) {
        childrenComponentViews.add(componentViewInterface)
    }

    @CallSuper
    override fun onCUIActionCompleted(action: ASAPPAction) {
        // Children are notified in the order they were added.
        childrenComponentViews.forEach { cvi ->
            (cvi as? ActionCompletedListener)?.onCUIActionCompleted(action)
        }
    }

    @CallSuper
    override fun onCUIActionStarted(action: ASAPPAction) {
        childrenComponentViews.forEach { cvi ->
            (cvi as? ActionStartedListener)?.onCUIActionStarted(action)
        }
    }

    @CallSuper
    override fun onApiError(event: ApiRequestErrorChatRepositoryEvent) {
        childrenComponentViews.forEach { cvi ->
            (cvi as? ApiErrorListener)?.onApiError(event)
        }
    }

    @CallSuper
    override fun reactToMissingInput() {
        childrenComponentViews.forEach { cvi ->
            (cvi as? MissingInputListener)?.reactToMissingInput()
        }
    }
}
