/*
 * A (Int, Int) callback that ignores both values, usable wherever undoChange is required.
 */
package com.aa.android.seats.ui.activity

object PreviewUndoChangeNoOp : (Int, Int) -> Unit {
    override fun invoke(int: Int, int2: Int) {
        // no-op
    }
}
