package androidx.compose.foundation.text2.input.internal

import android.util.Log
import android.view.Choreographer
import java.util.concurrent.Executor

internal const val TEXT_INPUT_DEBUG = false
internal const val TEXT_INPUT_TAG = "TextInputCommandExecutor"

/**
 * Runs each task on the next frame of this choreographer.
 */
internal fun Choreographer.asExecutor(): Executor = Executor { runnable ->
    postFrameCallback { runnable.run() }
}

/**
 * Debug log of the text input classes; off unless [TEXT_INPUT_DEBUG] is set.
 */
internal inline fun logDebug(message: () -> String) {
    if (TEXT_INPUT_DEBUG) {
        Log.d(TEXT_INPUT_TAG, message())
    }
}
