package com.aa.android.model.payment.data

import androidx.lifecycle.LiveData
import com.aa.android.model.payment.PaymentInfo
import com.aa.android.model.payment.manager.PaymentProviderId

interface PaymentProvider {
    /**
    * This is the unique identifier within the app (not backend) to uniquely identify a user's selected payment product
    */
    fun getId(): PaymentProviderId

    /**
     * This is the loading message shown to the user while makePayment is processing.
     */
    fun getPaymentLoadingText(): String

    /**
     * Returns 1 unless a provider overrides it; unlike getResultCodeOnChange, every provider
     * inherits this default.
     */
    fun getResultCodeOnCancel(): Int {
        return 1
    }

    /**
     * This has no default, so each provider must supply its own change result code.
     */
    fun getResultCodeOnChange(): Int

    fun isInCheckinPath(): Boolean
    fun updateCheckinPathState(isInCheckin: Boolean)

    /**
     * This is where the app takes a product and a selected payment method and makes a payment via the payment workflow.
     * This function will return the ProviderPaymentDetails describing what occurred during the payment.
     */
    fun makePayment(
        product: Product,
        discount: ProductDiscount?,
        paymentInfo: PaymentInfo
    ): LiveData<ProviderPaymentDetails>
}
