/*
 * Wraps a MobileLink with its default URL string and puts that URL into an Intent's data Uri; on
 * DEBUG and QA builds, a custom URL from MobileLinkCustomUrlHelper replaces the default when the
 * helper reports one enabled for this link.
 */
package com.aa.android.model

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.aa.android.BuildTypes
import com.aa.android.aabase.BuildConfig
import com.aa.android.model.enums.MobileLink
import com.aa.android.util.MobileLinkCustomUrlHelper
import kotlinx.parcelize.Parcelize

@Parcelize
data class MobileLinkHolder(val link: MobileLink, val isSecured: Boolean, val defaultStringValue: String) : Parcelable {
    val stringValue: String?
        get() = if ((BuildConfig.AA_BUILD_TYPE == BuildTypes.DEBUG || BuildConfig.AA_BUILD_TYPE == BuildTypes.QA) &&
            MobileLinkCustomUrlHelper.isCustomUrlEnabled(link, false)
        ) {
            MobileLinkCustomUrlHelper.getCustomUrl(link, defaultStringValue)
        } else {
            defaultStringValue
        }

    /**
     * Sets the intent's data and returns true when stringValue is non-null; otherwise leaves the
     * intent unchanged and returns false.
     */
    fun setData(intent: Intent): Boolean {
        return stringValue?.let {
            intent.data = Uri.parse(it)
            true
        } ?: false
    }
}
