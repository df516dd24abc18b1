package com.dradalin.chatsdk.state

/**
 * Receives every new [UIState] of the [Store] it subscribed to.
 */
internal interface StoreSubscriber {
    fun newState(state: UIState)
}
