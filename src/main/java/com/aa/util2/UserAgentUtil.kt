package com.aa.util2

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager

/**
 * One place to always get the correct/consistent user agent value
 */
@Deprecated("HttpClient does this")
object UserAgentUtil {

    private var userAgent: String? = null

    /**
     * Falls back from MODEL to DEVICE to "Unknown", so the device field is never empty.
     */
    private val deviceName: String
        get() {
            var name: String? = Build.MODEL
            if (name.isNullOrEmpty()) {
                name = Build.DEVICE
            }
            if (name.isNullOrEmpty()) {
                name = "Unknown"
            }
            return name
        }

    fun createUserAgent(versionName: String): String {
        return createUserAgent(null, versionName)
    }

    /**
     * Get the user agent string, built once and cached
     *
     * @return the user agent string
     */
    fun createUserAgent(context: Context?, versionName: String): String {
        // The first call fixes the value, and later calls ignore both context and versionName.
        if (userAgent != null) {
            return userAgent as String
        }

        // Get the width and height of the display
        var width = 0
        var height = 0
        // Without a context, as with the one-argument overload, width and height stay 0.
        if (context != null) {
            val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = manager.defaultDisplay
            val displaySize = Point()
            display.getSize(displaySize)
            width = displaySize.x
            height = displaySize.y
        }
        // After the version, the fields are '|'-separated: device, OS release, width, height, then
        // two fixed values.
        userAgent = "Android/" +
                "$versionName " +
                deviceName + "|" +
                Build.VERSION.RELEASE + "|" +
                width + "|" +
                height + "|" +
                "1.0|" +
                "ExampleCarrier"
        return userAgent as String
    }

}
