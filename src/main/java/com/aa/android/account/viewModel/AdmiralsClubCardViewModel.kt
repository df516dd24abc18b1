/*
 * Reads the club card data once, when the view model is built, and keeps it in compose state for
 * the screen. barcodeByAAdvantageNumber is a computed getter. Each read encodes the member number
 * again and paints a new bitmap.
 */
package com.aa.android.account.viewModel

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.aa.android.account.model.AdmiralsClubCardData
import com.aa.android.account.util.AdmiralsCardDataProvider
import com.aa.android.aabase.util.DebugLog
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import javax.inject.Inject

/**
 * Holds the club card data of the signed-in member and draws the QR code of the member number.
 */
class AdmiralsClubCardViewModel @Inject constructor(
    dataProvider: AdmiralsCardDataProvider
) : ViewModel() {

    /**
     * The provider is asked only here, so its later changes are not picked up.
     */
    private val _data = mutableStateOf(dataProvider.getData())
    val data: State<AdmiralsClubCardData?>
        get() = _data

    /**
     * Null when there is no card data or the number cannot be encoded.
     */
    val barcodeByAAdvantageNumber: Bitmap?
        get() {
            val number = _data.value?.aadvantageNumber ?: return null
            return try {
                // Width and height of the bitmap come from the returned matrix rather than the
                // requested 200, so loops and bitmap stay in step.
                val matrix = QRCodeWriter().encode(number, BarcodeFormat.QR_CODE, 200, 200)
                val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
                for (x in 0 until matrix.width) {
                    for (y in 0 until matrix.height) {
                        // Set modules are black and all others white. A 200 by 200 matrix means
                        // 40,000 setPixel calls per read.
                        bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                    }
                }
                bitmap
            } catch (e: Exception) {
                DebugLog.d(TAG, "could not generate the club card code")
                null
            }
        }

    companion object {
        private val TAG = AdmiralsClubCardViewModel::class.java.simpleName
    }
}
