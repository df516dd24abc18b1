package com.aa.android.util

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

/**
 * Bridge through which an activity forwards its activity results, which answer with a Boolean, and
 * its permission request results.
 */
interface ThemesBridgeInterface {
    fun onActivityResult(activity: AppCompatActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean
    fun onRequestPermissionsResult(activity: AppCompatActivity, requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
