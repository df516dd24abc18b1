package com.dorvomex.sdk

/**
 * Version of the bundled maps SDK (what a library build would generate).
 */
object BuildConfig {
    const val locusMapsAndroidSDKVersionName = "3.0.0"
    const val locusMapsAndroidSDKVersionCode = "300"
}
