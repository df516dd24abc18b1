/*
 * Builds the Store review-and-pay UI as a composable function value: invoke lays out
 * ReviewAndPayScreen3 and then StoreDialogs. Each screen slot is filled by a section object
 * created once per instance from the constructor's State holders, so a section reads current
 * values whenever it is composed, not values fixed at construction. Several sections share
 * objects: the bottom sheet state and coroutine scope serve the main screen and both payment
 * sheets, the email bring-into-view requester is used by the email and both footer sections, and
 * shoppingCart and paymentIdSelectedIsGpay each feed two sections.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.aa.android.store.ui.activity

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

import com.aa.android.store.ui.StoreUIEvents
import com.aa.android.store.ui.compose.AddPaymentFieldStatus
import com.aa.android.store.ui.compose.AddPaymentFormData
import com.aa.android.store.ui.compose.ReviewAndPayScreen3
import com.aa.android.store.ui.compose.StoreDialogs
import com.aa.data2.store.httpapi.model.Banner
import com.aa.data2.store.httpapi.model.FooterItem
import com.aa.data2.store.httpapi.model.FooterSection
import com.aa.data2.store.httpapi.model.Shelf
import com.aa.data2.store.httpapi.model.TripSummaryInfo
import com.aa.data2.store.model.PaymentCardLabels
import com.aa.data2.store.model.PaymentMethod
import com.aa.data2.store.model.ProductsWithContext
import com.aa.android.compose_ui.ui.booking.CostSummaryUi
import com.aa.dataretrieval2.DataResponse

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope

/**
 * Composable content of the Store screen: the review and pay screen and the store dialogs.
 */
internal class CreateViewContent(
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val activity: StoreActivity,
    private val banners: State<List<Banner>>,
    private val shoppingCart: State<DataResponse<ProductsWithContext>?>,
    private val tripSummary: State<DataResponse<TripSummaryInfo>>,
    private val costSummaryUi: State<CostSummaryUi>,
    private val paymentDetails: State<DataResponse<Pair<PaymentCardLabels?, List<PaymentMethod>>>?>,
    private val paymentIdSelected: State<String?>,
    private val rpCoScope: CoroutineScope,
    private val paymentMethodsAction: State<StoreUIEvents.OnPaymentMethodsAction?>,
    private val emailBringIntoViewRequester: BringIntoViewRequester,
    private val emailShow: State<Boolean>,
    private val emailTextFieldValue: State<TextFieldValue?>,
    private val paymentIdSelectedIsGpay: State<Boolean?>,
    private val emailIsValid: State<Boolean>,
    private val otherFooters: State<List<FooterSection>>,
    private val legalLinks: State<Map<Int, String?>>,
    private val standardFooters: State<List<FooterItem>>,
    private val payFooter: State<DataResponse<Shelf>>,
    private val paymentDetailsSecondary: State<DataResponse<Pair<PaymentCardLabels?, List<PaymentMethod>>>?>,
    private val addPaymentFormData: State<AddPaymentFormData>,
    private val addPaymentTextFieldValue: State<AddPaymentFieldStatus>,
    private val keyboardController: SoftwareKeyboardController?,
    private val dialogRequest: State<StoreUIEvents?>
) : @Composable () -> Unit {
    // Reading paymentMethodsAction and dialogRequest values here, inside composition, makes this
    // invoke recompose when either State changes.
    @Composable
    override fun invoke() {
        // Each slot lambda hands its own receiver on to the matching section object; only the pay
        // footer is called without one. Arguments are positional, so their order must follow
        // ReviewAndPayScreen3's parameters.
        ReviewAndPayScreen3(
            { reviewBannersSection.invoke(this) },
            { shoppingCartSection(this) },
            { costSummarySection(this) },
            { paymentDetailsSection(this) },
            { emailSection(this) },
            { otherFootersSection(this) },
            { legalFootersSection(this) },
            { payFooterSection() },
            paymentMethodsAction.value,
            bottomSheetScaffoldState,
            { secondaryPaymentSection(this) },
            { addPaymentSection.invoke(this) },
            onBack,
            onCancel
        )
        // StoreDialogs gets the current dialog request, which may be null, plus two separate
        // dismissal callbacks.
        StoreDialogs(dialogRequest.value, onDialogDismiss, onDialogDismissAndFinish)
    }

    // These section properties are initialized in declaration order while the object is
    // constructed, which finishes before invoke can be called, so invoke never sees them unset
    // even though they are declared below it.
    private val reviewBannersSection = CreateViewBannerSection(activity, banners)

    private val shoppingCartSection = TripSummaryContent(activity, shoppingCart, tripSummary)

    private val costSummarySection = CostSummaryContent(activity, costSummaryUi)

    private val paymentDetailsSection = PaymentMethodsContent(activity, paymentDetails, paymentIdSelected, rpCoScope, bottomSheetScaffoldState, paymentMethodsAction)

    private val emailSection = EmailContent(emailBringIntoViewRequester, emailShow, emailTextFieldValue, paymentIdSelectedIsGpay, emailIsValid, activity)

    private val otherFootersSection = OtherFootersContent(activity, emailBringIntoViewRequester, otherFooters)

    private val legalFootersSection = LegalFooterContent(activity, emailBringIntoViewRequester, legalLinks, standardFooters)

    // The pay footer reads the same shopping cart and Google Pay selection states as the cart and
    // email sections.
    private val payFooterSection = PayFooterContent(activity, shoppingCart, paymentIdSelectedIsGpay, payFooter)

    // The secondary payment sheet has its own payment details but shares paymentIdSelected, the
    // coroutine scope and the sheet state with the primary payment section.
    private val secondaryPaymentSection = PaymentMethodsSheetContent(activity, paymentDetailsSecondary, paymentIdSelected, rpCoScope, bottomSheetScaffoldState)

    // keyboardController is nullable and is passed on unchecked.
    private val addPaymentSection = AddPaymentSheetContent(addPaymentFormData, addPaymentTextFieldValue, activity, rpCoScope, bottomSheetScaffoldState, keyboardController)

    // The four callbacks are built once per instance, so the same objects are passed on every
    // recomposition.
    private val onBack = FinishActivityAction(activity)

    private val onCancel = CancelAction(activity)

    private val onDialogDismiss = DialogDismissAction(activity)

    private val onDialogDismissAndFinish = LeaveAction(activity)
}
