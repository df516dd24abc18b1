/*
 * A (Int, Int) callback that does nothing, usable wherever goBack is required.
 */
package com.aa.android.seats.ui.activity

object PreviewGoBackNoOp : (Int, Int) -> Unit {
    override fun invoke(int: Int, int2: Int) {
        // no-op
    }
}
