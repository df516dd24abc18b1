/*
 * Runs the store checkout screen. It gets StoreViewModel, reads the store version, purchase flow
 * and cart id from the launching intent, and draws a Compose UI from the view model's state flows.
 * In onCreate, collectors for the Google Pay request, purchase result and leave streams are
 * started before the intent is read and the view is built. The purchase-result and leave
 * collectors share one holder for the purchase outcome. Google Pay sheet results come back through
 * onActivityResult and go to the view model as UI events, and onNewIntent rereads the intent and
 * signals readiness again without rebuilding the view.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.material.ExperimentalMaterialApi::class)

package com.aa.android.store.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.aa.android.AABundle
import com.aa.android.aabase.common.getTAG
import com.aa.android.aabase.di.Injectable
import com.aa.android.aabase.util.DebugLog
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.store.GooglePayApi
import com.aa.android.store.ui.StoreUIEvents.OnBack
import com.aa.android.store.ui.StoreUIEvents.OnError2
import com.aa.android.store.ui.StoreUIEvents.OnGpayPaymentCancelled
import com.aa.android.store.ui.StoreUIEvents.OnGpayPaymentProcessError
import com.aa.android.store.ui.StoreUIEvents.OnGpayPaymentProcessed
import com.aa.android.store.ui.StoreUIEvents.OnStore2UiReady
import com.aa.android.store.ui.StoreUIEvents.OnStoreUiReady
import com.aa.android.store.ui.viewmodel.StoreViewModel
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.data2.store.httpapi.model.PurchaseFlow
import com.google.android.gms.wallet.PaymentData
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class StoreActivity : AmericanActivity(), Injectable {

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var googlePayApi: GooglePayApi

    /**
     * Assigned in onCreate before readIntent runs, and readIntent calls it, so any new call path
     * into readIntent must follow that assignment.
     */
    lateinit var storeViewModel: StoreViewModel

    /**
     * Stays 1 unless the intent carries STORE_VERSION. When the extra is missing, an error event
     * is sent and the field keeps whatever value it already had.
     */
    var storeVersion = 1

    /**
     * Read from the intent only when storeVersion is 2, and used only by the version 2 branch of
     * onUiReady.
     */
    private var purchaseFlow = PurchaseFlow.Unknown

    private var cartId: String? = null

    /**
     * Validation problems do not stop this method. Each one sends OnError2 with an empty first
     * argument and execution continues, so ReadIntentAction still runs with the same bundle.
     */
    private fun readIntent(intent: Intent) {
        val bundle = AABundle(intent.extras)
        bundle.STORE_VERSION?.let {
            storeVersion = it
        } ?: run {
            storeViewModel.onUIEvent(OnError2("", "Store Version required."))
        }

        if (storeVersion == 2) {
            purchaseFlow = bundle.STORE_PURCHASE_FLOW
            cartId = bundle.STORE_CART_ID

            // Both values go into the message, so a cart id of "abc" with PurchaseFlow.Unknown
            // reports cartId=abc and the Unknown flow together.
            if (cartId == null || purchaseFlow == PurchaseFlow.Unknown) {
                val errorMessage =
                    "Store Version 2 requires cartId and purchaseFlow cartId=$cartId purchaseFlow=$purchaseFlow"
                storeViewModel.onUIEvent(OnError2("", errorMessage))
            }
        }

        // ReadIntentAction runs inside lifecycleScope, so any suspending work in execute does not
        // hold up onCreate or onNewIntent, and it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            ReadIntentAction(bundle, this@StoreActivity).execute()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 991 is handled here. Every other code goes to the superclass.
        when (requestCode) {
            // Result of the Google Pay payment sheet
            991 -> {
                when (resultCode) {
                    // If RESULT_OK arrives with a null intent, the let block is skipped and no
                    // event reaches the view model.
                    Activity.RESULT_OK ->
                        data?.let {
                            try {
                                // With data present, exactly one event is sent. A PaymentData
                                // gives Processed. A null result or any thrown exception gives
                                // ProcessError, and the exception is logged first.
                                PaymentData.getFromIntent(it)?.let { paymentData ->
                                    storeViewModel.onUIEvent(OnGpayPaymentProcessed(paymentData))
                                } ?: run {
                                    storeViewModel.onUIEvent(OnGpayPaymentProcessError)
                                }
                            } catch (e: Exception) {
                                DebugLog.e(getTAG(data), "Trying to unwrap PaymentData -> $data failed", e)
                                storeViewModel.onUIEvent(OnGpayPaymentProcessError)
                            }
                        }

                    // Any result code other than OK or CANCELED, for example RESULT_FIRST_USER, is
                    // treated as a processing error.
                    Activity.RESULT_CANCELED -> storeViewModel.onUIEvent(OnGpayPaymentCancelled)

                    else -> storeViewModel.onUIEvent(OnGpayPaymentProcessError)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider keyed to this activity returns the same StoreViewModel across
        // configuration changes, so its flows keep their state.
        this.storeViewModel = ViewModelProvider(this, viewModelFactory).get(StoreViewModel::class.java)

        lifecycleScope.launch {
            // Each emitted request gets a new GooglePayRequestCollector bound to this activity.
            storeViewModel.storeEvents.gpayPayRequest.collect {
                GooglePayRequestCollector(this@StoreActivity).emit(it)
            }
        }

        // This shared holder lets FlightContextCollector see what PurchaseResultCollector recorded. It
        // stays null until a purchase result arrives.
        val purchaseIsSuccess = Ref.ObjectRef<Boolean?>()

        lifecycleScope.launch {
            storeViewModel.storeEvents.purchaseResult.collect {
                // Records the outcome into the shared holder, which the leave collector below
                // reads.
                PurchaseResultCollector(purchaseIsSuccess).emit(it)
            }
        }

        lifecycleScope.launch {
            storeViewModel.storeEvents.leave.collect {
                // Gets the same holder instance as the purchase-result collector, so it sees
                // whatever outcome was recorded, or null if none was.
                FlightContextCollector(this@StoreActivity, purchaseIsSuccess).emit(it)
            }
        }

        // Enabled from the start and never disabled, so every back press sends OnBack to the view
        // model before the activity finishes.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    storeViewModel.onUIEvent(OnBack)
                    finish()
                }
            }
        )

        // Must run before onUiReady, which picks its event from the storeVersion and cartId this
        // call sets.
        readIntent(intent)

        createView()

        onUiReady()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A null intent is ignored. The content set in onCreate is kept, and only the intent state
        // and the ready signal are refreshed.
        intent?.let { nnIntent ->
            readIntent(nnIntent)
            onUiReady()
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun createView() {
        // Each collectAsState subscribes to one view model flow, and a new value recomposes the
        // content that reads it.
        setContent {
            val costSummaryUi = storeViewModel.storeEvents.costSummaryUi.collectAsState()
            val paymentMethodsAction = storeViewModel.storeEvents.paymentMethodsAction.collectAsState()
            val paymentDetails = storeViewModel.storeEvents.paymentDetails.collectAsState()
            val paymentDetailsSecondary = storeViewModel.storeEvents.paymentDetailsSecondary.collectAsState()
            val paymentIdSelected = storeViewModel.storeEvents.paymentIDSelected.collectAsState()
            val paymentIdSelectedIsGpay = storeViewModel.storeEvents.paymentIDSelectedIsGpay.collectAsState()
            val addPaymentFormData = storeViewModel.storeEvents.addPaymentFormData.collectAsState()
            val addPaymentTextFieldValue = storeViewModel.storeEvents.addPaymentTextFieldValue.collectAsState()
            val emailShow = storeViewModel.storeEvents.emailShow.collectAsState()
            val email = storeViewModel.storeEvents.email.collectAsState()
            val emailIsValid = storeViewModel.storeEvents.emailIsValid.collectAsState()
            val dialogRequest = storeViewModel.storeEvents.dialogRequest.collectAsState()
            val shoppingCart = storeViewModel.storeEvents.shoppingCart.collectAsState()

            val legalLinks = storeViewModel.storeEvents.legalLinks.collectAsState()

            val banners = storeViewModel.store2Events.banners.collectAsState()
            val tripSummary = storeViewModel.store2Events.tripSummary.collectAsState()
            val otherFooters = storeViewModel.store2Events.otherFooters.collectAsState()
            val standardFooters = storeViewModel.store2Events.standardFooters.collectAsState()
            val payFooter = storeViewModel.store2Events.payFooter.collectAsState()

            val scope = rememberCoroutineScope()
            val keyboardController = LocalSoftwareKeyboardController.current
            val scaffoldState = BottomSheetScaffoldState(
                bottomSheetState = BottomSheetState(BottomSheetValue.Collapsed, LocalDensity.current),
                snackbarHostState = SnackbarHostState()
            )

            // remember keeps one requester across recompositions, so the target registered with it
            // stays the same.
            val bringIntoViewRequester = remember { BringIntoViewRequester() }

            AATheme(darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled()) {
                // CreateViewContent is built with all of the collected state and then invoked
                // right away by the trailing parentheses. The dark-mode setting is read when this
                // recomposes.
                CreateViewContent(scaffoldState, this, banners, shoppingCart, tripSummary, costSummaryUi, paymentDetails, paymentIdSelected, scope, paymentMethodsAction, bringIntoViewRequester, emailShow, email, paymentIdSelectedIsGpay, emailIsValid, otherFooters, legalLinks, standardFooters, payFooter, paymentDetailsSecondary, addPaymentFormData, addPaymentTextFieldValue, keyboardController, dialogRequest)()
            }
        }
    }

    /**
     * Version 1 sends OnStoreUiReady. Version 2 sends OnStore2UiReady only when cartId is not
     * null. Any other version, such as 3, sends nothing.
     */
    private fun onUiReady() {
        lifecycleScope.launch {
            when (storeVersion) {
                1 -> storeViewModel.onUIEvent(OnStoreUiReady())
                2 -> cartId?.let { storeViewModel.onUIEvent(OnStore2UiReady(purchaseFlow, it)) }
            }
        }
    }
}
