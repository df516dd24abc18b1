/*
 * Shows a membership card in Compose and lets the user save a picture of the card as a PNG image.
 * onCreate gets the view model, and AAdvantageCard reads its card model to build an
 * AAdvantageCardDetailsModel for AAdvantageCardScreen. That model includes a PDF417 barcode bitmap
 * drawn from the member number. The save callback records analytics, draws the given view into a
 * bitmap and writes it to shared storage: through MediaStore on Android Q and later, or to a
 * folder under external storage before that. viewModel must be set in onCreate before any
 * composition or click, since every path reads it.
 */
package com.aa.android.account.view

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.aa.android.aabase.di.Injectable
import com.aa.android.account.R
import com.aa.android.account.viewModel.AAdvantageCardViewModel2
import com.aa.android.authentication.UserManager
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.aabase.util.DebugLog
import java.io.File
import java.io.FileOutputStream

class AAdvantageCardActivity2 : AmericanActivity(), Injectable {

    companion object {
        private val TAG = AAdvantageCardActivity2::class.java.simpleName
    }

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AAdvantageCardViewModel2

    /**
     * Passed to the screen as saveClick. Analytics are recorded before the save is tried, so they
     * are logged whether or not the save succeeds.
     */
    private val saveClickListener = { view: View ->
        viewModel.saveAAdvantageCardAnalytics()
        saveImageToStorage(view)
    }

    @Composable
    private fun AAdvantageCard() {
        val darkModeEnabled = AAFeatureComposeDarkModeAllowed.enabled()

        val cardTierId = viewModel.aadvantageCardModel.cardDrawableId
        val name = viewModel.aadvantageCardModel.nameProperCase
        val tier = viewModel.aadvantageCardModel.eliteStatus
        val aadvantageNumber = viewModel.aadvantageCardModel.aAdvantageNumber
        // A missing or empty expiry becomes null, so formatDate is only given non-empty input.
        val validThroughDate = if (!viewModel.aadvantageCardModel.eliteStatusExprStr.isNullOrEmpty()) {
            viewModel.formatDate(viewModel.aadvantageCardModel.eliteStatusExprStr)
        } else null
        val awardMiles = viewModel.aadvantageCardModel.awardMileage
        // A missing or empty last-activity string becomes null rather than being formatted.
        val updatedDate = if (!viewModel.aadvantageCardModel.lastActivityStr.isNullOrEmpty()) {
            viewModel.formatDate(viewModel.aadvantageCardModel.lastActivityStr)
        } else null
        // This is null if encoding failed, and the screen gets the model without a barcode.
        val barcode = getBarcodeByAAdvantageNumber()
        val aAdvantageCardDetailsModel = AAdvantageCardDetailsModel(
            cardTierId = cardTierId,
            name = name,
            tier = tier,
            aadvantageNumber = aadvantageNumber,
            validThroughDate = validThroughDate,
            awardMiles = awardMiles,
            updatedDate = updatedDate,
            barCode = barcode
        )

        AAdvantageCardScreen(
            darkModeAllowed = darkModeEnabled,
            aadvantageCardDetailsModel = aAdvantageCardDetailsModel,
            goBack = { finish() },
            saveClick = saveClickListener
        )
    }

    /**
     * Draws the view at its current laid-out size. A view with zero width or height makes
     * createBitmap throw, so the view must already be laid out.
     */
    private fun createBitMapFromView(view: View): Bitmap {
        val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
        val c = android.graphics.Canvas(bitmap)
        view.draw(c)
        return bitmap
    }

    /**
     * Encodes the member number as a PDF417 barcode and copies the matrix into a bitmap of the
     * same size, one pixel per cell. Any exception from encoding or drawing is caught and turned
     * into a null return, so a bad number removes the barcode without closing the screen.
     */
    private fun getBarcodeByAAdvantageNumber(): android.graphics.Bitmap? {
        var bitmap: android.graphics.Bitmap? = null
        try {
            val writer = com.google.zxing.pdf417.PDF417Writer()
            val bitMatrix = writer.encode(
                viewModel.aadvantageCardModel.aAdvantageNumber,
                com.google.zxing.BarcodeFormat.PDF_417,
                50,
                50
            )
            val width = bitMatrix.getWidth()
            val height = bitMatrix.getHeight()
            bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
            val canvas = android.graphics.Canvas(bitmap)
            val paint = viewModel.getPaintWithColor(Color.BLACK)
            val white = viewModel.getPaintWithColor(Color.WHITE)
            // Every pixel is painted. A new ARGB_8888 bitmap starts transparent, so unset cells
            // are drawn white to keep contrast behind the black ones.
            for (i in 0 until width) {
                for (j in 0 until height) {
                    if (bitMatrix.get(i, j)) {
                        canvas.drawPoint(i.toFloat(), j.toFloat(), paint)
                    } else {
                        canvas.drawPoint(i.toFloat(), j.toFloat(), white)
                    }
                }
            }
        } catch (e: Exception) {
            DebugLog.d(TAG, "could not generate barcode for aadvantage card.")
            bitmap = null
        }
        return bitmap
    }

    private fun saveImageToStorage(view: View) {
        val bmp = createBitMapFromView(view)
        // The number and millisecond timestamp make repeated saves get distinct names.
        val fileName = "aadvantage_card_${viewModel.aadvantageCardModel.aAdvantageNumber}_${System.currentTimeMillis()}"
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis())
        contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
        contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The row is inserted first so there is a content URI to stream the PNG into.
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (uri != null) {
                try {
                    val outputStream = contentResolver.openOutputStream(uri)
                    outputStream?.let {
                        try {
                            // use closes the stream even when compress throws.
                            outputStream.use { stream -> bmp.compress(Bitmap.CompressFormat.PNG, 100, stream) }
                        } catch (e: Exception) {
                            DebugLog.d(TAG, "unable to save to save image to storage", e)
                            Toast.makeText(this, getString(R.string.image_not_saved), Toast.LENGTH_SHORT).show()
                            // If writing fails, the inserted row is removed so no empty image
                            // entry is left behind.
                            contentResolver.delete(uri, null, null)
                            return
                        }
                    }
                    // Clears the pending flag on the same row after the bytes are written.
                    contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, false)
                    contentResolver.update(uri, contentValues, null, null)
                    Toast.makeText(this, getString(R.string.image_saved), Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    DebugLog.d(TAG, "unable to save to save image to storage", e)
                    Toast.makeText(this, getString(R.string.image_not_saved), Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            // Before Android Q the file is written directly to external storage and then registered
            val sdCard = Environment.getExternalStorageDirectory()
            // The folder name comes from a string resource and sits under the external storage
            // root. It is created on first save.
            val dir = sdCard.toString() + "/" + getString(R.string.american_airlines)
            val fileFolder = File(dir)
            if (!fileFolder.exists()) {
                fileFolder.mkdirs()
            }
            val file = File(fileFolder, fileName)
            try {
                val outputStream = FileOutputStream(file)
                try {
                    // The stream is closed by use before the file is registered below.
                    outputStream.use { stream -> bmp.compress(Bitmap.CompressFormat.PNG, 100, stream) }
                } catch (e: Exception) {
                    DebugLog.d(TAG, "unable to save to save image to storage", e)
                    Toast.makeText(this, getString(R.string.image_not_saved), Toast.LENGTH_SHORT).show()
                    return
                }
                // The DATA column points the media store at the file just written, so the gallery
                // can list it.
                contentValues.put(MediaStore.Images.ImageColumns.DATA, file.absolutePath)
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                Toast.makeText(this, getString(R.string.image_saved), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                DebugLog.d(TAG, "unable to save to save image to storage", e)
                Toast.makeText(this, getString(R.string.image_not_saved), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from the provider, so the activity gets the same instance again
        // after a configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory)[AAdvantageCardViewModel2::class.java]
        setContent {
            AAdvantageCard()
        }
    }

    override fun onResume() {
        super.onResume()
        // finish only schedules closing the activity, so the view analytics call below still runs
        // for a logged-out user.
        if (!UserManager.isLoggedIn()) {
            finish()
        }
        viewModel.viewAAdvantageCardAnalytics()
    }
}
