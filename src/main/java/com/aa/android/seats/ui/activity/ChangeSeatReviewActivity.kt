package com.aa.android.seats.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.ViewModelProvider

import com.aa.android.aabase.di.Injectable
import com.aa.android.changetrip.model.ErrorDialogHelper
import com.aa.android.contact.view.ContactAAActivity
import com.aa.android.feature.buy.AAFeatureComposeDarkModeAllowed
import com.aa.android.seats.ui.viewmodel.ChangeSeatReviewViewModel
import com.aa.android.ui.american.view.AmericanActivity

import kotlinx.coroutines.CoroutineScope

class ChangeSeatReviewActivity : AmericanActivity(), Injectable {
    private val errorDialogHelper = ErrorDialogHelper()

    lateinit var viewModel: ChangeSeatReviewViewModel
    lateinit var scope: CoroutineScope

    fun backToSeatMap(eliteSeatFlowtype: Int, resultCode: Int) {
        val resultData = viewModel.getChangeSelectionData(eliteSeatFlowtype, resultCode)
        val intent = Intent()
        intent.putExtra("com.aa.android.seat_review_change", resultData)
        // Change data goes back under this extra key with result code 922, not a standard result
        // code.
        setResult(922, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChangeSeatReviewViewModel::class.java)
        // The view model and this activity share one helper, so error navigation requests reach
        // the observer set up below.
        viewModel.errorDialogHelper = errorDialogHelper
        setupDialogHelper(errorDialogHelper)

        // Without extras the activity finishes, but finish() does not return, so setContent below
        // still runs.
        intent.extras?.let {
            viewModel.parseExtras(it)
        } ?: finish()

        setContent {
            scope = rememberCoroutineScope() // Remember a CoroutineScope
            ChangeSeatReviewScreen(
                pnr = viewModel.seatReviewUiModel.observeReviewInfo(),
                errorData = errorDialogHelper.errorDialogModel,
                loadingState = viewModel.seatReviewUiModel.observeLoading(),
                isDarkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled(),
                backToSeatMap = {
                        page, resultCode ->
                    backToSeatMap(
                        page,
                        resultCode
                    )
                },
                undoChange = {
                        page, resultCode ->
                    viewModel.undoChange(
                        page,
                        resultCode
                    )
                },
                addToCart = { viewModel.addToCart() }
            )
        }
    }

    private fun setupDialogHelper(common: ErrorDialogHelper) {
        common.popupNavigationRequest.observe(this) { navigation ->
            when (navigation) {
                is ErrorDialogHelper.PopupNavigation.FLIGHT_CARD -> finish()
                is ErrorDialogHelper.PopupNavigation.CONTACT_AMERICAN -> {
                    Intent(this, ContactAAActivity::class.java).run {
                        startActivity(this)
                    }
                    finish()
                }
                is ErrorDialogHelper.PopupNavigation.REVIEW_AND_PAY -> {
                    // Review-and-pay only proceeds when review info with a cart id is present.
                    // Otherwise the screen stays open.
                    viewModel.seatReviewUiModel.observeReviewInfo()?.value?.shoppingCartId?.let { viewModel.navToReviewAndPay(it) }
                }
                else -> finish()
            }
        }
    }

    override fun onBackPressed() {
        // Back goes to the seat map with flow type and result code 0 instead of plain back
        // navigation.
        backToSeatMap(0, 0)
    }
}
