/*
 * Implements the store operations of StoreApi: placing purchases, fetching the signed-in user's
 * stored payments and listing accepted credit card types. Every call goes through one StoreHttpApi
 * built from the injected HttpClient and HttpRecorderApi, and network replies are mapped into
 * DataReply values with toDataReply. purchase hands the whole product list to the HTTP layer at
 * once. purchaseLegacy splits products by type, starts one purchase per non-empty group as async
 * jobs, waits for all of them and passes the results to mergePurchaseResponses. validPaymentTypes
 * reads a bundled JSON asset before falling back to the network.
 */
package com.aa.android.repository

import android.content.Context
import com.aa.android.androidutils.DebugLog
import com.aa.android.androidutils.TAG
import com.aa.android.model.api.ApiErrorType
import com.aa.android.model.api.AuthApi
import com.aa.android.model.api.DataReply
import com.aa.android.model.api.StoreApi
import com.aa.android.model.api.internal.HttpRecorderApi
import com.aa.android.model.store.BagProduct
import com.aa.data2.store.model.Address
import com.aa.data2.store.model.CreditCard
import com.aa.android.model.store.InstantUpsellProduct
import com.aa.android.model.store.ItemDetail
import com.aa.android.model.store.Payment
import com.aa.android.model.store.Product
import com.aa.android.model.store.PurchaseResponse
import com.aa.android.model.store.SDFCProduct
import com.aa.android.model.store.SeatProduct
import com.aa.android.model.store.StoredCard
import com.aa.android.model.store.StoredPaymentInfo
import com.aa.android.network.httpapi.core.HttpClient
import com.aa.android.network.httpapi.store.StoreHttpApi
import com.aa.android.network.model.store.ValidPaymentTypes
import com.aa.android.network.model.store.legacy.BagPurchaseRequestWithCreditCardAdded
import com.aa.android.network.model.store.legacy.BagPurchaseRequestWithGpay
import com.aa.android.network.model.store.legacy.BagPurchaseRequestWithStoredCreditCard
import com.aa.android.network.model.store.legacy.MWSPurchaseResponse
import com.aa.android.repository.db.AARoomDatabase
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * Extends BaseRepository, whose coIOScope hosts the async jobs started by purchaseLegacy.
 */
class StoreRepository(
    val applicationContext: Context,
    val httpClient: HttpClient,
    val authApi: AuthApi,
    val jsonAssetFileRepository: JsonAssetFileRepository,
    val httpRecorderApi: HttpRecorderApi,
    val aaDB: AARoomDatabase
) : BaseRepository(), StoreApi {

    /**
     * Shared by every method here and built once per repository from the injected HttpClient and
     * HttpRecorderApi.
     */
    private val storeHttpApi: StoreHttpApi = StoreHttpApi(httpClient, httpRecorderApi)

    /**
     * Combines the per-type legacy replies; an entry is null when its product group was empty and
     * its purchase was never started.
     */
    private fun mergePurchaseResponses(purchaseResponses: List<DataReply<PurchaseResponse>?>)
            : DataReply<PurchaseResponse> {
        val detailedItemSuccesses = ArrayList<ItemDetail>()
        val detailedItemErrors = ArrayList<ItemDetail>()

        // Only an OnSuccessNext whose status is exactly "success" counts as a success. Any other
        // status, an Error reply or a null entry maps to the empty string and goes to the else
        // branch. For example, a bag reply with status "success" adds its detail items to the
        // success list, while a seat Error reply adds nothing to either list.
        purchaseResponses.forEach { response ->
            when (if (response is DataReply.OnSuccessNext) {
                response.value.status
            } else {
                ""
            }) {
                "success" -> {
                    // This cast cannot fail, because only an OnSuccessNext can produce the status
                    // "success".
                    val purchaseResponse = (response as DataReply.OnSuccessNext).value
                    purchaseResponse.detailItems?.let {
                        detailedItemSuccesses.addAll(it)
                    }
                }
                else -> {
                    // A non-success reply adds detail items only when it is an OnSuccessNext;
                    // Error replies and null entries have none to collect.
                    val purchaseResponse = (response as? DataReply.OnSuccessNext)?.value
                    purchaseResponse?.detailItems?.let {
                        detailedItemErrors.addAll(it)
                    }
                }
            }
        }

        return DataReply.Error(message = "Purchase response is null")
    }

    /**
     * Sends the bag group to the bag fulfillment endpoint that matches the payment method and maps
     * the bagsFulfillment part of the reply into a PurchaseResponse.
     */
    private fun purchaseBagsLegacy(
        bagProducts: ArrayList<BagProduct>,
        payment: Payment
    ): DataReply<PurchaseResponse> {
        // Guards the first() calls below, which would throw NoSuchElementException on an empty
        // list.
        if (bagProducts.isEmpty()) {
            return DataReply.Error(message = "bagProducts -> $bagProducts is empty")
        }

        // Flow and total cost come from the first bag only, so the whole group is sent with that
        // one flow and total.
        val flow = bagProducts.first().productDetails.flow
        val totalCost = bagProducts.first().totalCost

        var purchaseResponse: DataReply<PurchaseResponse>? = null

        // The three payment checks are separate ifs, not else-ifs. Each non-null method sends its
        // own request, and the reply kept is from the last one in the order credit card, stored
        // card, wallet. For example, a payment with both storedCard and wallet set sends two
        // requests and returns the wallet reply.
        if (payment.creditCard != null) {

            purchaseResponse =
                storeHttpApi.purchaseBagFulfillCCAdded(
                    BagPurchaseRequestWithCreditCardAdded.translate(
                        bagProducts,
                        payment
                    )
                ).toDataReply {
                    // The same mapping is repeated in the stored card and wallet branches, so a
                    // change to how bag results are translated must be made in all three.
                    MWSPurchaseResponse.translate(
                        flow,
                        totalCost,
                        it.bagsFulfillment.status,
                        it.bagsFulfillment.fieldErrors,
                        it.bagsFulfillment.presentationErrors,
                        it.bagsFulfillment.infoMessages,
                        null,
                        null,
                        it.bagsFulfillment.successMessage,
                        it.bagsFulfillment.reasonForStatus
                    )
                }
        }

        if (payment.storedCard != null) {
            purchaseResponse =
                storeHttpApi.purchaseBagFulfillCCStored(
                    BagPurchaseRequestWithStoredCreditCard.translate(bagProducts, payment)
                ).toDataReply {
                    MWSPurchaseResponse.translate(
                        flow,
                        totalCost,
                        it.bagsFulfillment.status,
                        it.bagsFulfillment.fieldErrors,
                        it.bagsFulfillment.presentationErrors,
                        it.bagsFulfillment.infoMessages,
                        null,
                        null,
                        it.bagsFulfillment.successMessage,
                        it.bagsFulfillment.reasonForStatus
                    )
                }
        }

        if (payment.wallet != null) {
            purchaseResponse =
                storeHttpApi.purchaseBagFulfillGpay(
                    BagPurchaseRequestWithGpay.translate(bagProducts, payment)
                ).toDataReply {
                    MWSPurchaseResponse.translate(
                        flow,
                        totalCost,
                        it.bagsFulfillment.status,
                        it.bagsFulfillment.fieldErrors,
                        it.bagsFulfillment.presentationErrors,
                        it.bagsFulfillment.infoMessages,
                        null,
                        null,
                        it.bagsFulfillment.successMessage,
                        it.bagsFulfillment.reasonForStatus
                    )
                }
        }

        // Null only when creditCard, storedCard and wallet are all null, in which case no request
        // was sent.
        return purchaseResponse ?: DataReply.Error(
            message = "bagProducts -> $bagProducts all payment methods are null."
        )
    }

    // Legacy SDFC purchases are not supported; a non-empty list always yields an error.
    private fun purchaseSdfcLegacy(
        sdfcProducts: ArrayList<SDFCProduct>,
        payment: Payment
    ): DataReply<PurchaseResponse> {
        // purchaseLegacy starts this only for a non-empty group, so this branch is not reached
        // from there.
        if (sdfcProducts.isEmpty()) {
            return DataReply.Error(message = "sdfcProducts -> $sdfcProducts is empty")
        }

        val flow = sdfcProducts.first().productDetails.flow
        val totalCost = sdfcProducts.first().totalCost

        return DataReply.Error(
            message = "sdfcProducts -> $sdfcProducts all payment methods are null."
        )
    }

    // Legacy seat purchases are not supported; a non-empty list always yields an error.
    private fun purchaseSeatsLegacy(
        seatProducts: ArrayList<SeatProduct>,
        payment: Payment
    ): DataReply<PurchaseResponse> {
        // purchaseLegacy starts this only for a non-empty group, so this branch is not reached
        // from there.
        if (seatProducts.isEmpty()) {
            return DataReply.Error(message = "seatProducts -> $seatProducts is empty")
        }

        val flow = seatProducts.first().productDetails.flow
        val totalCost = seatProducts.first().totalCost

        return DataReply.Error(
            message = "seatProducts -> $seatProducts all payment methods are null."
        )
    }

    //region purchaseLegacy
    override fun purchase(
        products: ArrayList<Product<*>>,
        payment: Payment
    ): DataReply<PurchaseResponse> {
        // Only the first InstantUpsellProduct decides the endpoint; the complete list, including
        // that product, is still passed to purchaseIU.
        val iuProduct = products.filterIsInstance<InstantUpsellProduct>().firstOrNull()
        return if (iuProduct != null) {
            storeHttpApi.purchaseIU(iuProduct, products, payment)
        } else {
            // Without an instant upsell product, the whole mixed list goes to the general purchase
            // call.
            storeHttpApi.purchase(products, payment)
        }
    }

    override fun purchaseLegacy(
        products: ArrayList<Product<*>>,
        payment: Payment
    ): DataReply<PurchaseResponse> {
        // runBlocking blocks the calling thread until the jobs are awaited and the merge has run,
        // which lets this method return a plain DataReply.
        return runBlocking {
            val bagProducts = ArrayList<BagProduct>()
            val seatProducts = ArrayList<SeatProduct>()
            val sdfcProducts = ArrayList<SDFCProduct>()
            // Products of any other type are only logged and are left out of the purchase.
            products.forEach { anyProduct ->
                when (anyProduct) {
                    is BagProduct -> {
                        bagProducts.add(anyProduct)
                    }
                    is SeatProduct -> {
                        seatProducts.add(anyProduct)
                    }
                    is SDFCProduct -> {
                        sdfcProducts.add(anyProduct)
                    }
                    else -> {
                        DebugLog.d(TAG, "Did not expect $anyProduct and was not added in purchaseLegacy()")
                    }
                }
            }

            // A variable stays null when its group is never started, and mergePurchaseResponses
            // then finds no detail items in it.
            var bagPurchaseResponse: DataReply<PurchaseResponse>? = null
            var seatPurchaseResponse: DataReply<PurchaseResponse>? = null
            var sdfcPurchaseResponse: DataReply<PurchaseResponse>? = null

            // Each job writes its result into one of the variables above instead of returning it,
            // and those variables are read only after every job has been awaited.
            val jobs = ArrayList<Deferred<Unit>>()
            if (bagProducts.isNotEmpty()) {
                // The job runs in coIOScope, not the runBlocking scope, so it is not a child of
                // runBlocking; the explicit awaits below are what make this method wait for it.
                jobs.add(coIOScope.async {
                    bagPurchaseResponse = purchaseBagsLegacy(bagProducts, payment)
                })
            }
            if (seatProducts.isNotEmpty()) {
                jobs.add(coIOScope.async {
                    seatPurchaseResponse = purchaseSeatsLegacy(seatProducts, payment)
                })
            }
            if (sdfcProducts.isNotEmpty()) {
                jobs.add(coIOScope.async {
                    sdfcPurchaseResponse = purchaseSdfcLegacy(sdfcProducts, payment)
                })
            }

            // Awaiting in sequence is enough because every job has already started; await also
            // rethrows any exception a job threw.
            jobs.forEach {
                it.await()
            }

            // Results are passed in the order bag, seat, SDFC, with null for any group that was
            // not purchased.
            mergePurchaseResponses(listOf(bagPurchaseResponse, seatPurchaseResponse, sdfcPurchaseResponse))
        }
    }
    //endregion

    //region storedPayments
    override fun storedPayments(): DataReply<StoredPaymentInfo> {
        // Stored payments need a signed-in user, so a logged-out call returns UserNotLoggedIn
        // without any network request.
        return if (authApi.isLoggedIn) {
            // The login is refreshed before the request, and the stored payments call is made
            // whatever the refresh returns.
            authApi.loginRefresh()
            storeHttpApi.storedPayments().toDataReply {
                // Copies the three fields from the network reply into an anonymous
                // StoredPaymentInfo.
                object : StoredPaymentInfo {
                    override var storedCards: List<StoredCard> = it.storedCards
                    override var paymentAddress: Address = it.paymentAddress
                    override var emailAddress = it.emailAddress
                }
            }
        } else {
            DataReply.Error(ApiErrorType.UserNotLoggedIn)
        }
    }
    //endregion

    //region validPaymentTypes
    override fun validPaymentTypes(): DataReply<List<CreditCard>> {
        // The bundled asset takes priority; the network is asked only when reading the file does
        // not give OnSuccessNext.
        var validPaymentTypesResult: DataReply<List<CreditCard>>? = null
        val fileJsonResult = jsonAssetFileRepository.getFileContents<ValidPaymentTypes>(
            JsonAssetFileRepository.File.ValidPaymentTypes
        )
        if (fileJsonResult is DataReply.OnSuccessNext) {
            validPaymentTypesResult = fileJsonResult.toDataReply {
                it.validPaymentTypes.creditCards
            }
        }
        // Reached when the asset reply was not OnSuccessNext, leaving validPaymentTypesResult
        // null, so the list comes from the network endpoint instead.
        return validPaymentTypesResult ?: storeHttpApi.validPaymentTypes().toDataReply {
            it.validPaymentTypes.creditCards
        }
    }
    //endregion

}
