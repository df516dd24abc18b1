/*
 * Reads this app's own package info from the package manager and returns its version code and
 * version name as strings, logging each value. A failed package lookup is logged and yields an
 * empty string instead of an exception. A private helper cuts a version name down to its first two
 * dot-separated parts.
 */
package com.aa.util2

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.aa.android.aabase.util.DebugLog

@Deprecated("Port these to :aa:sdk:core:androidUtils module")
object AppVersionUtil {

    private const val TAG = "AppVersionUtil"

    /**
     * Util method to parse a version name string into a major version.
     * Example:
     * - 1.2.3 -> 1.2
     * - 4.7a.8.3 -> 4.7a
     *
     * @return the version string
     */
    private fun parseVersionNumFromVersionName(versionName: String): String {
        // Stays the result when there are fewer than two parts. For example, "5" splits to one
        // element, so split[1] throws, the catch logs it, and "0.0" is returned.
        var result = "0.0"
        try {
            val split = versionName.split(".").toTypedArray()
            // For "1.2.3" this keeps the first two parts and gives "1.2"; any parts after the
            // second are dropped.
            result = String.format("%s.%s", split[0], split[1])
            DebugLog.d(TAG, "App version is $result")
        } catch (e: Exception) {
            DebugLog.d(TAG, "Unable to format $versionName", e)
        }

        return result
    }

    fun getAppVersionCode(context: Context): String {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
        } catch (e: PackageManager.NameNotFoundException) {
            DebugLog.e(TAG, "Error getting package info when getting app version code", e)
        }

        // An empty string marks a failed lookup; otherwise the integer code is turned into text,
        // so 42 becomes "42".
        val version = if (packageInfo == null) "" else packageInfo.versionCode.toString()
        DebugLog.d(TAG, "current app version code: %s", version)
        return version
    }

    fun getAppVersionName(context: Context): String {
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)

            val version = pInfo.versionName
            DebugLog.d(TAG, "current app version name: %s", version)
            version
        } catch (e: PackageManager.NameNotFoundException) {
            DebugLog.e(TAG, "Error getting package info when getting app version name", e)
            DebugLog.d(TAG, "current app version name: %s", "")
            ""
        }
    }

}
