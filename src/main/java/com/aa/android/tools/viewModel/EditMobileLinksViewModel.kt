package com.aa.android.tools.viewModel

import androidx.lifecycle.ViewModel
import com.aa.android.model.MobileLinkHolder
import com.aa.android.model.enums.MobileLink
import com.aa.android.util.MobileLinkCustomUrlHelper

/**
 * View model of the debug screen that overrides mobile link URLs. The overrides live in
 * MobileLinkCustomUrlHelper, which MobileLinkHolder reads in debug and QA builds.
 */
class EditMobileLinksViewModel : ViewModel() {

    fun isCustomUrlEnabled(link: MobileLink): Boolean =
        MobileLinkCustomUrlHelper.isCustomUrlEnabled(link, false)

    fun onCustomUrlEnabled(link: MobileLink, enabled: Boolean) {
        MobileLinkCustomUrlHelper.setCustomUrlEnabled(link, enabled)
    }

    /**
     * The saved custom URL of the link, or the holder's default URL when none is saved.
     */
    fun getCustomUrl(holder: MobileLinkHolder, link: MobileLink): String? =
        MobileLinkCustomUrlHelper.getCustomUrl(link, holder.defaultStringValue)

    fun setCustomUrl(link: MobileLink, url: String) {
        MobileLinkCustomUrlHelper.setCustomUrl(link, url)
    }
}
