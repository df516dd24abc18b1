/*
 * Turns an instant upsell purchase into a fulfillment request, sends it to the repository, and
 * reports the outcome through a LiveData of ProviderPaymentDetails. makePayment first checks that
 * the product carries an itinerary and is a summary item. If it does, makePayment builds and
 * submits the request; if not, it posts generic server-error details. Success and failure both
 * post details with an InstantUpsellFulfillmentResultHandler, which gets sendPurchaseAnalytics as
 * its callback for logging the purchase outcome. A check-in flag is stored by
 * updateCheckinPathState and read back by isInCheckinPath.
 */
package com.aa.android.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.instantupsell.InstantUpsellAnalyticsHelper
import com.aa.android.instantupsell.InstantUpsellProduct
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.ui.InstantUpsellFulfillmentResultHandler
import com.aa.android.model.EligibleOffer
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.model.ProductDiscount
import com.aa.data2.instantupsell.InstantUpsellFulfillmentRepository
import com.aa.data2.instantupsell.request.InstantUpsellFulfillmentRequest
import com.aa.dataretrieval2.DataResponse
import java.math.BigDecimal
import javax.inject.Inject

class InstantUpsellPaymentProvider @Inject constructor(
    private val repository: InstantUpsellFulfillmentRepository
) : PaymentProvider {

    /**
     * Stays false until updateCheckinPathState is called, and holds whatever value that call last
     * passed.
     */
    private var isInCheckinFlow = false

    override val id: PaymentProviderId
        get() = PaymentProviderId.INSTANT_UPSELL

    /**
     * Has the same value as resultCodeOnChange, so a cancel and a change produce the same code.
     */
    override val resultCodeOnCancel: Int
        get() = 3

    override val resultCodeOnChange: Int
        get() = 3

    /**
     * Resolved through AALibUtils on each access instead of being cached.
     */
    override val paymentLoadingText: String
        get() = AALibUtils.get().getString(R.string.confirming_instant_upsell)

    override fun updateCheckinPathState(isInCheckinFlow: Boolean) {
        this.isInCheckinFlow = isInCheckinFlow
    }

    override fun isInCheckinPath() = isInCheckinFlow

    /**
     * Returns the LiveData at once and fills it later. Invalid input posts its value straight
     * away, while a valid summary item posts only when the repository stream delivers a Success or
     * Error or fails.
     */
    override fun makePayment(
        product: Product,
        discount: ProductDiscount?,
        paymentInfo: PaymentInfo
    ): LiveData<ProviderPaymentDetails> =
        MutableLiveData<ProviderPaymentDetails>().also { mutableLiveData ->
            // Generic server-error details, posted when fulfillment cannot be attempted
            val providerPaymentDetails = ProviderPaymentDetails(
                BigDecimal.ZERO,
                0,
                AALibUtils.get().getString(R.string.server_error_title_858),
                AALibUtils.get().getString(R.string.server_error_message_858),
                false,
                PaymentProviderId.INSTANT_UPSELL,
                errorCode = ErrorCode.DEFAULT
            )

            // The explicit cast below relies on this type check of the nested data.
            if (product is InstantUpsellProduct &&
                product.data.data is InstantUpsellItinerary
            ) {
                val productDetails = product.data.data as InstantUpsellItinerary
                // Only a summary item reaches the repository; any other product gets the generic
                // error details without a network call.
                if (product.itineraryIsSummaryItem()) {
                    val payments = PaymentUtil.createPayment(paymentInfo)
                    // Point of sale, locale and client type are fixed values. A null record
                    // locator becomes an empty string, but correlationId is passed through as is.
                    val request = InstantUpsellFulfillmentRequest(
                        payment = payments,
                        recordLocator = productDetails.recordLocator.orEmpty(),
                        correlationId = productDetails.correlationId,
                        fulfillmentType = EligibleOffer.OfferProductType.INSTANT_UPSELL.productTypeCode,
                        pointOfSale = "US",
                        locale = "en_US",
                        email = paymentInfo.emailOrDefault,
                        clientType = "AAMOB"
                    )

                    // Loading responses post nothing, so the LiveData stays empty until a terminal
                    // response arrives. A stream error is handled exactly like DataResponse.Error.
                    repository.fulfillInstantUpsell(request)
                        .subscribe(
                            { response ->
                                when (response) {
                                    is DataResponse.Success -> {
                                        // Keeps the fulfillment response and itinerary so the
                                        // result screen can later report the outcome through
                                        // sendPurchaseAnalytics.
                                        val fulfillmentResultHandler =
                                            InstantUpsellFulfillmentResultHandler(
                                                fulfillment = response.value,
                                                productItinerary = productDetails,
                                                sendPurchaseAnalytics = ::sendPurchaseAnalytics
                                            )

                                        // A successful fulfillment posts the product's cost, count
                                        // and label, with an empty message and the success flag
                                        // set to true.
                                        mutableLiveData.postValue(
                                            ProviderPaymentDetails(
                                                product.cost,
                                                product.count,
                                                product.productLabel,
                                                "",
                                                true,
                                                PaymentProviderId.INSTANT_UPSELL,
                                                fulfillmentResultHandler
                                            )
                                        )
                                    }
                                    is DataResponse.Error -> {
                                        fulfillmentFailed(productDetails, product, mutableLiveData)
                                    }
                                    is DataResponse.Loading -> {}
                                }
                            },
                            { error ->
                                fulfillmentFailed(productDetails, product, mutableLiveData)
                            }
                        )
                } else {
                    mutableLiveData.postValue(providerPaymentDetails)
                }
            } else {
                mutableLiveData.postValue(providerPaymentDetails)
            }
        }

    /**
     * Posts the product's own cost, count and label with the success flag false. It passes a
     * handler whose fulfillment is null, so the failure still flows through the same result
     * handling as a success.
     */
    fun fulfillmentFailed(
        itinerary: InstantUpsellItinerary,
        product: Product,
        mutableLiveData: MutableLiveData<ProviderPaymentDetails>
    ) {
        val fulfillmentResultHandler = InstantUpsellFulfillmentResultHandler(
            fulfillment = null,
            productItinerary = itinerary,
            sendPurchaseAnalytics = ::sendPurchaseAnalytics
        )

        mutableLiveData.postValue(
            ProviderPaymentDetails(
                product.cost,
                product.count,
                product.productLabel,
                "",
                false,
                PaymentProviderId.INSTANT_UPSELL,
                fulfillmentResultHandler
            )
        )
    }

    /**
     * Handed to the result handler as a function reference. It wraps the generated analytics data
     * in an INSTANT_UPSELL_INFO log event and tracks it.
     */
    fun sendPurchaseAnalytics(isSuccess: Boolean, errorMessage: String, productLabel: String) {
        EventUtils.trackEvent(
            Event.Log(
                LogType.INSTANT_UPSELL_INFO,
                InstantUpsellAnalyticsHelper.generateIUErrorPayAndReviewAnalyticsData(
                    isSuccess,
                    errorMessage,
                    productLabel
                )
            )
        )
    }
}
