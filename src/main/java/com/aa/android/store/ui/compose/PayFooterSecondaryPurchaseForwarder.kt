package com.aa.android.store.ui.compose

/**
 * Forwards a click to onPurchase.
 */
class PayFooterSecondaryPurchaseForwarder(private val onPurchase: () -> Unit) : () -> Unit {
    /**
     * Same behaviour as the primary forwarder; both end in onPurchase.
     */
    override fun invoke() {
        onPurchase()
    }
}
