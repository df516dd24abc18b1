/*
 * Passes prepared file data to the activity's file uploader to send as a message attachment.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.repository.UploadFileData

internal class SendFileAttachmentUploadAction(
    private val activity: ASAPPChatActivity,
    private val data: UploadFileData
) {
    suspend fun execute() {
        activity.fileUploader.uploadMessageAttachment(data)
    }
}
