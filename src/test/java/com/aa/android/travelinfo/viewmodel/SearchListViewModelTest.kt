/*
 * Feeds the view model a mocked repository whose airport list arrives as one successful response,
 * then initializes it for the lounge list. The tests read the display texts after idling the main
 * looper. The fixture includes a lower-case code, an airport with an empty lounge URL and one with
 * no state. Together these show filtering, upper-casing, state formatting and search order.
 */
package com.aa.android.travelinfo.viewmodel

import android.os.Looper
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.airport.Airport
import com.aa.data2.entity.config.resource.airport.AirportLookup
import com.aa.data2.entity.config.resource.airport.Airports
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lounge list: airports with a lounge link, searched by code first, then by name. */
@RunWith(RobolectricTestRunner::class)
class SearchListViewModelTest {

    /**
     * Only code, name, state and URL vary; the URL is the lounge link that the list filters on,
     * and the other fields are fixed.
     */
    private fun airport(code: String, name: String, state: String?, url: String) =
        Airport(code, name, state, "", "US", "United States", 0.0, 0.0, url, false)

    private fun viewModel(): SearchListViewModel {
        val repository = mock(ResourceRepository::class.java)
        `when`(repository.allAirports).thenReturn(
            Observable.just(
                DataResponse.Success(
                    Airports(
                        AirportLookup(
                            listOf(
                                airport("dfw", "Dallas Fort Worth", "TX", "https://club.test/dfw"),
                                airport("ABQ", "Albuquerque", "NM", ""),
                                airport("LHR", "London Heathrow", null, "https://club.test/lhr"),
                                airport("DCA", "Washington Reagan", "VA", "https://club.test/dca"),
                                airport("ORD", "Chicago O'Hare", "IL", "https://club.test/ord")
                            )
                        )
                    )
                )
            )
        )
        // The repository answers allAirports with Observable.just, which emits its one response on
        // subscription; initialize selects the lounge list.
        return SearchListViewModel(repository).also { it.initialize("ADMIRALS_CLUB") }
    }

    private fun SearchListViewModel.shown(): List<String> {
        // Idles the main looper so that results posted to it reach displayList before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return displayList.value!!.map { it.displayText }
    }

    @Test
    fun listsOnlyAirportsWithALoungeLink() {
        // ABQ is missing because its URL is empty, dfw shows as DFW, LHR has no state and so no
        // comma suffix, and the remaining airports keep their input order.
        assertEquals(
            listOf(
                "DFW - Dallas Fort Worth, TX",
                "LHR - London Heathrow",
                "DCA - Washington Reagan, VA",
                "ORD - Chicago O'Hare, IL"
            ),
            viewModel().shown()
        )
    }

    @Test
    fun codeMatchesComeFirstByMatchPositionThenNameMatchesIgnoringCase() {
        val viewModel = viewModel()
        // For R, ORD has it at code position 1 and LHR at position 2, so ORD comes first. DFW and
        // DCA contain R only in their names, which are matched regardless of case, so they follow.
        viewModel.search("R")
        assertEquals(
            listOf(
                "ORD - Chicago O'Hare, IL",
                "LHR - London Heathrow",
                "DFW - Dallas Fort Worth, TX",
                "DCA - Washington Reagan, VA"
            ),
            viewModel.shown()
        )
    }

    @Test
    fun aLowerCaseCodeFindsItsAirport() {
        val viewModel = viewModel()
        // A lower-case query still matches the upper-case code DFW, and no name contains dfw, so
        // one airport remains.
        viewModel.search("dfw")
        assertEquals(listOf("DFW - Dallas Fort Worth, TX"), viewModel.shown())
    }
}
