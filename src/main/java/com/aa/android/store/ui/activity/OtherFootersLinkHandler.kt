/*
 * Stateless link handler that passes each tapped footer link string straight to StoreCompat.
 */
package com.aa.android.store.ui.activity

import com.aa.android.store.StoreCompat

internal object OtherFootersLinkHandler : (String) -> Unit {
    override fun invoke(it: String) {
        StoreCompat.dispatchWebLinkClick(it)
    }
}
