/*
 * Produces card images as bitmaps. drawToBitmap captures a window's current pixels by waiting on
 * an asynchronous PixelCopy, and generateBarcode renders a PDF417 barcode one pixel at a time.
 * saveImage inserts any bitmap into the device image store. The functions share only the log tag
 * and can be called in any order.
 */
package com.aa.android.account.util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.PixelCopy
import android.view.Window
import androidx.annotation.ColorInt
import com.aa.android.aabase.util.DebugLog
import com.google.zxing.BarcodeFormat
import com.google.zxing.pdf417.PDF417Writer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

val TAG = "BitmapUtils"

suspend fun Window.drawToBitmap(
    config: Bitmap.Config = Bitmap.Config.ARGB_8888,
    timeoutInMs: Long = 1000
): Bitmap {
    var copyResult = PixelCopy.ERROR_UNKNOWN
    val latch = CountDownLatch(1)
    // The bitmap is sized to the decor view, so the window must already be laid out; a zero width
    // or height makes createBitmap throw.
    val bitmap: Bitmap = Bitmap.createBitmap(
        decorView.width, decorView.height, config
    )
    // Runs on the main looper, stores the result code and releases the latch so the waiting
    // coroutine can go on.
    val onCopyFinished: (result: Int) -> Unit = {
        copyResult = it
        latch.countDown()
    }
    PixelCopy.request(
        this,
        bitmap,
        onCopyFinished,
        Handler(Looper.getMainLooper())
    )
    var timedOut = false
    // The blocking await runs on the IO dispatcher. If it ran on the main thread, it would keep
    // the main looper from delivering the callback, and every call would time out.
    withContext(Dispatchers.IO) {
        // An interrupt is swallowed and leaves timedOut false, so the result check below reports
        // it as a non-success unless the copy had already finished.
        runCatching {
            timedOut = !latch.await(timeoutInMs, TimeUnit.MILLISECONDS)
        }
    }
    if (timedOut) {
        throw IllegalStateException("Failed waiting for PixelCopy")
    } else if (copyResult != PixelCopy.SUCCESS) {
        throw IllegalStateException("Non success result: $copyResult")
    } else {
        return bitmap
    }
}

fun generateBarcode(toBarcodeString: String): Bitmap? {
    try {
        val barcodeWriter = PDF417Writer()
        val bleDepth = 50
        val bleWidth = 50
        // Both 50 values are passed as the requested width and height. The matrix can come back at
        // another size, so the bitmap takes the matrix dimensions.
        val bitMatrix = barcodeWriter.encode(toBarcodeString, BarcodeFormat.PDF_417, bleDepth, bleWidth)
        val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val blackPaint: Paint = getPaintWithColor(Color.BLACK)
        val whitePaint: Paint = getPaintWithColor(Color.WHITE)
        // Each matrix cell becomes one pixel, black when set and white otherwise; for example, a
        // 100 by 30 matrix gives a 100 by 30 bitmap.
        for (j in 0 until bitMatrix.width) {
            for (k in 0 until bitMatrix.height) {
                if (bitMatrix.get(j, k))
                    canvas.drawPoint(j.toFloat(), k.toFloat(), blackPaint)
                else
                    canvas.drawPoint(j.toFloat(), k.toFloat(), whitePaint)
            }
        }

        return bitmap

    } catch (e: Exception) {
        DebugLog.e(TAG, "Could not generate barcode for aadvanatage card.")
    }
    return null
}

private fun getPaintWithColor(@ColorInt color: Int): Paint {
    val paint = Paint()
    paint.color = color
    return paint
}

fun saveImage(resolver: ContentResolver, bitmap: Bitmap, aadvantageNumber: String): Boolean {
    // The title includes the given number, and any exception is logged and reported as false.
    return try {
        // A null return means the image was not stored.
        MediaStore.Images.Media.insertImage(
            resolver,
            bitmap,
            "admirals_club_card_$aadvantageNumber",
            "admirals club card"
        ) != null
    } catch (e: Exception) {
        DebugLog.e(TAG, e.message)
        return false
    }
}
