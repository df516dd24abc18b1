/*
 * File-upload event that keeps the base class's default error flag and carries optional file data.
 */
package com.dradalin.chatsdk.repository.event

import com.dradalin.chatsdk.repository.UploadFileData

internal class FileMessageUploadSuccess(override val fileData: UploadFileData?) : FileUploaderEvent()
