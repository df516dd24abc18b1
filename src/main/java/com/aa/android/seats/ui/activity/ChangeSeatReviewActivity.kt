/*
 * Hosts the seat change review screen. The activity gets ChangeSeatReviewViewModel, gives it the
 * shared ErrorDialogHelper, passes it the intent extras, and then composes ChangeSeatReviewScreen
 * from the view model's review info and loading states. The screen's callbacks come back here:
 * goBack returns a result to the seat map and closes the activity, while undoChange and onContinue
 * go to the view model. Navigation requests from the dialog helper either close the activity, open
 * the contact screen, or move on to review and pay. Passenger and SegmentHeader draw a traveler
 * row and a segment heading, and toUsd turns an optional amount into display text.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aa.android.R
import com.aa.android.compose_ui.arrowSeparatedText
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.compose_ui.ui.general.AAOutlinedButton
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.body
import com.aa.android.compose_ui.ui.theme.footnote
import com.aa.android.compose_ui.ui.theme.onSurface3
import com.aa.android.compose_ui.ui.theme.onSurface5
import com.aa.android.compose_ui.ui.theme.subheadline
import com.aa.android.seats.ui.model.SeatReviewInfo
import com.aa.android.util.Money
import com.aa.android.util.MoneyWrapper
import com.aa.data2.entity.manage.changetrip.ManageFlow
import java.math.BigDecimal
import java.time.OffsetDateTime

class ChangeSeatReviewActivity : AmericanActivity(), Injectable {
    /**
     * One helper instance is shared by three users: the view model receives it, its navigation
     * requests are observed here, and its dialog model is passed to the screen. All three
     * therefore work with the same dialogs.
     */
    private val errorDialogHelper = ErrorDialogHelper()

    lateinit var viewModel: ChangeSeatReviewViewModel
    /**
     * Assigned only once setContent composes. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineScope

    /**
     * Builds the result extra from the view model and then closes the activity. The back button
     * calls this with (0, 0). The screen's goBack calls it with the two ints Passenger sends,
     * which are the segment index and traveler index.
     */
    fun backToSeatMap(eliteSeatFlowtype: Int, resultCode: Int) {
        val resultData = viewModel.getChangeSelectionData(eliteSeatFlowtype, resultCode)
        val intent = Intent()
        intent.putExtra("com.aa.android.seat_review_change", resultData)
        // The activity result code is always 922, whatever resultCode is passed in. The caller's
        // resultCode only travels inside the extra built by the view model.
        setResult(922, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider scopes the view model to this activity, so it outlives configuration
        // changes while the activity is alive.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChangeSeatReviewViewModel::class.java)
        // The helper is handed over before parseExtras runs, so the view model already holds it
        // from its first call.
        viewModel.errorDialogHelper = errorDialogHelper
        setupDialogHelper(errorDialogHelper)

        // finish() is called when the intent has no extras. finish() does not stop onCreate, so
        // setContent below still runs.
        intent.extras?.let {
            viewModel.parseExtras(it)
        } ?: finish()

        setContent {
            // rememberCoroutineScope keeps the same scope across recompositions and cancels it
            // when the content leaves composition.
            scope = rememberCoroutineScope() // Remember a CoroutineScope
            // The review info and loading values are passed as State objects, so the screen
            // recomposes when the view model updates them.
            ChangeSeatReviewScreen(
                seatReviewInfoState = viewModel.seatReviewUiModel.observeReviewInfo(),
                errorDialogUiModel = errorDialogHelper.errorDialogModel,
                loading = viewModel.seatReviewUiModel.observeLoading(),
                darkModeAllowed = AAFeatureComposeDarkModeAllowed.enabled(),
                goBack = {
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
                onContinue = { viewModel.addToCart() }
            )
        }
    }

    private fun setupDialogHelper(common: ErrorDialogHelper) {
        // Observation is tied to this activity's lifecycle. Any navigation type not listed here
        // also closes the activity.
        common.popupNavigationRequest.observe(this) { navigation ->
            when (navigation) {
                is ErrorDialogHelper.PopupNavigation.FLIGHT_CARD -> finish()
                is ErrorDialogHelper.PopupNavigation.CONTACT_AMERICAN -> {
                    // The contact screen is started before finish(), so it opens on top of where
                    // this activity was.
                    Intent(this, ContactAAActivity::class.java).run {
                        startActivity(this)
                    }
                    finish()
                }
                is ErrorDialogHelper.PopupNavigation.REVIEW_AND_PAY -> {
                    // Navigation to review and pay happens only when the current review info has a
                    // non-null shoppingCartId. Otherwise nothing happens and the activity stays
                    // open.
                    viewModel.seatReviewUiModel.observeReviewInfo()?.value?.shoppingCartId?.let { viewModel.navToReviewAndPay(it) }
                }
                else -> finish()
            }
        }
    }

    /**
     * Back is treated as leaving review without a choice, returning result data built from (0, 0).
     */
    override fun onBackPressed() {
        backToSeatMap(0, 0)
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    // Preview data: two segments with two travelers each. On the first segment one traveler has a
    // seat and a 25.5 price, and the second segment passes true as its last argument.
    val price = BigDecimal("25.5")

    val traveler1 = SeatReviewInfo.Traveler("Traveler One", "1.1", "16B", null, price)
    val traveler2 = SeatReviewInfo.Traveler("Traveler Two", "2.1", null, null, null)

    val seg1 =
        SeatReviewInfo.Segment(0, "DFW", "LAX", OffsetDateTime.now(), null, listOf(traveler1, traveler2), false)

    val traveler3 = SeatReviewInfo.Traveler("Traveler One", "1.1", null, null, null)
    val traveler4 = SeatReviewInfo.Traveler("Traveler Two", "2.1", null, null, null)

    val seg2 = SeatReviewInfo.Segment(1, "LAX", "DFW", OffsetDateTime.now(), "Operated by Another Airline",
        listOf(traveler3, traveler4), true)

    // remember keeps these preview states stable across recompositions.
    val reviewInfoState = remember { mutableStateOf(SeatReviewInfo(ManageFlow.ChangeTrip, listOf(seg1, seg2), "ABCDEF", "12345", BigDecimal("55"))) }
    val loading = remember { mutableStateOf(false) }
    // All callbacks are no-ops, so buttons in the preview do nothing.
    ChangeSeatReviewScreen(reviewInfoState, MutableLiveData<AADialogUiModel>(), loading, true, { a, b -> run {} }, { a, b -> run {} }, {})
}

@Composable
fun ChangeSeatReviewScreen(
    seatReviewInfoState: State<SeatReviewInfo?>,
    errorDialogUiModel: LiveData<AADialogUiModel>,
    loading: State<Boolean>,
    darkModeAllowed: Boolean,
    goBack: (segmentNumber: Int, appDestination: Int) -> Unit,
    undoChange: (segmentIndex: Int, travelerIndex: Int) -> Unit,
    onContinue: () -> Unit
) {
    // While the review info is null, the screen returns early and draws nothing, not even the
    // theme or scaffold.
    val seatReviewInfo = seatReviewInfoState.value ?: return
    val scaffoldState: ScaffoldState = rememberScaffoldState()
    AATheme(darkModeAllowed = darkModeAllowed) {
        // The top bar and body come from factory calls that return composable lambdas. The body
        // receives the Scaffold's inner padding as it.
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                ChangeSeatReviewTopBarContent(goBack)()
            },
            content = {
                ChangeSeatReviewScaffoldContent(loading, errorDialogUiModel, seatReviewInfo, goBack, undoChange, 0, onContinue)(it)
            }
        )
    }
}

@Composable
fun Passenger(
    modifier: Modifier = Modifier,
    name: String,
    selection: String?,
    cost: String?,
    segmentFailed: Boolean,
    segmentIndex: Int,
    travelerIndex: Int,
    goBack: (segmentNumber: Int, appDestination: Int) -> Unit,
    undoChange: (segmentIndex: Int, travelerIndex: Int) -> Unit
) {
    // A failed segment or a missing seat shows "--". For example, selection "16B" with cost
    // "$25.50" renders the seat_seat_number text for 16B followed by " $25.50".
    val selectionDisplay = if (segmentFailed || selection == null) {
        "--"
    } else {
        selection
    }
    // The leading space separates the cost from the seat text. A failed segment never shows a
    // cost, even when cost is set.
    val costDisplay = if (segmentFailed || cost == null) "" else " $cost"

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all width the buttons leave, so the buttons stay at the
        // row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top
        ) {
            Text(text = name, fontSize = 14.sp, style = MaterialTheme.typography.body)
            Text(
                text = stringResource(R.string.seat_seat_number, selectionDisplay) + costDisplay,
                modifier = Modifier.padding(top = 2.dp),
                fontSize = 14.sp,
                style = MaterialTheme.typography.subheadline
            )
        }
        // A failed segment shows no buttons. Undo appears only when a seat is selected, while
        // Change appears for every non-failed row.
        if (!segmentFailed) {
            if (selection != null) {
                AAOutlinedButton(
                    text = stringResource(R.string.undo),
                    onClick = {
                        undoChange(segmentIndex, travelerIndex)
                    },
                    modifier = Modifier.padding(end = 16.dp)
                )
            }

            AAOutlinedButton(
                text = stringResource(R.string.change),
                onClick = {
                    goBack(segmentIndex, travelerIndex)
                }
            )
        }
    }
}

@Composable
internal fun SegmentHeader(
    modifier: Modifier = Modifier,
    origin: String,
    destination: String,
    departure: String,
    message: String? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // arrowSeparatedText returns a pair: first is the text, and second is the inline content
        // map the Text needs to draw the separator.
        val originDestinationText = arrowSeparatedText(
            origin = origin,
            destination = destination,
            separatorTextColor = MaterialTheme.colors.onSurface5,
        )
        Text(
            text = originDestinationText.first,
            inlineContent = originDestinationText.second,
            fontSize = 21.sp,
            style = MaterialTheme.typography.body
        )
        // The departure is uppercased and cut to one line with an ellipsis.
        Text(
            text = departure.uppercase(),
            modifier = Modifier.padding(top = 4.dp),
            color = MaterialTheme.colors.onSurface3,
            style = MaterialTheme.typography.footnote,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The optional message line appears only when message is non-null, styled like the
        // departure line.
        message?.let {
            Text(
                text = it.uppercase(),
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colors.onSurface3,
                style = MaterialTheme.typography.footnote,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * A null amount yields an empty string. Otherwise the amount is wrapped in Money and MoneyWrapper
 * and formatted with toRoundedString.
 */
internal fun BigDecimal?.toUsd() = this?.let { MoneyWrapper(Money(it)).toRoundedString() } ?: ""
