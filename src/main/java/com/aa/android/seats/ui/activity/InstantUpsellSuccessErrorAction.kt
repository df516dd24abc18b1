package com.aa.android.seats.ui.activity

/**
 * The action given to the generic error in InstantUpsellCheckOutListener.onError. It fails and
 * finishes the change-seat activity.
 */
class InstantUpsellSuccessErrorAction(private val changeSeatActivity: ChangeSeatActivity) : () -> Unit {
    override fun invoke() {
        changeSeatActivity.failAndFinish()
    }
}
