/*
 * Builds the upload payload for an attachment URI. It first asks the media helper for a bitmap
 * scaled for 1024 by 1024. If one comes back, it is re-encoded as JPEG at quality 70, and that
 * step is timed as a compression metric. Otherwise the URI's raw bytes are sent with the caller's
 * mime type.
 */
package com.dradalin.chatsdk.activities

import android.graphics.Bitmap
import android.net.Uri
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.repository.UploadFileData
import com.dradalin.chatsdk.utils.ASAPPMediaUtil

internal class SendFileAttachmentUploadFileDataAction(
    private val context: ASAPPChatActivity,
    private val uri: Uri,
    private val mimeType: String,
    private val activity: ASAPPChatActivity
) {

    suspend fun execute(): UploadFileData {
        return getCompressedBitmapForUri()?.let { bitmap ->
            activity.sdkMetricsManager.startDuration(DurationEvent.CONVERSATION_FILE_COMPRESSION)
            val output = ASAPPMediaUtil.compressBitmapToJpegByteArray(bitmap, 70)
            // The bitmap's own width and height are recorded, so an 800 by 600 result is sent as
            // 800 and 600.
            val newUploadFileData =
                UploadFileData(uri, output, "image/jpeg", bitmap.width, bitmap.height)
            // The duration ends after the payload is built so that its attributes can go with the
            // metric.
            activity.sdkMetricsManager.endDuration(
                DurationEvent.CONVERSATION_FILE_COMPRESSION,
                attributes = newUploadFileData.getMetricsDataAttributes()
            )
            newUploadFileData
        } ?: UploadFileData(uri, ASAPPMediaUtil.getByteArrayForUri(uri, context), mimeType)
    }

    private fun getCompressedBitmapForUri(): Bitmap? {

        return ASAPPMediaUtil.getCompressedBytesForImageUri(
            context, uri, demandedWidth = 1024, demandedHeight = 1024
        )
    }

}
