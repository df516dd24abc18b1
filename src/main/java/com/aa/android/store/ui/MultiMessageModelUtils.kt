/*
 * Builds the dialog model shown after a purchase from a PaymentResult.
 * buildMultiProductDialogModel chooses one of three shapes. The first is a mixed list of success
 * and failure rows. The second is a success list in which flight-change purchases get their own
 * provider. The third is a single error dialog. Titles come from string resources through
 * AALibUtils.
 */
package com.aa.android.store.ui

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.model.reservation.FlightChangeData
import com.aa.android.store.PaymentProviderId
import com.aa.android.store.ui.model.PaymentResult
import com.aa.android.widget.multimessage.FlightChangeMessageProvider
import com.aa.android.widget.multimessage.MessageTypeProvider
import com.aa.android.widget.multimessage.ProductMessageProvider
import com.aa.android.widget.multimessage.model.MessageStatus
import com.aa.android.widget.multimessage.model.MultiMessageModel

class MultiMessageModelUtils {

    /**
     * Each entry maps to a string resource for the dialog title; two entries share the same
     * string.
     */
    enum class RequestedModalTitle(val stringId: Int) {
        CHECKIN_DEFAULT(stringId = R.string.you_re_checked_in),
        CHECKIN_BASIC_ECONOMY(stringId = R.string.you_re_set_message),
        STANDALONE(stringId = R.string.you_re_set_message)
    }

    companion object {
        //Method to create multimessage dialog for multiple successful and/or failed purchases
        private fun createMultiMessageSuccessDialog(
            title: String,
            paymentResult: PaymentResult
        ): MultiMessageModel {
            // Successful purchases are added before failed ones, so all success rows come first,
            // each group in list order.
            val providers = ArrayList<MessageTypeProvider>()

            for (success in paymentResult.allSuccessfulPurchases) {
                val providerObject = ProductMessageProvider(
                    title = success.titleToDisplay,
                    description = success.messageToDisplay,
                    state = MessageStatus.SuccessMessage(),
                    count = success.totalCount
                )
                providers.add(providerObject)
            }

            for (failed in paymentResult.allFailedPurchases) {
                // TODO - Localize these failure reasons
                providers.add(
                    ProductMessageProvider(
                        title = failed.titleToDisplay,
                        description = failed.messageToDisplay,
                        state = MessageStatus.ErrorMessage(),
                        count = failed.totalCount
                    )
                )
            }

            // The total purchase amount is passed as a Double, alongside an empty string and a
            // null.
            return MultiMessageModel.createSuccessMessageModel(
                title,
                "",
                null,
                paymentResult.totalPurchaseAmount.toDouble(),
                providers
            )
        }

        fun buildMultiProductDialogModel(
            useSuccessDialog: Boolean,
            requestedModalTitle: RequestedModalTitle,
            paymentState: PaymentManager.PaymentState,
            paymentResult: PaymentResult
        ): MultiMessageModel {
            // The title is resolved on every path, but the single-error dialog does not use it.
            val title = AALibUtils.get().getString(requestedModalTitle.stringId)
            // useSuccessDialog is checked first, so it gives the mixed dialog whatever the payment
            // state is.
            return if (useSuccessDialog) {
                createMultiMessageSuccessDialog(title, paymentResult)
            } else if (paymentState == PaymentManager.PaymentState.SUCCESS) { // this is a success modal
                val providers = ArrayList<MessageTypeProvider>()

                for (success in paymentResult.allSuccessfulPurchases) {
                    // A purchase from the SDFC provider adds a row only when its dataResponse is
                    // FlightChangeData; otherwise it adds nothing. Failed purchases are not listed
                    // in this branch.
                    if (success.providerId == PaymentProviderId.SDFC) {
                        (success.dataResponse as? FlightChangeData)?.let {
                            providers.add(
                                FlightChangeMessageProvider(
                                    title = success.titleToDisplay,
                                    data = it
                                )
                            )
                        }
                    } else {
                        providers.add(
                            ProductMessageProvider(
                                title = success.titleToDisplay,
                                description = success.messageToDisplay,
                                state = MessageStatus.SuccessMessage(),
                                count = success.totalCount
                            )
                        )
                    }
                }

                MultiMessageModel.createSuccessMessageModel(
                    title,
                    "",
                    null,
                    paymentResult.totalPurchaseAmount.toDouble(),
                    providers
                )
            } else {
                // The count decides the dialog shape: one success and one failure give 2, which
                // uses the mixed list; one failure alone gives 1, which uses the error dialog.
                val totalCount =
                    paymentResult.allSuccessfulPurchases.size + paymentResult.allFailedPurchases.size

                //not successful, use this message model if there are multiple products
                if (totalCount > 1) {
                    createMultiMessageSuccessDialog(title, paymentResult)
                } else {
                    // this is an error modal, use this message model if there is only 1 product in the purchase
                    // construct the dialog to display the reason why the purchase failed,
                    // falling back to a default error modal when no failure data was returned
                    var errorReason = AALibUtils.get().getString(R.string.server_error_title_858)
                    var errorMessage = AALibUtils.get().getString(R.string.server_error_message_858)

                    // When the failed list is empty, for example one success alone or no purchases
                    // at all, the default server error strings are used.
                    if (paymentResult.allFailedPurchases.isNotEmpty()) {
                        paymentResult.allFailedPurchases[0].also {
                            errorReason = it.titleToDisplay
                            errorMessage = it.messageToDisplay
                        }
                    }

                    MultiMessageModel.createErrorMessageModel(
                        errorReason,
                        errorMessage
                    )
                }
            }
        }
    }
}
