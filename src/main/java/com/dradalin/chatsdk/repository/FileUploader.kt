/*
 * Uploads one picture attachment per call as a Base64 request body through a Retrofit API, times
 * the upload as a metric and reports the outcome on flow. The uploader registers itself as a
 * socket status observer when it is built. An upload requested while the socket is disconnected is
 * parked in a single pending slot. It is launched in the injected coroutine scope once the status
 * turns CONNECTED. Each park overwrites the slot, so only the most recent parked request survives.
 */
package com.dradalin.chatsdk.repository

import android.util.Base64
import androidx.annotation.VisibleForTesting
import com.dradalin.chatsdk.ASAPPLog
import com.dradalin.chatsdk.api.FileUploadApi
import com.dradalin.chatsdk.api.model.PictureMessageParams
import com.dradalin.chatsdk.api.model.PictureMessageRequestBody
import com.dradalin.chatsdk.metrics.DurationEvent
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.repository.event.FileUploaderEvent
import com.dradalin.chatsdk.repository.socket.SocketConnection
import com.dradalin.chatsdk.repository.socket.SocketConnectionStatus
import com.dradalin.chatsdk.repository.socket.SocketConnectionStatusObserver
import com.dradalin.chatsdk.utils.SingleFlow
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Retrofit

@Singleton
internal class FileUploader @Inject constructor(
    private val coroutineScope: CoroutineScope,
    @Named("retrofitV1") retrofit: Retrofit,
    private val socketConnection: SocketConnection,
    private val userManager: UserManager,
    @Named("sdk") private val metricsManager: MetricsManager
) : SocketConnectionStatusObserver {

    // Network
    private val fileUploadApi = retrofit.create(FileUploadApi::class.java)

    // Other
    private var pendingUploadFileData: UploadFileData? = null
    /**
     * Only the job launched on reconnection is stored here; uploads that callers await directly
     * are not tracked, so cancel() does not reach them.
     */
    private var uploadJob: Job? = null

    // Events Flow
    val flow = SingleFlow<FileUploaderEvent>()

    init {
        socketConnection.addConnectionStatusObserver(this)
    }

    /**
     * Cancelling the job makes the suspended upload rethrow its CancellationException, so no event
     * is emitted for that upload.
     */
    fun cancel() {
        uploadJob?.cancel()
        uploadJob = null
    }

    override fun onConnectionStatusChange(status: SocketConnectionStatus) {
        if (status != SocketConnectionStatus.CONNECTED) return

        // Statuses other than CONNECTED, or an empty slot, leave everything untouched.
        val uploadData = pendingUploadFileData ?: return

        uploadJob = coroutineScope.launch {
            uploadMessageAttachment(uploadData)
        }

        // The slot is cleared right after launching. If the socket drops again before the launched
        // call checks isConnected, that call parks the same data again.
        pendingUploadFileData = null
    }

    override fun onTooManyRetries() {}

    suspend fun uploadMessageAttachment(
        fileData: UploadFileData
    ) {

        if (!isConnected) {
            ASAPPLog.d(TAG, "(uploadMessageAttachment) Unable to upload. Not connected. Will retry after connection.")
            pendingUploadFileData = fileData
            return
        }

        val data = fileData.byteArray
        // A null or zero-length array ends the call with only a warning: no metric starts and no
        // event is emitted.
        if (data == null || data.isEmpty()) {
            ASAPPLog.w(TAG, "(uploadMessageAttachment) Can't upload: empty array.")
            return
        }

        ASAPPLog.d(
            TAG,
            "(uploadMessageAttachment) type=${fileData.mimeType}, size=${data.size}, path=${fileData.filePath}"
        )

        metricsManager.startDuration(DurationEvent.CONVERSATION_FILE_UPLOAD)

        // isError is the value of the try/catch expression: false once the API call returns, and
        // true after any failure other than cancellation.
        val isError = try {
            // NO_WRAP keeps the encoded text on one line, with no line breaks inserted into the
            // body.
            val binary = Base64.encodeToString(data, Base64.NO_WRAP)
            uploadMessageAttachment(
                type = fileData.mimeType,
                size = data.size,
                width = fileData.width,
                height = fileData.height,
                binary = binary
            )
            ASAPPLog.d(TAG, "(uploadMessageAttachment) Picture sent successfully")
            metricsManager.endDuration(DurationEvent.CONVERSATION_FILE_UPLOAD, attributes = fileData.getMetricsDataAttributes())
            false
        } catch (ex: Throwable) {
            // Cancellation is rethrown so that coroutine cancellation propagates instead of being
            // reported as a failed upload.
            if (ex is CancellationException) throw ex

            ASAPPLog.w(TAG, "(uploadMessageAttachment) Picture send failed", ex)

            // Only HTTP errors carry a status code and message into the metric attributes. Other
            // failures, such as I/O errors, leave both values null, so those keys are omitted.
            val httpException = ex as? HttpException
            val errorCode = httpException?.code()
            val errorBody = httpException?.message()

            metricsManager.cancelDuration(
                event = DurationEvent.CONVERSATION_FILE_UPLOAD,
                data = fileData.getMetricsDataAttributes(errorCode = errorCode, errorMessage = errorBody)
            )
            true
        }

        flow.emit(FileUploaderEvent(fileData = fileData, isError = isError))
    }

    private suspend fun uploadMessageAttachment(
        type: String?,
        size: Int,
        width: Int?,
        height: Int?,
        binary: String
    ) {
        val apiContext = userManager.createContext(createDeviceActiveContext = false)
        val params = PictureMessageParams(type, size, width, height, apiContext)
        val companyId = getCompanyId().toLong()
        fileUploadApi.sendPictureMessage(
            PictureMessageRequestBody(
                companyId = companyId,
                params = params,
                binary = binary
            )
        )
    }

    /**
     * Without a current session the company id falls back to 0, which is still sent in the request
     * body.
     */
    private fun getCompanyId(): Long = userManager.currentSession?.companyId ?: 0

    @VisibleForTesting
    val isConnected: Boolean
        get() = socketConnection.isConnected

    companion object {
        const val UPLOAD_IMAGE_MAX_SIZE = 1024
        const val UPLOAD_IMAGE_MIME_TYPE = "image/jpeg"
        const val UPLOAD_IMAGE_COMPRESSION_QUALITY = 70
        private const val TAG = "FileUploader"
    }
}
