/*
 * Exposes the terms-and-conditions text from a companion function, so no instance is needed. It
 * returns null when no link holder is registered.
 */
package com.aa.android.instantupsell.viewmodel

import androidx.lifecycle.ViewModel
import com.aa.android.model.enums.MobileLink
import com.aa.android.util.MobileLinksManager

class InstantUpsellFragmentViewModel : ViewModel() {
    companion object {
        fun getInstantUpsellTermsAndConditionText(): String? {
            return MobileLinksManager.getMobileLinkHolder(MobileLink.INSTANTUPSELL_TERMS_AND_CONDITIONS)?.stringValue
        }
    }
}
