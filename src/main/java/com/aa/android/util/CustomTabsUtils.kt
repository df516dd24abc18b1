package com.aa.android.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService

/**
 * Finds a browser that can show custom tabs.
 */
object CustomTabsUtils {

    /**
     * The package of a browser that offers custom tabs, the default browser first; null when no
     * installed browser offers them.
     */
    @JvmStatic
    fun getCustomTabPackage(context: Context): String? {
        val pm = context.packageManager
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val defaultPackage = pm.resolveActivity(viewIntent, 0)?.activityInfo?.packageName
        val candidates = pm.queryIntentActivities(viewIntent, 0).map { it.activityInfo.packageName }
        val supporting = candidates.filter { packageName ->
            val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName)
            pm.resolveService(serviceIntent, 0) != null
        }
        return if (defaultPackage != null && defaultPackage in supporting) defaultPackage else supporting.firstOrNull()
    }
}
