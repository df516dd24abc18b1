/*
 * Reads a bundled asset file fully into a String, with use closing the reader even if reading
 * throws.
 */
package com.aa.android.androidutils

import android.content.Context

object AppHelper {
    fun getAssetFileContents(applicationContext: Context, assetsFilePath: String): String? {
        return applicationContext.assets.open(assetsFilePath).bufferedReader().use{
            it.readText()
        }
    }
}
