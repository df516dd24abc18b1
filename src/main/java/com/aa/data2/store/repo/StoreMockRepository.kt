/*
 * Overrides two StoreRepository calls to read canned responses from the app's asset files instead
 * of the network. Each call looks up the cart id in Store2MockScenarios to get a filename, opens
 * that file under a fixed asset folder, parses its text with Moshi and wraps the result in a
 * DataResponse. Unknown cart ids, JSON that parses to null, and any thrown Exception all come back
 * as DataResponse.Error instead of being thrown.
 */
package com.aa.data2.store.repo

import android.content.Context
import com.aa.android.database.AmericanDatabase
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.store.network2.PurchaseResponse
import com.aa.data2.store.httpapi.StoreHttpApi
import com.aa.data2.store.httpapi.model.PurchaseFlow
import com.aa.data2.store.httpapi.model.ReviewAndPayInfoResponse
import com.aa.data2.store.model.Payment
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import com.squareup.moshi.Moshi

class StoreMockRepository(
    val moshi: Moshi,
    val storeHttpApi: StoreHttpApi,
    val americanDatabase: AmericanDatabase,
    val resourceRepository: ResourceRepository,
    val applicationContext: Context
) : StoreRepository(moshi, storeHttpApi, americanDatabase, resourceRepository) {
    /**
     * These are asset folder prefixes, and the mock filename is appended after a slash, so cart id
     * "2" opens store/showCart/v1.0.0/2_changeRes.json for review and pay.
     */
    private
    val showCartPathStore2 = "store/showCart/v1.0.0"
    private
    val fulfillmentPathStore2 = "store/fulfillment/v2.0.0"
    private
    val updateSelectionPathStore2 = "store/updateSelection/v2.0.0"
    private
    val addCardPathStore2 = "store/addCard/v2.0.0"

    /**
     * payment is not read, so the response depends only on cartId.
     */
    override fun purchase2(cartId: String, payment: Payment?): DataResponse<PurchaseResponse> {
        try {
            val mockFilename = Store2MockScenarios.getCartCloudMock(cartId)?.filename
                ?: return DataResponse.Error(DataError.UNKNOWN(), UnknownError(), "Store2MockScenarios.getCartCloudMock(cartId) -> returned null.  $cartId is not supported")
            // use closes the asset stream even if reading or parsing throws, and a missing file
            // throws from open and lands in the catch.
            val result = applicationContext.assets.open("$fulfillmentPathStore2/$mockFilename").bufferedReader().use {
                val jsonString = it.readText()
                moshi.adapter(PurchaseResponse::class.java).fromJson(jsonString)
            }?.let {
                DataResponse.Success(it)
            } ?: DataResponse.Error(DataError.UNKNOWN(), UnknownError(), "Store2MockScenarios.getCartCloudMock(cartId) -> returned null.  $cartId is not supported")

            return result
        } catch (ex: Exception) {
            // Missing assets, I/O failures and Moshi parse errors all end here alike, with the
            // exception passed along in the error.
            return DataResponse.Error(
                DataError.UNKNOWN(),
                ex,
                "Unable to return cart for"
            )
        }
    }

    override fun reviewAndPayInfo(
        purchaseFlow: PurchaseFlow,
        cartID: String
    ): DataResponse<ReviewAndPayInfoResponse> {
        try {
            val mockFilename = Store2MockScenarios.getCartCloudMock(cartID)?.filename
                ?: return DataResponse.Error(DataError.UNKNOWN(), UnknownError(), "Store2MockScenarios.getCartCloudMock(cartId) -> returned null.  $cartID is not supported")
            return applicationContext.assets.open("$showCartPathStore2/$mockFilename").bufferedReader().use {
                val jsonString = it.readText()
                moshi.adapter(ReviewAndPayInfoResponse::class.java).fromJson(jsonString)
            }?.let {
                // Unlike purchase2, the parsed response is passed through transformDataResponse
                // with transformUnassociatedProducts() before being returned.
                DataResponse.Success(it).transformDataResponse(transformUnassociatedProducts())
            } ?: DataResponse.Error(DataError.UNKNOWN(), UnknownError(), "Store2MockScenarios.getCartCloudMock(cartId) -> returned null.  $cartID is not supported")
        } catch (ex: Exception) {
            return DataResponse.Error(
                DataError.UNKNOWN(),
                ex,
                "Unable to return cart for $purchaseFlow for cartID -> $cartID"
            )
        }
    }
}
