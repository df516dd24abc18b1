/*
 * Forwards key events and pre-key events to optional lambdas. A missing lambda counts as not
 * consuming the event, so false is returned.
 */
package androidx.compose.ui.input.key

import androidx.compose.ui.Modifier

internal class KeyInputModifierNodeImpl(
    var onEvent: ((KeyEvent) -> Boolean)?,
    var onPreEvent: ((KeyEvent) -> Boolean)?
) : Modifier.Node(), KeyInputModifierNode {

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return onEvent?.invoke(event) ?: false
    }

    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return onPreEvent?.invoke(event) ?: false
    }
}
