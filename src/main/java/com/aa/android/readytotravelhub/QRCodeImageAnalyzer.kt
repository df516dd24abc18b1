package com.aa.android.readytotravelhub

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.io.IOException

/**
 * Helper class to setup the CameraX library to analyze barcodes in images.
 *
 * @param processor the MLKit processor to analyze a barcode in an image.
 */
class QRCodeImageAnalyzer(private val processor: QRCodeScannerProcessor) :
        ImageAnalysis.Analyzer {

    /**
     * Both listeners must be assigned before any analyze call. Otherwise the property access
     * throws.
     */
    lateinit var onSuccessListener: OnSuccessListener<List<Barcode>>
    lateinit var onFailureListener: OnFailureListener

    /**
     * Implementation of CameraX that processes a specific frame taken from CameraX preview. This
     * frame will represent the image analyzed by MLKit for a barcode.
     *
     * @param imageProxy implementation of CameraX that represents an image frame.
     */
    @SuppressLint("UnsafeOptInUsageError")
    @ExperimentalGetImage
    override fun analyze(imageProxy: ImageProxy) {
        imageProxy.image?.let { image ->
            val inputImage = InputImage.fromMediaImage(
                    image, imageProxy.imageInfo.rotationDegrees
            )
            // rotationDegrees lets MLKit read the frame upright, whatever the device orientation.
            processor.detectInImage(inputImage)
                    .addOnSuccessListener(onSuccessListener)
                    .addOnFailureListener(onFailureListener)
                    .addOnCompleteListener {
                        // The frame is closed only after detection completes, on success or
                        // failure. This frees it for CameraX's next frame only once MLKit has
                        // finished reading it.
                        imageProxy.close()
                    }
        }
    }

    /**
     * Helper function to analyze a barcode from an image file.
     *
     * @param uri               the location of the image file that contains the barcode.
     * @param context           context from the caller.
     */
    fun analyze(uri: Uri, context: Context) {
        try {
            // Throws IOException when the uri cannot be read. The exception goes to the caller
            // unchanged.
            val inputImage = InputImage.fromFilePath(context, uri)
            processor.detectInImage(inputImage)
                    .addOnSuccessListener(onSuccessListener)
                    .addOnFailureListener(onFailureListener)
        } catch (e: IOException) {
            throw e
        }
    }

    /**
     * Helper function to analyze a barcode from a bitmap.
     *
     * @param bitmap the bitmap image representation of a barcode.
     */
    fun analyze(bitmap: Bitmap) {
        try {
            // Rotation 0 means the bitmap is taken as already upright.
            val inputImage = InputImage.fromBitmap(bitmap, 0)
            processor.detectInImage(inputImage)
                    .addOnSuccessListener(onSuccessListener)
                    .addOnFailureListener(onFailureListener)
        } catch (e: IOException) {
            throw e
        }
    }
}
