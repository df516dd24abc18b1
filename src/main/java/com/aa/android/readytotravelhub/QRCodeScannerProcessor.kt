package com.aa.android.readytotravelhub

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * QR code scanner processor is a wrapper around the MLKit library to parse a QR code from an
 * [InputImage].
 */
class QRCodeScannerProcessor {

    /**
     * Holds the size of the most recent image passed to detectInImage, and is null before the
     * first call. Each call overwrites it, so it may not match a result still being delivered.
     */
    var imageWidth: Int? = null
        private set

    var imageHeight: Int? = null
        private set

    /**
     * Only QR codes are detected. Other barcode formats in the image are ignored.
     */
    private val scanner: BarcodeScanner =
            BarcodeScanning.getClient(
                    // @formatter:off
                    BarcodeScannerOptions.Builder()
                            .setBarcodeFormats(
                                    Barcode.FORMAT_QR_CODE
                            ).build())
            // @formatter:on

    /**
     * Implementation of MLKit image analysis. Initially create the [InputImage] to pass into the
     * processor you will use for barcode scanning in MLKit.
     *
     * @param image the image that will be analyzed for a barcode.
     */
    fun detectInImage(image: InputImage): Task<List<Barcode>> {
        // The size is recorded before processing starts, so it is set even if detection later
        // fails.
        imageWidth = image.width
        imageHeight = image.height
        return scanner.process(image)
    }
}
