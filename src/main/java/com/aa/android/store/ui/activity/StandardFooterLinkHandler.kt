/*
 * Handles a tapped standard footer link the same way as legal links: a view-model web-link event
 * first, then a StoreCompat dispatch.
 */
package com.aa.android.store.ui.activity

import com.aa.android.store.StoreCompat
import com.aa.android.store.ui.StoreUIEvents

internal class StandardFooterLinkHandler(
    private val storeActivity: StoreActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        storeActivity.storeViewModel.onUIEvent(StoreUIEvents.OnWebLinkClick(it))
        StoreCompat.dispatchWebLinkClick(it)
    }
}
