/*
 * Turns each PaymentResult delivered to this androidx Observer into one follow-up UI step on the
 * payment review screen. A login error among the failed purchases comes first: it shows a login
 * dialog whose callback retries the whole purchase through the view model. Otherwise the first
 * match among a successful instant upsell, a failing instant upsell and a successful standby
 * product shows its own confirmation. If none of these matches, a MultiMessageDialog is built from
 * the view model's confirmation dialog, with a right-button action chosen from the result. Every
 * decision is made by querying the view model, and the observer holds no state beyond its
 * constructor arguments.
 */
package com.aa.android.shopping.viewmodel

import android.app.ProgressDialog

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.aa.android.model.messages.AAMessage
import com.aa.android.model.offers.OfferCategory
import com.aa.android.model.payment.data.ErrorCode
import com.aa.android.model.payment.data.PaymentResult
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.model.seats.SeatConfirmations
import com.aa.android.samedayflightchange.view.SameDayFlightChangeDialogFragment
import com.aa.android.shopping.view.OnPaymentCompleteAction
import com.aa.android.themes.AmericanActivity
import com.aa.android.widget.multimessage.model.MessageStatus
import com.aa.android.widget.multimessage.view.MultiMessageDialog

/**
 * Keeps the activity, progress dialog, completion callback and fragment manager so it can show
 * dialogs and pass them back to the view model on a retry.
 */
private class PaymentReviewPurchaseObserver<T>(
    private val viewModel: PaymentReviewViewModel,
    private val owner: AmericanActivity,
    private val progressDialog: ProgressDialog,
    private val onPaymentCompleteAction: OnPaymentCompleteAction,
    private val fragmentManager: FragmentManager
) : Observer<PaymentResult> {

    /**
     * Exactly one branch runs for each result, and the order of the checks sets the priority, so a
     * login error suppresses every confirmation or error dialog for that result.
     */
    override fun onChanged(paymentResult: PaymentResult) {
        when {
            viewModel.failedPurchasesHaveLoginError(paymentResult.allFailedPurchases) != null -> {
                owner.dialogs.showLoginDialog(object : Runnable {
                    override fun run() {
                        // A retry after login repeats the full purchase with the same progress
                        // dialog, callback, activity and fragment manager this observer was built
                        // with.
                        viewModel.purchaseProductsViaPaymentManager(
                            progressDialog,
                            onPaymentCompleteAction,
                            owner,
                            fragmentManager
                        )
                    }
                })
            }
            else -> {
                // All three lookups run before the when below, even though at most one of their
                // results is used.
                val successfulInstantUpsellProduct =
                    viewModel.findSuccessfulInstantUpsellProduct(paymentResult)
                val failingInstantUpsellProduct =
                    viewModel.findFailingInstantUpsellProduct(paymentResult)
                val successfulStandbyProduct = viewModel.findSDSProduct(paymentResult)
                when {
                    // Success is checked before failure, so a result with both a successful and a
                    // failing instant upsell product shows only the success modal.
                    successfulInstantUpsellProduct != null -> {
                        successfulInstantUpsellProduct.showConfirmationModalOnSuccess(owner)
                    }
                    failingInstantUpsellProduct != null -> {
                        failingInstantUpsellProduct.showConfirmationModalOnError(owner)
                    }
                    // A product from findSDSProduct counts only when its offer category is
                    // STANDBY, and any other category falls through to the generic dialog.
                    successfulStandbyProduct != null &&
                            (successfulStandbyProduct.offerCategory == OfferCategory.STANDBY) -> {
                        val sdfcConfirmationDialog = SameDayFlightChangeDialogFragment
                            .SameDayFlightChangeDialogBuilder()
                            .setOfferCategory(successfulStandbyProduct.offerPrice.priceType)
                            .setSlice(successfulStandbyProduct.slice)
                            .setPnr(successfulStandbyProduct.recordLocator)
                            .setOfferPrice(successfulStandbyProduct.offerPrice)
                            .setShowSeatsError(false)
                            .build()
                        val transaction = fragmentManager.beginTransaction()
                        transaction.add(sdfcConfirmationDialog, "sdfcConfirmationDialog")
                        // commitAllowingStateLoss lets the dialog be added after the activity has
                        // saved its state, where commit would throw, but the dialog may then be
                        // lost when state is restored.
                        transaction.commitAllowingStateLoss()
                    }
                    else -> {
                        val errorInformationAlertDialog =
                            viewModel.getPurchaseConfirmationDialogViaPaymentManager(
                                paymentResult
                            )
                        // This is non-null when a failed purchase needs correction, and it is then
                        // handed to onErrorCorrectionRequired.
                        val aaMessage = viewModel.failedPurchasesHaveCorrectionRequiredError(
                            paymentResult.allFailedPurchases
                        )
                        // Only these five error codes feed the purchase-failure callback, and
                        // failures with any other code are ignored here.
                        val failedPurchases = paymentResult.allFailedPurchases.filter {
                            it.errorCode == ErrorCode.ASK_TO_CHECK_IN ||
                                    it.errorCode == ErrorCode.PURCHASE_FAILURE ||
                                    it.errorCode == ErrorCode.PURCHASE_CORRECTION ||
                                    it.errorCode == ErrorCode.CONTINUE_FLOW ||
                                    it.errorCode == ErrorCode.FINISH_FLOW
                        }
                        // The right action follows a fixed priority: a SuccessHeader title wins
                        // even if there are failures, then a correction message, then any listed
                        // failure, and otherwise there is no action.
                        val rightAction: (() -> Unit)? = when {
                            errorInformationAlertDialog.titleDetail is MessageStatus.SuccessHeader -> {
                                {
                                    // The intent is built when the button is pressed, not when the
                                    // dialog is shown.
                                    val intent =
                                        viewModel.buildIntentForSuccess(
                                            paymentResult.allSuccessfulPurchases
                                        )
                                    onPaymentCompleteAction.onSuccessfulFulfillment(intent)
                                }
                            }
                            aaMessage != null -> {
                                { onPaymentCompleteAction.onErrorCorrectionRequired(aaMessage) }
                            }
                            failedPurchases.isNotEmpty() -> {
                                // The loop keeps the last matching message: with two failed
                                // purchases whose responses are an AAMessage and then a
                                // SeatConfirmations, the SeatConfirmations message is the one
                                // sent. Responses of any other type leave the value unchanged, so
                                // it can stay null.
                                var dataResponse: AAMessage<*>? = null
                                for (failedPurchase in failedPurchases) {
                                    when (val providerDetails = failedPurchase.dataResponse) {
                                        is SeatConfirmations -> {
                                            dataResponse = providerDetails.aaMessage
                                        }
                                        is AAMessage<*> -> {
                                            dataResponse = providerDetails
                                        }
                                    }
                                }
                                { onPaymentCompleteAction.onErrorPurchaseFailure(dataResponse) }
                            }
                            else -> {
                                // With no success, correction or listed failure, null is passed to
                                // the dialog as the right action.
                                null
                            }
                        }
                        // The tag "payment-review-dialog" names this dialog in the fragment
                        // manager.
                        MultiMessageDialog.createAndShowDialog(
                            fragmentManager.beginTransaction(),
                            errorInformationAlertDialog,
                            "payment-review-dialog",
                            rightAction
                        )
                    }
                }
            }
        }
    }
}
