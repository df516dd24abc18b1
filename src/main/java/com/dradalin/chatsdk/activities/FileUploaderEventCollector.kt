/*
 * Wraps the activity's file uploader handler in a suspend operator, so the object can be called
 * like a function, once per event.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.repository.event.FileUploaderEvent

internal class FileUploaderEventCollector(private val activity: ASAPPChatActivity) {

    suspend operator fun invoke(event: FileUploaderEvent) {
        activity.onFileUploaderEventReceived(event)
    }
}
