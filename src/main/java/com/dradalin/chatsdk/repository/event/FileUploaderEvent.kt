package com.dradalin.chatsdk.repository.event

import com.dradalin.chatsdk.repository.UploadFileData

/**
 * The end of one attachment upload, with the file that was sent and whether it failed.
 */
internal open class FileUploaderEvent(
    fileData: UploadFileData? = null,
    isError: Boolean = false,
) {
    open val fileData: UploadFileData? = fileData
    val hasError: Boolean = isError
}
