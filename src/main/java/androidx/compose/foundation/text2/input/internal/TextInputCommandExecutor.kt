/*
 * Batches text input commands and applies only their combined effect, once, on a later run of the
 * given executor (by default the Choreographer, so on a coming frame). send queues a command and
 * posts at most one pending callback. processQueue folds the queue into two optional flags,
 * startInput and showKeyboard, then calls the input method manager to restart input and show or
 * hide the soft keyboard. If the view is not focused when the callback runs, the queued commands
 * are dropped unapplied.
 */
package androidx.compose.foundation.text2.input.internal

import android.view.Choreographer
import android.view.View
import androidx.compose.foundation.text2.input.internal.TextInputCommand.HideKeyboard
import androidx.compose.foundation.text2.input.internal.TextInputCommand.ShowKeyboard
import androidx.compose.foundation.text2.input.internal.TextInputCommand.StartInput
import androidx.compose.foundation.text2.input.internal.TextInputCommand.StopInput
import androidx.compose.runtime.collection.mutableVectorOf
import java.util.concurrent.Executor

class TextInputCommandExecutor(
    private val view: View,
    private val inputMethodManager: ComposeInputMethodManager,
    private val inputCommandProcessorExecutor: Executor =
        Choreographer.getInstance().asExecutor()
) {

    /**
     * Queue of commands that need to be processed. Those are aggregated and only the final
     * state is applied.
     */
    private val textInputCommandQueue = mutableVectorOf<TextInputCommand>()

    /***
     * Keeps reference of the last callback we have posted to [inputCommandProcessorExecutor]. We
     * won't post another callback if there is a callback already posted. We null out the callback
     * reference as soon as the callback starts running.
     */
    private var frameCallback: Runnable? = null

    fun send(textInputCommand: TextInputCommand) {
        textInputCommandQueue.add(textInputCommand)
        // While a callback is pending, further sends only add to the queue, and that same run
        // handles them all.
        if (frameCallback == null) {
            Runnable {
                // Cleared before processing so that any send from here on posts a new callback.
                frameCallback = null
                processQueue()
            }.also { runnable ->
                inputCommandProcessorExecutor.execute(runnable)
                frameCallback = runnable
            }
        }
    }

    /**
     * Applies all the commands that is accumulated in [textInputCommandQueue].
     */
    private fun processQueue() {
        logDebug { "Starts processing the input commands." }
        if (!view.isFocused) {
            logDebug { "View is not focused. Clearing the input commands." }
            textInputCommandQueue.clear()
            return
        }

        // Null means no command in the batch touched that flag, so the matching manager call is
        // skipped.
        var startInput: Boolean? = null
        var showKeyboard: Boolean? = null

        fun applyToState(textEditCommand: TextInputCommand) {
            when (textEditCommand) {
                StartInput -> {
                    startInput = true
                    showKeyboard = true
                }

                StopInput -> {
                    startInput = false
                    showKeyboard = false
                }

                ShowKeyboard, HideKeyboard -> {
                    // Show and hide after a StopInput in the same batch are ignored. For example,
                    // [StopInput, ShowKeyboard] ends with startInput=false and showKeyboard=false,
                    // while [ShowKeyboard] alone gives startInput=null and showKeyboard=true.
                    if (startInput != false) {
                        showKeyboard = textEditCommand == ShowKeyboard
                    }
                }
            }
        }

        textInputCommandQueue.forEach { textEditCommand ->
            applyToState(textEditCommand)
            logDebug { "command: $textEditCommand applied to state" }
        }
        textInputCommandQueue.clear()
        logDebug { "commands are applied. startInput = $startInput, showKeyboard = $showKeyboard"}

        // Input is restarted before the keyboard is shown when starting, and after it is hidden
        // when stopping. For example, [StartInput, HideKeyboard] restarts input, then hides the
        // keyboard.
        if (startInput == true) {
            restartInputImmediately()
        }
        showKeyboard?.apply {
            setKeyboardVisibleImmediately(this)
        }

        if (startInput == false) {
            restartInputImmediately()
        }
    }

    private fun restartInputImmediately() {
        logDebug { "restartInputImmediately() called" }
        inputMethodManager.restartInput()
    }

    private fun setKeyboardVisibleImmediately(visible: Boolean) {
        logDebug { "setKeyboardVisibleImmediately(visible: $visible)" }
        if (visible) {
            inputMethodManager.showSoftInput()
        } else {
            inputMethodManager.hideSoftInput()
        }
    }
}
