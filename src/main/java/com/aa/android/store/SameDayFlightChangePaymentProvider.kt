/*
 * Takes the cart product's same-day-change data, builds an offer purchase request from it and
 * sends it through the offers fulfillment repository, then turns the outcome into a
 * ProviderPaymentDetails posted on a LiveData created for that call. A message whose status is
 * Success becomes a paid detail with a route description. Any other message, an Error response or
 * a stream error becomes an unpaid detail with a title, a text and an ErrorCode. The check-in flag
 * is plain instance state that callers set with updateCheckinPathState and read with
 * isInCheckinPath; makePayment does not read it.
 */
package com.aa.android.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.model.AAError
import com.aa.android.model.messages.AAMessage
import com.aa.android.model.offers.OfferCategory
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.network.exceptions.AAErrorException
import com.aa.android.sdfc.SameDayFlightChangePaymentData
import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.model.ProductDiscount
import com.aa.android.store.util.OfferFulfillmentUtils
import com.aa.android.toggles.FeatureToggle
import com.aa.data2.entity.offersfulfillment.OffersFulfillmentResponse
import com.aa.data2.offersfulfillment.ProductType
import com.aa.data2.offersfulfillment.repository.OffersFulfillmentRepository
import com.aa.data2.offersfulfillment.request.OfferPurchaseRequest
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.functions.Consumer
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Pays for a same-day flight change through offer fulfillment: the new flight's item of the
 * chosen category for the offer's first traveler. One ProviderPaymentDetails is posted per
 * makePayment call.
 */
class SameDayFlightChangePaymentProvider @Inject constructor(
    private val offersFulfillmentRepository: OffersFulfillmentRepository
) : PaymentProvider {

    /**
     * Starts false and changes only through updateCheckinPathState.
     */
    private var isInCheckinFlow = false

    override val id: PaymentProviderId
        get() = PaymentProviderId.SDFC

    override val paymentLoadingText: String
        get() = AALibUtils.get().getString(R.string.same_day_flight_change_purchasing_message)

    /**
     * Overrides the interface default of 1 for this provider.
     */
    override val resultCodeOnCancel: Int
        get() = 905

    override val resultCodeOnChange: Int
        get() = 904

    override fun isInCheckinPath(): Boolean = isInCheckinFlow

    override fun updateCheckinPathState(isInCheckinPath: Boolean) {
        isInCheckinFlow = isInCheckinPath
    }

    override fun makePayment(
        product: Product,
        discount: ProductDiscount?,
        paymentInfo: PaymentInfo
    ): LiveData<ProviderPaymentDetails> {
        // A new LiveData on every call, so an observer sees only the outcome of the call that
        // returned it.
        val result = MutableLiveData<ProviderPaymentDetails>()
        // The product must carry SameDayFlightChangePaymentData; a null or any other type posts
        // the default server error at once and sends no request.
        val sdfcPaymentData = product.data.data as? SameDayFlightChangePaymentData
        if (sdfcPaymentData == null) {
            postError(null, ErrorCode.DEFAULT, result)
            return result
        }
        // Only the offer's first traveler is sent; with no travelers the single id in the list is
        // empty.
        val travelerId = sdfcPaymentData.offer.travelerIds.firstOrNull().orEmpty()
        // Positional arguments: the payment built from paymentInfo, the one item id the slice
        // gives for the chosen category, a one-entry traveler list, product type SDFC, the record
        // locator, app mode "sdfc" and the email or its default.
        val request = OfferPurchaseRequest(
            PaymentUtil.createPayment(paymentInfo),
            listOf(sdfcPaymentData.slice.getItemId(sdfcPaymentData.offerCategory)),
            null,
            listOf(travelerId),
            ProductType.SDFC,
            null,
            sdfcPaymentData.recordLocator,
            APP_MODE_SDFC,
            paymentInfo.emailOrDefault
        )
        // The second argument is true unless the BUY_MWS_REVERT toggle is enabled. Results are
        // posted with postValue, which may be called from any thread.
        offersFulfillmentRepository.offerFulfillment(request, !FeatureToggle.BUY_MWS_REVERT.isEnabled)
            .subscribe(
                Consumer {
                    // Only Success and Error responses post something; any other DataResponse kind
                    // that is emitted leaves the LiveData unchanged.
                    if (it is DataResponse.Success) {
                        handleOfferFulfillment(it.value, sdfcPaymentData, result)
                    } else if (it is DataResponse.Error) {
                        // AAErrorException.wrap yields the AAError whose title and message
                        // postError shows, falling back to the 858 strings for any part that is
                        // null.
                        postError(AAErrorException.wrap(it.throwable).aaError, ErrorCode.DEFAULT, result)
                    }
                },
                Consumer {
                    // A failure of the stream itself takes the same path as an Error response.
                    postError(AAErrorException.wrap(it).aaError, ErrorCode.DEFAULT, result)
                }
            )
        return result
    }

    private fun handleOfferFulfillment(
        response: OffersFulfillmentResponse,
        sdfcPaymentData: SameDayFlightChangePaymentData,
        result: MutableLiveData<ProviderPaymentDetails>
    ) {
        val message = OfferFulfillmentUtils.createAAMessage(response)
        val titleAndMessage = AAMessage.toSingleTitleAndMessage(message)
        if (message.status === AAMessage.Status.Success) {
            // Example: category STANDBY, origin ORD, destination LAX gives "Your flight change
            // from ORD to LAX on standby is confirmed."; a category that is neither STANDBY nor
            // CONFIRMED leaves the sentence ending after the destination code.
            val changeType = when (OfferCategory.fromString(sdfcPaymentData.offerCategory)) {
                OfferCategory.STANDBY -> "on standby is confirmed."
                OfferCategory.CONFIRMED -> "is confirmed."
                else -> ""
            }
            val description = "Your flight change from " + sdfcPaymentData.slice.originAirportCode +
                " to " + sdfcPaymentData.slice.destinationAirportCode + " " + changeType
            // The paid detail carries the offer's total, the fixed title, the description, true,
            // this provider's id and the payment data.
            result.postValue(
                ProviderPaymentDetails(
                    sdfcPaymentData.offerPrice.totalNum, 1, "Same Day Flight Change", description,
                    true, id, sdfcPaymentData
                )
            )
        } else {
            // A paid change whose card was not processed can be corrected by the user; other
            // failures of a paid change are purchase failures.
            var errorCode = ErrorCode.DEFAULT
            // Worked cases: total 25.00 with reason CC_NOT_PROCESSED gives PURCHASE_CORRECTION;
            // 25.00 with any other reason gives PURCHASE_FAILURE; a total of 0 keeps DEFAULT
            // whatever the reason.
            if (sdfcPaymentData.offerPrice.totalNum > BigDecimal.ZERO) {
                errorCode = if (message.statusReason === AAMessage.StatusReason.CC_NOT_PROCESSED) {
                    ErrorCode.PURCHASE_CORRECTION
                } else {
                    ErrorCode.PURCHASE_FAILURE
                }
            }
            // An unpaid detail with a zero amount; a missing title or text from the message
            // becomes an empty string, and the message itself goes along.
            result.postValue(
                ProviderPaymentDetails(
                    BigDecimal.ZERO, 0, titleAndMessage.first.orEmpty(), titleAndMessage.second.orEmpty(),
                    false, id, message, errorCode
                )
            )
        }
    }

    /**
     * Builds the unpaid detail for failures that have no AAMessage, so its payload is null.
     */
    private fun postError(error: AAError?, errorCode: ErrorCode, result: MutableLiveData<ProviderPaymentDetails>) {
        result.postValue(
            ProviderPaymentDetails(
                BigDecimal.ZERO,
                0,
                error?.title ?: AALibUtils.get().getString(R.string.server_error_title_858),
                error?.message ?: AALibUtils.get().getString(R.string.server_error_message_858),
                false,
                id,
                null,
                errorCode
            )
        )
    }

    /**
     * APP_MODE_SDFC is the app mode sent in every purchase request built here.
     */
    companion object {
        private const val APP_MODE_SDFC = "sdfc"
    }
}
