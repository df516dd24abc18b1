/*
 * Sets up a Google Pay PaymentsClient for either the test or the production wallet environment and
 * builds the JSON requests sent to it. Each request is built up in layers: a base card method
 * listing the allowed networks is wrapped into a card method with gateway tokenization. That card
 * method is then used in either a readiness check (canPayWithWallet) or a full payment data
 * request carrying the price, merchant info and a required email (requestToPay).
 */
package com.aa.android.store

import android.app.Activity
import android.content.Context

import com.aa.android.BuildTypes
import com.aa.android.store.ui.model.googlepay.BaseCardPaymentMethod
import com.aa.android.store.ui.model.googlepay.BaseCardPaymentParameter
import com.aa.android.store.ui.model.googlepay.BaseRequest
import com.aa.android.store.ui.model.googlepay.CardPaymentMethod
import com.aa.android.store.ui.model.googlepay.GatewayTokenizationSpecification
import com.aa.android.store.ui.model.googlepay.MerchantInfo
import com.aa.android.store.ui.model.googlepay.PaymentDataRequest
import com.aa.android.store.ui.model.googlepay.ReadyToPayRequest
import com.aa.android.store.ui.model.googlepay.TransactionInfo
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants

import java.util.Locale

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONObject

class GooglePayManager @Inject constructor(applicationContext: Context) : GooglePayApi {

    private val gpayWalletEnvironment: Int
    private val baseRequest: JSONObject
    private var gpayPaymentClient: PaymentsClient

    init {

        // Only the release build type talks to the production wallet environment
        val buildTypeLower = "release".uppercase(Locale.US)
        // The DEBUG and QA names select the test environment.
        val isDebug = buildTypeLower == BuildTypes.DEBUG.toString()
                || buildTypeLower == BuildTypes.QA.toString()
        // The BETA, BETARELEASE and RELEASEDEBUG names count as release-like, and any other name
        // except RELEASE counts as non-release. The environment is production only when neither
        // flag is set.
        val isNonRelease = if (buildTypeLower == BuildTypes.BETA.toString()
            || buildTypeLower == BuildTypes.BETARELEASE.toString()
            || buildTypeLower == BuildTypes.RELEASEDEBUG.toString()
        ) false else buildTypeLower != BuildTypes.RELEASE.toString()
        gpayWalletEnvironment =
            if (isDebug || isNonRelease) WalletConstants.ENVIRONMENT_TEST else WalletConstants.ENVIRONMENT_PRODUCTION
        // This cached base request is used only by the readiness request; getPaymentDataRequest
        // builds a fresh BaseRequest each time.
        baseRequest = BaseRequest().toJson()
        gpayPaymentClient = Wallet.getPaymentsClient(
            applicationContext,
            Wallet.WalletOptions.Builder().setEnvironment(gpayWalletEnvironment).build()
        )
    }


    /**
     * Lists only the allowed card networks, with no tokenization. It is used directly in the
     * readiness check and wrapped by cardPaymentMethod for actual payments.
     */
    private fun baseCardPaymentMethod(): JSONObject {
        return BaseCardPaymentMethod.Builder()
            .parameters(
                BaseCardPaymentParameter(allowedPaymentMethods).toJson()
            ).build()
            .toJson()
    }

    private fun cardPaymentMethod(): JSONObject? {

        return CardPaymentMethod.Builder()
            .cardPaymentMethod(baseCardPaymentMethod())
            .gatewayTokenizationSpecification(GatewayTokenizationSpecification().toJson())
            .build().toJson()
    }

    private val allowedPaymentMethods: List<String>
        get() = listOf(
            PaymentMethods.AMEX.toString(), PaymentMethods.DISCOVER.toString(), PaymentMethods.MASTERCARD.toString(),
            PaymentMethods.VISA.toString()
        )

    /**
     * The total price is passed through as the caller's string, so its formatting is up to the
     * caller.
     */
    private fun getPaymentDataRequest(totalPrice: String): JSONObject {
        return PaymentDataRequest.Builder()
            .baseRequest(BaseRequest().toJson())
            .allowedPaymentMethods(
                JSONArray()
                    .put(cardPaymentMethod())
            )
            .transactionInfo(getTransactionInfo(totalPrice))
            .merchantInfo(MerchantInfo().toJson())
            .emailRequired(true)
            .build().toJson()
    }

    private fun getTransactionInfo(totalPrice: String): JSONObject {
        return TransactionInfo.Builder().totalPrice(totalPrice).build().toJson()
    }


    private fun isReadyToPayRequest(): JSONObject? {

        // Sets existingPaymentMethodRequired to true, so the readiness check also asks whether the
        // user already has a usable payment method.
        return ReadyToPayRequest.Builder()
            .baseRequest(baseRequest)
            .baseCardPaymentMethod(JSONArray().put(baseCardPaymentMethod()))
            .existingPaymentMethodRequired(true)
            .build().toJson()
    }

    /**
     * AutoResolveHelper shows the wallet UI if needed and delivers the outcome to the activity's
     * onActivityResult under requestCode.
     */
    override fun requestToPay(activity: Activity, amountToPay: String, requestCode: Int) {
        AutoResolveHelper.resolveTask(
            gpayPaymentClient.loadPaymentData(
                com.google.android.gms.wallet.PaymentDataRequest.fromJson(getPaymentDataRequest(amountToPay).toString())
            ), activity, requestCode
        )
    }

    override fun canPayWithWallet(): Task<Boolean>{
        return gpayPaymentClient.isReadyToPay(
            IsReadyToPayRequest.fromJson(isReadyToPayRequest().toString()))
    }

    /**
     * The constant names become the network strings in allowedPaymentMethods through toString.
     */
    private enum class PaymentMethods {
        AMEX, DISCOVER, MASTERCARD, VISA
    }
}
