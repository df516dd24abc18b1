package androidx.compose.foundation.text2.input.internal

/**
 * The calls the text input command executor makes on the platform input method for its view.
 * Compose foundation 1.6 held this in this package; 1.7 moved it, so the tree's executor keeps its
 * own declaration here.
 */
interface ComposeInputMethodManager {
    fun restartInput()

    fun showSoftInput()

    fun hideSoftInput()
}
