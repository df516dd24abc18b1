/*
 * Starts the back camera as soon as the screen is created, showing a preview in pvMain and passing
 * frames to QRCodeImageAnalyzer on the main thread. The success listener takes the first barcode
 * with a non-empty raw value and hands it to deliver. deliver sets the result and finishes at most
 * once. If the camera provider can't be obtained, the screen finishes with no result set.
 */
package com.aa.android.readytotravelhub.view.qrcode

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.aa.android.databinding.ActivityQrcodeCamBinding
import com.aa.android.readytotravelhub.QRCodeImageAnalyzer
import com.aa.android.readytotravelhub.QRCodeScannerProcessor
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Scans a health document QR code with the camera. The first code read ends the screen with
 * RESULT_OK and the code's text in the "token" extra.
 */
class QRCodeCamActivity : AppCompatActivity() {

    private lateinit var binding: ActivityQrcodeCamBinding
    /**
     * Frames analyzed after the first hit can still report codes before the activity is gone.
     * Without this flag each of them would set the result again and call finish once more.
     */
    private var delivered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrcodeCamBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startCamera()
    }

    private fun startCamera() {
        val analyzer = QRCodeImageAnalyzer(QRCodeScannerProcessor()).apply {
            onSuccessListener = OnSuccessListener { barcodes ->
                barcodes.firstOrNull { !it.rawValue.isNullOrEmpty() }?.rawValue?.let { deliver(it) }
            }
            // A frame that fails to scan neither ends the screen nor sets a result.
            onFailureListener = OnFailureListener { }
        }
        val providerFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor once the provider future completes, so the camera
        // binding below happens on the main thread.
        providerFuture.addListener({
            val provider = try {
                providerFuture.get()
            } catch (e: Exception) {
                finish()
                return@addListener
            }
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(binding.pvMain.surfaceProvider)
            }
            // STRATEGY_KEEP_ONLY_LATEST drops frames that arrive while one is still being
            // analyzed. A slow scan on the main thread thus works on the newest frame instead of a
            // growing backlog.
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also { it.setAnalyzer(ContextCompat.getMainExecutor(this), analyzer) }
            // Clearing earlier bindings leaves this screen's preview and analysis as the only use
            // cases bound when the camera starts.
            provider.unbindAll()
            // Binding to this activity's lifecycle lets CameraX start and stop the camera along
            // with the screen.
            provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, ContextCompat.getMainExecutor(this))
    }

    private fun deliver(token: String) {
        if (delivered) return
        delivered = true
        setResult(RESULT_OK, Intent().putExtra("token", token))
        finish()
    }
}
