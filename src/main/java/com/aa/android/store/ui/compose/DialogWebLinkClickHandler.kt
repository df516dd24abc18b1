/*
 * Passes each clicked link string unchanged to StoreCompat.dispatchWebLinkClick.
 */
package com.aa.android.store.ui.compose

import com.aa.android.store.StoreCompat

object DialogWebLinkClickHandler : (String) -> Unit {
    override fun invoke(link: String) {
        StoreCompat.dispatchWebLinkClick(link)
    }
}
