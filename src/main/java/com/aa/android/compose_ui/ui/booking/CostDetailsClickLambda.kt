/*
 * A singleton click handler that accepts a string and does nothing.
 */
package com.aa.android.compose_ui.ui.booking

object CostDetailsClickLambda: (String) -> Unit {
    override fun invoke(it: String) {}
}
