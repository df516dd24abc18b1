/*
 * Implements ThemesBridgeInterface by routing activity and permission results. Results for the
 * Play services resolution request are rechecked and handled here. Permission results go straight
 * to PermissionUtils without filtering.
 */
package com.aa.android.util

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.aa.android.notifications.FCMHelper
import torvolix.util.GooglePlayServicesHelper
import com.aa.android.ui.american.util.ThemesBridgeInterface

class ThemesBridgeManager : ThemesBridgeInterface {
    override fun onActivityResult(
        activity: AppCompatActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Returns true only for PLAY_SERVICES_RESOLUTION_REQUEST, which tells the caller the
        // result was consumed. Every other request code returns false.
        when (requestCode) {
            PLAY_SERVICES_RESOLUTION_REQUEST -> {
                val status = GooglePlayServicesHelper.getPlayServicesStatus(activity)
                when (status) {
                    // On SUCCESS it runs checkPlayServices again with the same request code. On
                    // ERROR_USER_RESOLUTION it shows an error toast. Other statuses do nothing but
                    // still count as handled.
                    GooglePlayServicesHelper.PlayServicesStatus.SUCCESS -> GooglePlayServicesHelper.checkPlayServices(
                        activity,
                        PLAY_SERVICES_RESOLUTION_REQUEST
                    )
                    GooglePlayServicesHelper.PlayServicesStatus.ERROR_USER_RESOLUTION -> FCMHelper.showErrorToast(
                        activity
                    )
                    else -> {
                    }
                }
                return true
            }
        }
        return false
    }

    override fun onRequestPermissionsResult(
        activity: AppCompatActivity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        PermissionUtils.onRequestPermissionsResult(
            activity,
            requestCode,
            permissions,
            grantResults
        )
    }

    companion object {
        /**
         * Used both to match in onActivityResult and in the checkPlayServices call, so the two
         * must stay the same value.
         */
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 10000
    }
}
