package com.aa.android.store.ui

/**
 * One callback per purchase outcome; P is the payload the purchase screen passes back (the result
 * message).
 */
interface PurchaseResultListener<P> {
    fun onPurchaseSuccess(message: P?)

    fun onPurchaseFailure(message: P?)

    fun onPurchaseCorrectionRequired(message: P?)
}
