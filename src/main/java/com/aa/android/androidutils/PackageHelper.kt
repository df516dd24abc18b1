/*
 * Reads this app's version name from the package manager, logging it and returning "Unknown" when
 * the package lookup fails.
 */
package com.aa.android.androidutils

import android.content.Context
import android.content.pm.PackageManager

object PackageHelper {

    fun getAppVersionName(applicationContext: Context) : String{
        var versionName = "Unknown"
        try {
            // Flags 0 requests only the basic package info, which includes the version name.
            val packageInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            DebugLog.e(getTAG(), "Error getting package info when getting app version name", e)
        }

        DebugLog.d(getTAG(), "current app version name: %s", versionName)
        return versionName

    }

}
