package com.dradalin.chatsdk.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.dradalin.chatsdk.ASAPPLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Files and images for chat attachments. Camera photos are written to the app's private pictures
 * folder and shared through the SDK's FileProvider ([FILE_PROVIDER_AUTHORITY], paths in
 * res/xml/asapp_file_paths.xml).
 */
internal object ASAPPMediaUtil {
    private const val TAG = "ASAPPMediaUtil"
    const val FILE_PROVIDER_AUTHORITY = "com.dradalin.chatsdk.fileprovider"
    private const val PICTURES_FOLDER = "asapp_pictures"

    fun systemHasACamera(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    fun hasCameraPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * A new, empty JPEG file named after the current time.
     */
    fun generateMediaFile(context: Context): File {
        val folder = File(context.getExternalFilesDir(null) ?: context.filesDir, PICTURES_FOLDER)
        if (!folder.exists()) folder.mkdirs()
        picturesFolder = folder
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())
        return File(folder, "ASAPP_$stamp.jpg")
    }

    /**
     * A content URI for a new media file, or null when the file can't be shared.
     */
    fun generateMediaFileUri(context: Context): Uri? = try {
        FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, generateMediaFile(context))
    } catch (e: IllegalArgumentException) {
        ASAPPLog.w(TAG, "(generateMediaFileUri) no FileProvider for $FILE_PROVIDER_AUTHORITY", e)
        null
    }

    /**
     * Deletes a picture this SDK wrote (a file: URI, or one of its FileProvider URIs for a file in
     * the pictures folder); other URIs are left alone.
     */
    fun deleteExternalStoragePrivatePicture(uri: Uri) {
        val file = when (uri.scheme) {
            "file" -> uri.path?.let { File(it) }
            "content" -> if (uri.authority == FILE_PROVIDER_AUTHORITY) {
                val name = uri.lastPathSegment
                val folder = picturesFolder
                if (name != null && folder != null) File(folder, name) else null
            } else null
            else -> null
        }
        if (file != null && file.exists() && !file.delete()) {
            ASAPPLog.w(TAG, "(deleteExternalStoragePrivatePicture) could not delete $file")
        }
    }

    /**
     * The folder of the last generated media file.
     */
    @Volatile
    private var picturesFolder: File? = null

    fun getMimeType(uri: Uri, context: Context): String? {
        if (uri.scheme == "content") {
            context.contentResolver.getType(uri)?.let { return it }
        }
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.US))
    }

    fun getByteArrayForUri(uri: Uri, context: Context): ByteArray? = try {
        context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
    } catch (e: IOException) {
        ASAPPLog.w(TAG, "(getByteArrayForUri) $uri", e)
        null
    }

    fun compressBitmapToJpegByteArray(bitmap: Bitmap, quality: Int): ByteArray {
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        return output.toByteArray()
    }

    /**
     * Decodes the image scaled down by a power of two so that it is not much larger than the
     * demanded size; null when the URI is not a readable image.
     */
    fun getCompressedBytesForImageUri(
        context: Context,
        uri: Uri,
        demandedWidth: Int,
        demandedHeight: Int,
    ): Bitmap? = try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            null
        } else {
            var sampleSize = 1
            while (bounds.outWidth / (sampleSize * 2) >= demandedWidth &&
                bounds.outHeight / (sampleSize * 2) >= demandedHeight
            ) {
                sampleSize *= 2
            }
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        }
    } catch (e: IOException) {
        ASAPPLog.w(TAG, "(getCompressedBytesForImageUri) $uri", e)
        null
    }
}
