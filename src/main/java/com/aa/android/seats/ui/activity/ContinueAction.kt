/*
 * Wraps a continue callback; invoking the object just forwards the call.
 */
package com.aa.android.seats.ui.activity

class ContinueAction(private val onContinue: () -> Unit) {

    operator fun invoke() {
        onContinue()
    }
}
