/*
 * Tests carrier choice on the rebooking screen at two levels: selectAlternativeFlight setting the
 * view model's selectedCarrier, and AirlineFinder matching a slice to an airline in the dynamic
 * content. The view model gets a repository object whose dynamic content is a flow the test writes
 * into, and dispatchers that run inline, so updates are visible on the next line.
 */
package com.aa.android.drv2.viewmodel

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.aa.android.aabase.AALibUtils
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.drv2.extras.DrExtras
import com.aa.android.drv2.factory.createDefaultScenarios
import com.aa.android.drv2.model.AlternativeFlights
import com.aa.android.drv2.model.Carrier
import com.aa.android.drv2.model.DrDynamicContent
import com.aa.android.drv2.repository.DynamicReaccomRepository
import com.aa.data2.DispatcherProvider
import com.aa.data2.entity.reservation.PassengerNameRecord
import com.aa.dataretrieval2.DataResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rebooking screen's carrier: the trip summary and the rebook dialogs show the airline that
 * carries the chosen flight.
 */
@RunWith(RobolectricTestRunner::class)
class DynamicReaccomCarrierTest {

    /**
     * Starts empty; the same flow object is returned on every call, so a value set later reaches
     * the view model.
     */
    private val content = MutableStateFlow<DataResponse<DrDynamicContent>?>(null)

    /**
     * Every other call gives an empty flow: no alternative flights and no rebook result.
     */
    private val repository = object : DynamicReaccomRepository {
        override fun getAlternativeFlights(pnr: PassengerNameRecord, index: Int) =
            emptyFlow<DataResponse<AlternativeFlights>>()
        override fun getDynamicContent() = content
        override fun postRebookReissue(
            recordLocator: String, departureTime: java.time.OffsetDateTime, firstName: String,
            lastName: String, body: com.aa.android.drv2.model.RebookRequestBody
        ) = emptyFlow<DataResponse<com.aa.android.dr.model.ReaccomStatus>>()
    }

    private val dispatchers = object : DispatcherProvider {
        // Unconfined runs each coroutine on the calling thread right away, so the view model's
        // work is done before the next statement.
        override fun main() = Dispatchers.Unconfined
        override fun io() = Dispatchers.Unconfined
        override fun default() = Dispatchers.Unconfined
    }

    @Before
    fun setUp() {
        // The library utilities get the application before any view model is built.
        AALibUtils.get().setApplication(ApplicationProvider.getApplicationContext())
    }

    /**
     * A slice whose fields are blank apart from its two cities and the carrier code.
     */
    private fun slice(carrierCode: String?) = ItinerarySliceUi(
        "DFW", "Dallas", "LHR", "London", "", "", "", "", "", "", carrierCode = carrierCode
    )

    /**
     * A copy of the first default airline with the single carrier code XY and a different logo, so
     * it is not equal to the default one.
     */
    private fun partnerAirline() = createDefaultScenarios().airlines.first()
        .copy(carriers = listOf(Carrier("XY", "Partner")), logo = "partner")

    @Test
    fun choosingAPartnerFlightMakesThePartnerTheSelectedCarrier() = runBlocking {
        val viewModel = DynamicReaccomViewModel(repository, dispatchers)
        val extras = DrExtras(
            PassengerNameRecord("Ann", "Lee", "ABCDEF"), false, true, false, null, null, null, false, false, 0
        )
        viewModel.load(Bundle().apply { putParcelable("extraDynamicReaccom", extras) }, true)
        // The content loaded by default is kept and the partner is appended, so the lookup has
        // both airlines to choose from.
        val defaults = viewModel.state.drDynamicContent.value
        val partner = partnerAirline()
        content.value = DataResponse.Success(defaults.copy(airlines = defaults.airlines + partner))

        viewModel.selectAlternativeFlight(slice("XY")) {}

        assertEquals(partner, viewModel.state.selectedCarrier.value)
    }

    @Test
    fun aSliceWithoutCarrierCodeCountsAsOwnCarrierAndNoSliceFindsNone() = runBlocking {
        val own = createDefaultScenarios().airlines.first()
        val content = DrDynamicContent(listOf(partnerAirline(), own), emptyList(), emptyMap())

        // With no carrier code, the own airline is found even though the partner comes first; an
        // unknown code or no slice finds nothing.
        assertEquals(own, AirlineFinder()(slice(null), content))
        assertNull(AirlineFinder()(slice("ZZ"), content))
        assertNull(AirlineFinder()(null, content))
    }
}
