/*
 * Handles a tapped legal link by first reporting it to the view model as a web-link click, then
 * dispatching it through StoreCompat.
 */
package com.aa.android.store.ui.activity

import com.aa.android.store.StoreCompat
import com.aa.android.store.ui.StoreUIEvents

internal class LegalLinkHandler(
    private val storeActivity: StoreActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        storeActivity.storeViewModel.onUIEvent(StoreUIEvents.OnWebLinkClick(it))
        StoreCompat.dispatchWebLinkClick(it)
    }
}
