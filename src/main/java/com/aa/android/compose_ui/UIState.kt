package com.aa.android.compose_ui

/**
 * State of content a Compose screen loads: still loading, loaded ([Success.state]) or failed
 * (with the title and message to show, when known).
 */
sealed class UIState<out T> {
    class Loading<out T> : UIState<T>()
    data class Success<out T>(val state: T) : UIState<T>()
    class Error<out T>(val title: String? = null, val message: String? = null) : UIState<T>()
}
