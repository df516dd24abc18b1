package com.aa.android.store

import androidx.lifecycle.LiveData
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.store.ui.model.PaymentInfo
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.model.ProductDiscount

/**
 * Pays for the products of one kind (see [id]); PaymentManager picks the provider whose id matches
 * a product's providerId.
 */
interface PaymentProvider {
    /**
     * The app-side identifier of the products this provider pays for.
     */
    val id: PaymentProviderId

    /**
     * The loading message shown to the user while makePayment is processing.
     */
    val paymentLoadingText: String

    /**
     * The activity result code set when the user cancels the purchase; 1 unless a provider
     * overrides it.
     */
    val resultCodeOnCancel: Int
        get() = 1

    /**
     * The activity result code set when the user goes back to change the product.
     */
    val resultCodeOnChange: Int

    fun isInCheckinPath(): Boolean

    fun updateCheckinPathState(isInCheckinPath: Boolean)

    /**
     * Pays for the product (less the discount, when there is one) with the selected payment and
     * posts one ProviderPaymentDetails describing the outcome.
     */
    fun makePayment(
        product: Product,
        discount: ProductDiscount?,
        paymentInfo: PaymentInfo
    ): LiveData<ProviderPaymentDetails>
}
