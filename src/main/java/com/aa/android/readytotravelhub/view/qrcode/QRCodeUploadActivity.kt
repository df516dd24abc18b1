package com.aa.android.readytotravelhub.view.qrcode

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.aa.android.R
import com.aa.android.databinding.ActivityQrcodeUploadBinding
import com.aa.android.readytotravelhub.QRCodeImageAnalyzer
import com.aa.android.readytotravelhub.QRCodeScannerProcessor
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Reads a health document QR code from a picked image (the "extraUploadType" extra: 1 photos, 2
 * files). A code found ends the screen with RESULT_OK and its text in the "token" extra; no
 * code, or no pick, ends it with RESULT_CANCELED.
 */
class QRCodeUploadActivity : AppCompatActivity() {

    private lateinit var binding: ActivityQrcodeUploadBinding

    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri == null) {
            finishWith(null)
        } else {
            analyze(uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_upload)
        binding.pbQRFileProcessing.visibility = View.GONE
        if (savedInstanceState == null) {
            // 1 picks from the photo library, 2 picks a file.
            val type = if (intent.getIntExtra("extraUploadType", 1) == 1) "image/*" else "*/*"
            picker.launch(type)
        }
    }

    private fun analyze(uri: Uri) {
        binding.pbQRFileProcessing.visibility = View.VISIBLE
        val analyzer = QRCodeImageAnalyzer(QRCodeScannerProcessor()).apply {
            onSuccessListener = OnSuccessListener { barcodes ->
                finishWith(barcodes.firstOrNull { !it.rawValue.isNullOrEmpty() }?.rawValue)
            }
            onFailureListener = OnFailureListener { finishWith(null) }
        }
        try {
            analyzer.analyze(uri, this)
        } catch (e: Exception) {
            finishWith(null)
        }
    }

    private fun finishWith(token: String?) {
        if (token != null) {
            setResult(RESULT_OK, Intent().putExtra("token", token))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }
}
