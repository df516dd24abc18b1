/*
 * Composable function object that renders the pay footer for the activity's store version. It
 * chooses both the data source and the purchase handler per version. Version 1 reads the shopping
 * cart response and version 2 reads the pay-footer shelf response. Both pass along the flag that
 * marks the selected payment as Gpay.
 */
package com.aa.android.store.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.aa.android.store.ui.compose.PayFooter
import com.aa.data2.store.httpapi.model.Shelf
import com.aa.data2.store.model.ProductsWithContext
import com.aa.dataretrieval2.DataResponse

internal class PayFooterContent(
    private val storeActivity: StoreActivity,
    private val shoppingCartState: State<DataResponse<ProductsWithContext>?>,
    private val paymentIdSelectedIsGpayState: State<Boolean?>,
    private val payFooterState: State<DataResponse<Shelf>>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Store versions other than 1 and 2 render no pay footer.
        when (storeActivity.storeVersion) {
            1 -> {
                // While the cart state is still null, it is passed on as a fresh Loading response
                // rather than as null.
                PayFooter(
                    shoppingCartState.value ?: DataResponse.Loading(),
                    paymentIdSelectedIsGpayState.value,
                    StorePurchaseHandler(storeActivity)
                )
            }

            2 -> {
                PayFooter(
                    payFooterState.value,
                    paymentIdSelectedIsGpayState.value,
                    Store2PurchaseHandler(storeActivity)
                )
            }
        }
    }
}
