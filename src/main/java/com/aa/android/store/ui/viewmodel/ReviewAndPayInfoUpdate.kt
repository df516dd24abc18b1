/*
 * Pushes a review-and-pay response into the store view model and its event holders. An error
 * payload opens an error dialog. A missing review-and-pay body sets the general error state, and
 * otherwise banners, trip summary, pricing, payments, email and footers are updated in turn. An
 * exception is logged and stops the remaining updates, but the updates already made stay in place.
 */
package com.aa.android.store.ui.viewmodel

import androidx.compose.ui.text.input.TextFieldValue
import com.aa.android.androidutils.getTAG
import com.aa.android.aabase.util.DebugLog
import com.aa.android.store.ui.StoreUIEvents
import com.aa.data2.store.httpapi.model.PurchaseFlow
import com.aa.data2.store.httpapi.model.ReviewAndPayInfoResponse
import com.aa.data2.store.model.toCurrency
import com.aa.dataretrieval2.DataResponse
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

fun StoreViewModel.applyReviewAndPayInfo(
    scope: CoroutineScope,
    rpir: ReviewAndPayInfoResponse,
    purchaseFlow: PurchaseFlow
) {
    // update all the things
    try {
        // The error dialog is raised even when review-and-pay info is also present, and the rest
        // of the updates still run.
        rpir.error?.let {
            storeEvents.dialogRequest.value =
                StoreUIEvents.OnError2(it.title, it.message)
        }

        val rpi = rpir.reviewAndPayInfo
        if (rpi == null) {
            this.setGeneralErrorState()
        } else {

            store2Events.banners.value = rpi.banners

            store2Events.tripSummary.value = DataResponse.Success(value = rpi.tripSummaryInfo)

            rpi.pricingInfo.apply {
                totalHeaderInfo?.let {
                    // The cart total and cost summary change only when totalHeaderInfo exists, and
                    // the cost summary keeps its old value if toCostSummaryUi returns null.
                    store2CartTotal = it.netPrice.amount.toCurrency()

                    toCostSummaryUi(this)?.let { costSummaryUi ->
                        storeEvents.costSummaryUi.value = costSummaryUi
                    }
                }

                // The receiver is qualified because, inside apply, a bare taxAndFeeInfo would
                // refer to the pricing info's own property.
                this@applyReviewAndPayInfo.taxAndFeeInfo = this.taxAndFeeInfo
            }

            // The run branch runs whenever the let result is null, which includes a null
            // paymentInfo.
            rpi.paymentInfo?.let {
                processSetPayments(
                    purchaseFlow, it.primaryPayment, it.secondaryPayment
                )
            } ?: run { storeEvents.paymentDetails.value = null }
            if (rpi.email.isNotEmpty() && rpi.email.trim() != "") {
                onUIEvent(
                    StoreUIEvents.OnEmailChange(
                        textFieldValue = TextFieldValue(
                            rpi.email.trim().lowercase(Locale.ENGLISH)
                        )
                    )
                )
            }

            // show the email fields only when the response requires an email
            storeEvents.emailShow.value = (rpi.emailRequired == true)
            store2Events.standardFooters.value = rpi.footers.standardFooters
            // Other footers and the pay footer change only when they are present, so earlier
            // values remain when they are null.
            rpi.footers.sections?.let {
                store2Events.otherFooters.value = it
            }

            rpi.shelfInfo?.let {
                store2Events.payFooter.value = DataResponse.Success(it)
            }
        }
    } catch (e: Exception) {
        DebugLog.e(scope.getTAG(), "Issue parsing -> $rpir", e)
    }
}
