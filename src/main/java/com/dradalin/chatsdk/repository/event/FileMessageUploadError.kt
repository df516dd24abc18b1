/*
 * File-upload event built with isError set to true, carrying file data that may be null.
 */
package com.dradalin.chatsdk.repository.event

import com.dradalin.chatsdk.repository.UploadFileData

internal class FileMessageUploadError(override val fileData: UploadFileData?) : FileUploaderEvent(isError = true)
