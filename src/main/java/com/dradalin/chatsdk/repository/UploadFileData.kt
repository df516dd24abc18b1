/*
 * Carries one attachment's source URI, bytes, MIME type and optional dimensions, and turns them
 * into string attributes for upload metrics.
 */
package com.dradalin.chatsdk.repository

import android.net.Uri

internal class UploadFileData(
    val filePath: Uri?,
    val byteArray: ByteArray?,
    val mimeType: String?,
    val width: Int? = null,
    val height: Int? = null
) {

    /**
     * A null width or height is written as the text "null". For example, 3 bytes, no MIME type and
     * width 640 give an empty mime_type, file_size 3, width 640 and height null.
     */
    fun getMetricsDataAttributes(errorCode: Int? = null, errorMessage: String? = null): Map<String, String> {

        val attributes = mutableMapOf<String, String>().apply {
            put("mime_type", mimeType ?: "")
            put("file_size", (byteArray?.size ?: 0).toString())
            put("width", width.toString())
            put("height", height.toString())
        }

        errorCode?.let { attributes.put("code", errorCode.toString()) }
        errorMessage?.let { attributes.put("error", errorMessage) }

        return attributes
    }
}
