package com.aa.android.repository

import android.content.Context
import com.aa.android.androidutils.AppHelper
import com.aa.android.model.api.ApiErrorType
import com.aa.android.model.api.DataReply
import com.aa.android.network.httpapi.core.HttpClient

/**
 * [JsonAssetFileRepository] deserializes a JSON asset source file to the kotlin object returned by type <T>.
 *
 * [fileToFilename] maps each [File] to the name of its JSON file asset.
 *
 * [rootPath] path within assets directory where all JSON file assets live.
 *
 * See [File] and [JsonAssetFileRepository.getFileContents] for usage.
 */
class JsonAssetFileRepository(val applicationContext: Context,
                              val httpClient: HttpClient,
                              val rootPath: String,
                              val fileToFilename: Map<File, String>) {

    enum class File {
        ValidPaymentTypes,
        USStates
    }

    /**
     * [getFileContents] fetches and deserializes a JSON asset source file to a [DataReply] object of type <T>.
     *
     * To configure the mapping of File to asset JSON file see KoinBootstrap object.
     */
    inline fun <reified T> getFileContents(file: File): DataReply<T> {

        // Fallback reply: success and the specific errors leave through returns inside apply, so
        // null asset contents or a null parse result end here.
        return DataReply.Error<T>(
            message = "Unable to deserialize file contents."
        ).apply {
            try {
                // Checked first so an unmapped file gets its own error message rather than a path
                // ending in "null".
                if (file !in fileToFilename) {
                    return DataReply.Error<T>(message = "$file does not exist in fileToFilename map to asset file.  Please wire this up in KoinBoostrap.")
                }

                // For example, rootPath "json" and filename "states.json" give "json/states.json".
                val pathName = "$rootPath/${fileToFilename[file]}"
                AppHelper.getAssetFileContents(applicationContext, pathName)?.let { contents ->
                    // Falls through to the default error reply when the contents can't be deserialized
                    httpClient.fromJson<T>(contents)?.let {
                        return DataReply.OnSuccessNext<T>(it)
                    }
                }
            } catch (e: Exception) {
                // Any exception from reading or parsing becomes ApiErrorType.Other, and the
                // exception itself is dropped.
                return DataReply.Error<T>(ApiErrorType.Other, "getFileContents exception")
            }
        }
    }
}
