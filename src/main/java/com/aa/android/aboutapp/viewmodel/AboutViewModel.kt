package com.aa.android.aboutapp.viewmodel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.aa.android.model.enums.MobileLink
import com.aa.android.aabase.AALibUtils
import com.aa.android.util.MobileLinksManager

/**
 * Data of the about screen: the app version and the web pages of its legal links.
 */
class AboutViewModel : ViewModel() {

    fun getAppVersion(): String {
        val context = AALibUtils.get().context
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }

    /**
     * Webview extras for the legal link of the given index (the order of the about screen's
     * list); null for an index without a web page (5 opens the legal notices screen) or when the
     * configuration holds no URL for it.
     */
    fun showLink(link: Int): Bundle? {
        val mobileLink = when (link) {
            0 -> MobileLink.RECEIPTS_AND_REFUNDS
            1 -> MobileLink.BAG_AND_OPTIONAL_SERVICE_FEES
            2 -> MobileLink.CONTINGENCY_PLANS
            3 -> MobileLink.CONDITIONS_OF_CARRIAGE
            4 -> MobileLink.FAQS
            6 -> MobileLink.LEGAL_INFORMATION
            7 -> MobileLink.ONE_WORLD_PARTNERS
            8 -> MobileLink.LEGAL_PRIVACY_AND_COPYRIGHT
            else -> return null
        }
        val url = MobileLinksManager.getMobileLinkHolder(mobileLink)?.stringValue ?: return null
        return bundleOf("com.aa.android.uri" to url)
    }
}
