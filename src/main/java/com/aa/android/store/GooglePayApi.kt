package com.aa.android.store

import android.app.Activity
import com.google.android.gms.tasks.Task

/**
 * Google Pay for the store: whether the user's wallet can pay, and showing the payment sheet for
 * an amount. The sheet's result comes back to the activity under requestCode.
 */
interface GooglePayApi {
    fun canPayWithWallet(): Task<Boolean>

    fun requestToPay(activity: Activity, amountToPay: String, requestCode: Int)
}
