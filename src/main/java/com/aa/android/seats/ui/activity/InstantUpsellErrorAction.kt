/*
 * A callback that, when invoked, makes the change-seat activity fail and finish.
 */
package com.aa.android.seats.ui.activity

class InstantUpsellErrorAction(private val changeSeatActivity: ChangeSeatActivity) : () -> Unit {
    override fun invoke() {
        changeSeatActivity.failAndFinish()
    }
}
