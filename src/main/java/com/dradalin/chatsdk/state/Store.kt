package com.dradalin.chatsdk.state

import com.dradalin.chatsdk.ASAPPLog
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the chat screen's [UIState]. Actions are reduced one at a time; subscribers get each
 * state that differs from the one they already have.
 */
@Singleton
internal class Store @Inject constructor(
    @Suppress("unused") private val coroutineScope: CoroutineScope,
) {
    private val stateFlow = MutableStateFlow(UIState.default)

    val state: UIState get() = stateFlow.value

    val states: StateFlow<UIState> get() = stateFlow

    @Synchronized
    fun dispatch(action: Action) {
        val newState = state.reduce(action)
        ASAPPLog.d(TAG, "(dispatch) ${action::class.java.simpleName}")
        stateFlow.value = newState
    }

    /**
     * Delivers states to [subscriber] until the calling coroutine is cancelled, in the caller's
     * context (the main thread for screens). A state equal to [currentState] is not delivered.
     */
    suspend fun subscribe(subscriber: StoreSubscriber, currentState: UIState) {
        var last = currentState
        stateFlow.collect { state ->
            if (state != last) {
                last = state
                subscriber.newState(state)
            }
        }
    }

    private companion object {
        const val TAG = "Store"
    }
}
