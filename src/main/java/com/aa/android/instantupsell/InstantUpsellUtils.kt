/*
 * Stateless helpers for instant upsell: deciding whether a stored payment card is in use, reading
 * the terms link text, and resolving string resources by name.
 */
package com.aa.android.instantupsell

import com.aa.android.aabase.AALibUtils
import com.aa.android.model.enums.MobileLink
import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.util.MobileLinksManager

object InstantUpsellUtils {

    /**
     * A null, blank or "-1" paymentId means no stored card; any other id returns true.
     */
    fun useStoredCards(paymentInfo: PaymentInfo?): Boolean {
        return !(paymentInfo?.paymentUse?.paymentId.isNullOrBlank() ||
                paymentInfo?.paymentUse?.paymentId.equals("-1"))
    }

    fun getInstantUpsellTermsAndConditionText(): String? {
        return MobileLinksManager.getMobileLinkHolder(MobileLink.INSTANTUPSELL_TERMS_AND_CONDITIONS)?.stringValue
    }

    fun getStringResourceByName(stringResId: String): String {
        val context = AALibUtils.get().context
        val packageName = context.packageName
        if(stringResId.isEmpty()) return ""
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        return context.getString(context.resources.getIdentifier(stringResId, "string", packageName))
    }
}
