/*
 * Writes the activity result that hands a chosen same-day change offer back to the calling screen,
 * and logs a payment analytics event for an offer purchase. The result extras use the same keys
 * that SameDayFlightChangeFlightCardViewModel.handleSameDayFlightChangeResultCode reads.
 */
package com.aa.android.sdfc

import android.app.Activity
import android.content.Intent
import androidx.annotation.VisibleForTesting
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.model.reservation.Slice
import com.aa.android.store.ui.model.OfferPurchaseRequest
import com.aa.data2.entity.manage.sdfc.SDFCOffer
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

object SameDayFlightChangeHelper {
    @VisibleForTesting
    const val TAG_CONFIRMATION_DIALOG = "sdfcConfirmationDialog"
    /**
     * Result code 905 marks an alternative option and RESULT_OK marks everything else. The extras
     * are written the same way in both cases, and null values are stored as given.
     */
    @JvmStatic
    fun buildOfferFulfilmentResult(
        activity: Activity,
        offerCategory: String?,
        offerSlice: Slice?,
        recordLocator: String?,
        alternativeOption: Boolean
    ) {
        val resultData = Intent()
        resultData.putExtra("sameDayFlightChangeOfferCategory", offerCategory)
        resultData.putExtra("com.aa.android.sdfc_offer_slice", offerSlice)
        resultData.putExtra("com.aa.android.recordLocator", recordLocator)
        if (alternativeOption) {
            activity.setResult(905, resultData)
        } else {
            activity.setResult(Activity.RESULT_OK, resultData)
        }
    }

    @VisibleForTesting
    fun sendAnalytics(offerRequest: OfferPurchaseRequest, offer: SDFCOffer) {
        val appMode = offerRequest.appMode
        val recordLocator = offerRequest.recordLocator
        // The date part follows the device's current default time zone and locale.
        val purchaseId = "CheckIn:$recordLocator:" + SimpleDateFormat("MMddyyyy").format(Date())
        val offerPrice = offer.offerPrices[0]
        val slice = offer.offerSlices[0]
        val pax = offer.travelerIds.size
        // The per-traveler total is multiplied by the traveler count and rounded away from zero to
        // two decimals. For example, 10.005 × 3 = 30.015, which becomes 30.02.
        val totalPrice = offerPrice.totalNum.multiply(BigDecimal(pax)).setScale(2, BigDecimal.ROUND_UP)
        val decimalFormat = DecimalFormat()
        decimalFormat.minimumFractionDigits = 2
        decimalFormat.maximumFractionDigits = 2
        // This gives, for example, ";MODE|ORG-DST;;;event7=3;event8=3|event9=30.02". The event9
        // value may contain locale grouping separators, such as 1,234.50.
        var products = ";" + appMode.toUpperCase() + "|" + slice.origin + "-" + slice.destination
        products += ";;;event7=$pax;event8=$pax|event9=${decimalFormat.format(totalPrice)}"
        val eventData: MutableMap<String, String?> = HashMap()
        eventData["&&products"] = products
        eventData["PurchaseID"] = purchaseId
        eventData["&&events"] = "event7,event8,event9"
        EventUtils.trackEvent(Event.Log(LogType.PAYMENT_SUBMITTED_SDFC, eventData))
    }
}
