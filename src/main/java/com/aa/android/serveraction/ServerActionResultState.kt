/*
 * Lists the outcome states of a server-action run. Every state except None accepts an error flag,
 * and None always reports hasError as false.
 */
package com.aa.android.serveraction

sealed class ServerActionResultState(val hasError: Boolean = false) {
    class None : ServerActionResultState()
    class InProgress(hasError: Boolean = false) : ServerActionResultState(hasError)
    class CompleteContinue(hasError: Boolean = false) : ServerActionResultState(hasError)
    class CompleteTerminate(hasError: Boolean = false) : ServerActionResultState(hasError)
    class CompleteOpenReadyToFlyHub(hasError: Boolean = false) : ServerActionResultState(hasError)
}
