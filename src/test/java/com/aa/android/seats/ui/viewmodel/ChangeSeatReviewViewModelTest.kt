/*
 * Drives ChangeSeatReviewViewModel with a mocked SeatsRepository and a fixed three-segment
 * SeatReviewInfo. reviewScreen builds the view model on unconfined dispatchers, attaches a new
 * ErrorDialogHelper and feeds the info through parseExtras. cartAnswers stubs the cart call before
 * a test calls addToCart, and undo tests call undoChange directly. Results are read back from the
 * captured cart request, the dialog model's title, the loading flag and the review info.
 */
package com.aa.android.seats.ui.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.aa.android.aabase.AALibUtils
import com.aa.android.changetrip.model.ErrorDialogHelper
import com.aa.android.seats.ui.model.SeatReviewInfo
import com.aa.data2.DispatcherProvider
import com.aa.data2.entity.manage.PopupContent
import com.aa.data2.entity.manage.changetrip.ManageFlow
import com.aa.data2.seats.SeatsRepository
import com.aa.data2.seats.entity.cart.SeatShoppingCartRequest
import com.aa.data2.seats.entity.cart.SeatShoppingCartResponse
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import java.math.BigDecimal
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner

/**
 * The seat review screen hands its review info to the view model, which puts the picked seats
 * into the shopping cart (continue) or takes a pick back out (undo).
 */
@RunWith(RobolectricTestRunner::class)
class ChangeSeatReviewViewModelTest {

    private val repository = mock(SeatsRepository::class.java)
    private lateinit var dialogs: ErrorDialogHelper

    /**
     * The traveler id is T followed by the index, and a null cost stays null rather than becoming
     * zero.
     */
    private fun traveler(index: String, seat: String?, cost: String?, original: String? = null) =
        SeatReviewInfo.Traveler("T$index", index, seat, original, cost?.let { BigDecimal(it) })

    private fun segment(id: Int, failed: Boolean, vararg travelers: SeatReviewInfo.Traveler) =
        SeatReviewInfo.Segment(id, "O$id", "D$id", OffsetDateTime.now(), null, travelers.toList(), failed)

    private fun reviewScreen(): ChangeSeatReviewViewModel {
        // Segment 2 is marked failed and segment 3's traveler has no seat, so only segment 1's
        // pick of 12A, replacing 20C, can reach the cart. The total of 45.00 is that 15.00 plus
        // segment 2's 30.00.
        val info = SeatReviewInfo(ManageFlow.ChangeTrip, listOf(
            segment(1, false, traveler("0", "12A", "15.00", "20C"), traveler("1", null, null)),
            segment(2, true, traveler("0", "3C", "30.00")),
            segment(3, false, traveler("0", null, null))), "ABC123", "CART1", BigDecimal("45.00"))
        // Unconfined runs launched work at once on the calling thread, so each call's effects can
        // be asserted as soon as it returns.
        val main = Dispatchers.Unconfined
        val vm = ChangeSeatReviewViewModel(repository, object : DispatcherProvider {
            override fun main() = main
            override fun io() = main
            override fun default() = main
        })
        // A new helper for every screen means that, when a test builds a second screen, its
        // assertion reads only that screen's dialog and not the previous one's.
        dialogs = ErrorDialogHelper()
        vm.errorDialogHelper = dialogs
        vm.parseExtras(Bundle().apply { putParcelable("com.aa.android.seat_review", info) })
        return vm
    }

    private fun cartAnswers(answer: DataResponse<SeatShoppingCartResponse>?) = runBlocking {
        // runBlocking wraps the stubbing because the cart call is made from a coroutine context
        // here.
        val call = `when`(repository.addToShoppingCart(nn(any(SeatShoppingCartRequest::class.java))))
        // A null answer makes the mocked call throw instead of returning, which is the failed-call
        // case.
        if (answer == null) call.thenThrow(IllegalStateException("offline")) else call.thenReturn(answer)
    }

    /** Mockito matchers hand back null; Kotlin's non-null parameters must not check it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> nn(matcher: T?): T = matcher as T

    @Before
    fun setUp() {
        // Gives AALibUtils the test application before each test, ahead of any view model being
        // built.
        AALibUtils.get().setApplication(ApplicationProvider.getApplicationContext<Application>())
    }

    @Test
    fun continueSendsOnlyPickedSeatsOfLiveSegmentsAndShowsTheCartsPopup() {
        val popup = PopupContent("Seat taken", "Pick again", "12", "info", null)
        // The cart call succeeds but carries a popup, whose title is expected to end up in the
        // dialog helper.
        cartAnswers(DataResponse.Success(SeatShoppingCartResponse(null, popup)))
        val vm = reviewScreen()

        vm.addToCart()

        val sent = ArgumentCaptor.forClass(SeatShoppingCartRequest::class.java)
        runBlocking { verify(repository).addToShoppingCart(nn(sent.capture())) }
        // The expected request holds only segment 1, with traveler index 0's new seat 12A and
        // original seat 20C. Segment 2 is dropped as failed, and traveler 1 and segment 3 are
        // dropped for having no seat.
        assertEquals(SeatShoppingCartRequest(ManageFlow.ChangeTrip, "ABC123", listOf(
            SeatShoppingCartRequest.Segment(1, "O1", "D1",
                listOf(SeatShoppingCartRequest.FulfillmentItem("12A", "20C", "0")))), "CART1"), sent.value)
        assertEquals("Seat taken", dialogs.errorDialogModel.value?.title)
        // Loading must be switched back off once the cart call has ended.
        assertFalse(vm.seatReviewUiModel.observeLoading().value)
    }

    @Test
    fun cartErrorOrFailedCallShowsTheUnableToAddSeatsPopup() {
        val unable = ErrorDialogHelper.unableToAddSeatsPopUp.title
        // An error response, and then a thrown call on a fresh screen, must both end in the
        // unable-to-add-seats popup.
        cartAnswers(DataResponse.Error(DataError.UNKNOWN(), Exception("x"), "x", null))
        reviewScreen().addToCart()
        assertEquals(unable, dialogs.errorDialogModel.value?.title)

        cartAnswers(null)
        val vm = reviewScreen()
        vm.addToCart()
        assertEquals(unable, dialogs.errorDialogModel.value?.title)
        assertFalse(vm.seatReviewUiModel.observeLoading().value)
    }

    @Test
    fun undoTakesTheTravelersCostOffTheTotalAndIgnoresUnknownIndexes() {
        val vm = reviewScreen()
        // Undoing traveler 0 of segment index 1 removes its 30.00, leaving 45.00 − 30.00 = 15.00
        // and clearing that seat. Segment index 5 matches nothing and must change nothing.
        vm.undoChange(1, 0)
        vm.undoChange(5, 0)
        val info = vm.seatReviewUiModel.observeReviewInfo().value!!
        assertEquals(BigDecimal("15.00"), info.totalCost)
        assertNull(info.segments[1].travelers[0].seat)
        assertEquals("12A", info.segments[0].travelers[0].seat)
    }
}
