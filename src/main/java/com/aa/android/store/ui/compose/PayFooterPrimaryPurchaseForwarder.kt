package com.aa.android.store.ui.compose

/**
 * Forwards a click to onPurchase.
 */
class PayFooterPrimaryPurchaseForwarder(private val onPurchase: () -> Unit) : () -> Unit {
    /**
     * Calls onPurchase once per invocation, with no debounce or guard.
     */
    override fun invoke() {
        onPurchase()
    }
}
